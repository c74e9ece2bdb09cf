/*
 * Binds the activity's nine annotated view fields to views found in the source, in a fixed order.
 * Each lookup goes through findRequiredView and, for typed fields, castView, so a missing id or
 * wrong view type fails during binding rather than later. Three of the views (the dim background,
 * the confirm button and the close icon) also get debounced click listeners that all forward to
 * the activity's single onClick. unbind clears every field but leaves the listeners on the views.
 */
package com.raltevia.eshop.vp.me;

import android.view.View;

import com.raltevia.eshop.R;

public class ApplyExpertActivity$$ViewBinder<T extends com.raltevia.eshop.vp.me.ApplyExpertActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only labels the field in the error raised when the id is not
        // found.
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
        view = finder.findRequiredView(source, R.id.v_hide_bg, "field 'v_hide_bg' and method 'onClick'");
        // The field is declared as a plain View, so no cast step is needed.
        target.v_hide_bg = view;
        // Debounced listener, so a rapid repeat tap is ignored; the click is forwarded unchanged
        // and onClick tells the sources apart by view id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_content, "field 'edit_content'");
        target.edit_content = finder.castView(view, R.id.edit_content, "field 'edit_content'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
        target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
        target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
        target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
        view = finder.findRequiredView(source, R.id.user_city, "field 'user_city'");
        target.user_city = finder.castView(view, R.id.user_city, "field 'user_city'");
        view = finder.findRequiredView(source, R.id.user_community, "field 'user_community'");
        target.user_community = finder.castView(view, R.id.user_community, "field 'user_community'");
        view = finder.findRequiredView(source, R.id.layout_info, "field 'layout_info'");
        target.layout_info = finder.castView(view, R.id.layout_info, "field 'layout_info'");
    }

    @Override
    public void unbind(T target) {
        target.tv_status = null;
        target.v_hide_bg = null;
        target.edit_content = null;
        target.tv_sure = null;
        target.iv_close = null;
        target.user_name = null;
        target.user_city = null;
        target.user_community = null;
        target.layout_info = null;
    }
}
