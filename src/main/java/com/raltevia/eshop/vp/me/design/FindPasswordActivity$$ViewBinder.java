/*
 * Connects the views of a FindPasswordActivity layout to its fields and attaches two click
 * handlers, then clears the fields when unbinding. bind finds each view by id in source and casts
 * it to its field type. The code button gets a debouncing listener that calls getAuthCode. unbind
 * sets the four bound fields back to null.
 */
package com.raltevia.eshop.vp.me.design;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.phone_number = finder.castView((View) finder.findRequiredView(source, R.id.bind_phone_number, "field 'phone_number'"), R.id.bind_phone_number, "field 'phone_number'");
        target.auth_code = finder.castView((View) finder.findRequiredView(source, R.id.auth_code, "field 'auth_code'"), R.id.auth_code, "field 'auth_code'");
        target.new_password = finder.castView((View) finder.findRequiredView(source, R.id.new_password, "field 'new_password'"), R.id.new_password, "field 'new_password'");
        View view;
        view = finder.findRequiredView(source, R.id.get_auth_code, "field 'btn_get_auth_code' and method 'getAuthCode'");
        target.btn_get_auth_code = finder.castView(view, R.id.get_auth_code, "field 'btn_get_auth_code'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.getAuthCode(clicked);
            }
        });
        // reset_password has no field, only a debouncing listener that calls resetPassword. That
        // is why unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.reset_password, "method 'resetPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.resetPassword(clicked);
            }
        });
    }

    @Override public void unbind(T target) {
        target.phone_number = null;
        target.auth_code = null;
        target.new_password = null;
        target.btn_get_auth_code = null;
    }
}
