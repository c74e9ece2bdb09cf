/*
 * Binds FindPassFragment's views by resource id. The phone, auth code and new password fields and
 * the get-code button are stored in the fragment's fields. Taps on the get-code and reset-password
 * views go to getAuthCode and resetPassword. findRequiredView fails when an id is missing from the
 * layout. unbind clears the four field references; the click listeners stay on the views.
 */
package com.raltevia.eshop.vp.main.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class FindPassFragment$$ViewBinder<T extends FindPassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_pass_phone, "field 'phone_number'");
    target.phone_number = finder.castView(view, R.id.find_pass_phone, "field 'phone_number'");
    view = finder.findRequiredView(source, R.id.auth_code, "field 'auth_code'");
    target.auth_code = finder.castView(view, R.id.auth_code, "field 'auth_code'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'new_password'");
    target.new_password = finder.castView(view, R.id.new_password, "field 'new_password'");
    view = finder.findRequiredView(source, R.id.get_auth_code, "field 'btn_get_auth_code' and method 'getAuthCode'");
    target.btn_get_auth_code = finder.castView(view, R.id.get_auth_code, "field 'btn_get_auth_code'");
    // The debouncing listener drops a second tap that comes before the first has been handled, so
    // a quick double tap calls getAuthCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.getAuthCode(p0);
      }
    });
    // The reset button is only wired for clicks; no field holds it.
    view = finder.findRequiredView(source, R.id.reset_password, "method 'resetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.resetPassword(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields on unbind drops the fragment's references to the views.
    target.phone_number = null;
    target.auth_code = null;
    target.new_password = null;
    target.btn_get_auth_code = null;
  }
}
