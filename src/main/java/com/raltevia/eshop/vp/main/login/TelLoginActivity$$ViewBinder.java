/*
 * Binds TelLoginActivity's views: it looks up the password and phone input layouts and wires the
 * login and forget-password clicks to the activity's methods.
 */
package com.raltevia.eshop.vp.main.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class TelLoginActivity$$ViewBinder<T extends TelLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView lookup carries a description of the field or method it serves. The click
   * listeners are debounced, so rapid repeated taps do not call telLogin or forgetPass again at
   * once.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_tel_login_layout_password, "field 'mPasswordLayout'");
    target.mPasswordLayout = finder.castView(view, R.id.activity_tel_login_layout_password, "field 'mPasswordLayout'");
    view = finder.findRequiredView(source, R.id.activity_tel_login_layout_tel, "field 'mTelEditTextLayout'");
    target.mTelEditTextLayout = finder.castView(view, R.id.activity_tel_login_layout_tel, "field 'mTelEditTextLayout'");
    view = finder.findRequiredView(source, R.id.activity_tel_login_layout_login, "method 'telLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.telLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pass, "method 'forgetPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgetPass(p0);
      }
    });
  }

  /**
   * Only the two fields are cleared. The click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mPasswordLayout = null;
    target.mTelEditTextLayout = null;
  }
}
