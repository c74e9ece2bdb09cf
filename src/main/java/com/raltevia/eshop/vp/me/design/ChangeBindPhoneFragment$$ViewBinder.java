/*
 * Connects the views of a ChangeBindPhoneFragment layout to its fields and attaches two click
 * handlers, then clears those fields when unbinding. bind finds each view by id in source and
 * casts it to the field's type. For the next button and the code button, it adds a debouncing
 * listener that passes the clicked view to goToBindPhoneFragment or getAuthCode. unbind sets all
 * four fields back to null; the listeners stay on the views.
 */
package com.raltevia.eshop.vp.me.design;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class ChangeBindPhoneFragment$$ViewBinder<T extends ChangeBindPhoneFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.phone_num = finder.castView((View) finder.findRequiredView(source, R.id.fragment_change_phone_num, "field 'phone_num'"), R.id.fragment_change_phone_num, "field 'phone_num'");
        target.auth_code = finder.castView((View) finder.findRequiredView(source, R.id.fragment_change_phone_auth_code, "field 'auth_code'"), R.id.fragment_change_phone_auth_code, "field 'auth_code'");
        View view;
        // One lookup supplies both the btnNext field and the click listener. The description
        // string names both in ButterKnife's error if the id is missing.
        view = finder.findRequiredView(source, R.id.fragment_change_phone_next, "field 'btnNext' and method 'goToBindPhoneFragment'");
        target.btnNext = finder.castView(view, R.id.fragment_change_phone_next, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.goToBindPhoneFragment(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.fragment_change_phone_get_auth_code, "field 'btn_get_auth_code' and method 'getAuthCode'");
        target.btn_get_auth_code = finder.castView(view, R.id.fragment_change_phone_get_auth_code, "field 'btn_get_auth_code'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.getAuthCode(clicked);
            }
        });
    }

    /**
     * After this runs, the fragment must not use these fields.
     */
    @Override public void unbind(T target) {
        target.phone_num = null;
        target.auth_code = null;
        target.btnNext = null;
        target.btn_get_auth_code = null;
    }
}
