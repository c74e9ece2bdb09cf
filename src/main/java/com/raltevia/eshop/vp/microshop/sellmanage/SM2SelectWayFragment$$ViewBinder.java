/*
 * Wires SM2SelectWayFragment to its layout. bind looks up each id in source, casts the view and
 * stores it in the matching field, and sends clicks on both toolbar buttons to the fragment's
 * onClick. unbind clears the same six fields. Those fields cannot be private, because this class,
 * in the same package, assigns them directly.
 */
package com.raltevia.eshop.vp.microshop.sellmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class SM2SelectWayFragment$$ViewBinder<T extends SM2SelectWayFragment> implements ButterKnife.ViewBinder<T> {
    public SM2SelectWayFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails the whole bind when the id is absent, and the quoted text names
        // the field and method in that error.
        View view = (View)finder.findRequiredView(source, R.id.sm_toolbar_first, "field \'sm_toolbar_first\' and method \'onClick\'");
        target.sm_toolbar_first = (TextView)finder.castView(view, R.id.sm_toolbar_first, "field \'sm_toolbar_first\'");
        // DebouncingOnClickListener drops clicks that follow too closely on one already being
        // handled. Both buttons share onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.sm_toolbar_second, "field \'sm_toolbar_second\' and method \'onClick\'");
        target.sm_toolbar_second = (TextView)finder.castView(view, R.id.sm_toolbar_second, "field \'sm_toolbar_second\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_min_batch_num = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_min_batch_num, "field \'tv_min_batch_num\'"), R.id.tv_min_batch_num, "field \'tv_min_batch_num\'");
        target.tv_checked_count = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_checked_count, "field \'tv_checked_count\'"), R.id.tv_checked_count, "field \'tv_checked_count\'");
        target.layout_action = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_action, "field \'layout_action\'"), R.id.layout_action, "field \'layout_action\'");
        target.layout_hint = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_hint, "field \'layout_hint\'"), R.id.layout_hint, "field \'layout_hint\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be freed once the fragment's view is gone.
        target.sm_toolbar_first = null;
        target.sm_toolbar_second = null;
        target.tv_min_batch_num = null;
        target.tv_checked_count = null;
        target.layout_action = null;
        target.layout_hint = null;
    }
}
