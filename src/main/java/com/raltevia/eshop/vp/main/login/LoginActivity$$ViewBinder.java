/*
 * Binds LoginActivity's views by resource id. The WeChat and phone login views are stored as plain
 * View fields, and the tip view is cast to its field's type. Debounced taps on the WeChat, phone
 * and register views go to wechatLogin, telLogin and register. unbind nulls the three stored
 * fields only.
 */
package com.raltevia.eshop.vp.main.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_login_wechat, "field 'mWechatLogin' and method 'wechatLogin'");
    // Stored as a plain View with no cast, and the same view also gets the click listener.
    target.mWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.wechatLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_tel, "field 'mTelLogin' and method 'telLogin'");
    target.mTelLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.telLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.activity_login_tip, "field 'mTip'");
    // Register is wired for clicks only; no field keeps it.
    view = finder.findRequiredView(source, R.id.activity_login_register, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.register(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The register view had no field, so there is nothing of it to clear here.
    target.mWechatLogin = null;
    target.mTelLogin = null;
    target.mTip = null;
  }
}
