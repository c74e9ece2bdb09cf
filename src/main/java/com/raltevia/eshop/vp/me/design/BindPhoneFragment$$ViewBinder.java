/*
 * Connects the views of a BindPhoneFragment layout to its fields and attaches two click handlers,
 * then clears those fields when unbinding. bind looks up each view by id in source and casts it to
 * the field's type. For the submit area and the code button, it adds a debouncing listener that
 * passes the clicked view to bindPhone or goToGetAuthCode. unbind sets every field it bound back
 * to null, so the fragment must not use them after that.
 */
package com.raltevia.eshop.vp.me.design;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class BindPhoneFragment$$ViewBinder<T extends BindPhoneFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.bind_phone_hint = finder.castView((View) finder.findRequiredView(source, R.id.hint_layout, "field 'bind_phone_hint'"), R.id.hint_layout, "field 'bind_phone_hint'");
        target.phone_number = finder.castView((View) finder.findRequiredView(source, R.id.phone_number, "field 'phone_number'"), R.id.phone_number, "field 'phone_number'");
        target.auth_code = finder.castView((View) finder.findRequiredView(source, R.id.auth_code, "field 'auth_code'"), R.id.auth_code, "field 'auth_code'");
        View view;
        // One lookup serves both the field and its listener. If the view is absent, the
        // description string ends up in ButterKnife's error.
        view = finder.findRequiredView(source, R.id.submit_area, "field 'submit_area' and method 'bindPhone'");
        target.submit_area = finder.castView(view, R.id.submit_area, "field 'submit_area'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.bindPhone(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.get_auth_code, "field 'get_auth_code' and method 'goToGetAuthCode'");
        target.get_auth_code = finder.castView(view, R.id.get_auth_code, "field 'get_auth_code'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.goToGetAuthCode(clicked);
            }
        });
    }

    /**
     * Only the fields are cleared. The click listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.bind_phone_hint = null;
        target.phone_number = null;
        target.auth_code = null;
        target.submit_area = null;
        target.get_auth_code = null;
    }
}
