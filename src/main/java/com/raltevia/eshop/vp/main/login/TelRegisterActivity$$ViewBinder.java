/*
 * Binds the phone-registration screen's views into the activity's fields and wires its two
 * buttons, then clears those fields on unbind. bind finds each view by id with findRequiredView,
 * which fails when the layout lacks the id, and casts it to the field's type before assigning it.
 * The get-code button gets both a field and a click listener, while the register button gets only
 * a listener. unbind nulls the five fields but leaves the listeners attached to their views.
 */
package com.raltevia.eshop.vp.main.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.EditTextLayout;
import com.raltevia.eshop.ui.PasswordLayout;
import com.raltevia.eshop.ui.WXGetCodeButton;

public class TelRegisterActivity$$ViewBinder<T extends TelRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.activity_tel_register_layout_tel, "field 'telLayout'");
    target.telLayout = (EditTextLayout) finder.castView(view, R.id.activity_tel_register_layout_tel, "field 'telLayout'");
    view = (View) finder.findRequiredView(source, R.id.activity_tel_register_layout_validcode_et, "field 'validEt'");
    target.validEt = (EditTextLayout) finder.castView(view, R.id.activity_tel_register_layout_validcode_et, "field 'validEt'");
    view = (View) finder.findRequiredView(source, R.id.activity_tel_register_layout_validcode_password, "field 'mPasswordLayout'");
    target.mPasswordLayout = (PasswordLayout) finder.castView(view, R.id.activity_tel_register_layout_validcode_password, "field 'mPasswordLayout'");
    view = (View) finder.findRequiredView(source, R.id.activity_tel_register_layout_validcode_ensure_password, "field 'mEnsurePasswordLayout'");
    target.mEnsurePasswordLayout = (PasswordLayout) finder.castView(view, R.id.activity_tel_register_layout_validcode_ensure_password, "field 'mEnsurePasswordLayout'");
    // The description names both the field and the method, so a missing view reports every binding
    // that depends on it.
    view = (View) finder.findRequiredView(source, R.id.activity_tel_register_layout_validcode_bt, "field 'btn_get_auth_code' and method 'getAuthCode'");
    target.btn_get_auth_code = (WXGetCodeButton) finder.castView(view, R.id.activity_tel_register_layout_validcode_bt, "field 'btn_get_auth_code'");
    // DebouncingOnClickListener ignores clicks that follow too closely on one already being
    // handled, so a quick double tap triggers getAuthCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getAuthCode(p0);
      }
    });
    // No field is bound for the register button; only its click is forwarded to doRegister.
    view = (View) finder.findRequiredView(source, R.id.activity_tel_register_layout_validcode_register, "method 'doRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doRegister(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.telLayout = null;
    target.validEt = null;
    target.mPasswordLayout = null;
    target.mEnsurePasswordLayout = null;
    target.btn_get_auth_code = null;
  }
}
