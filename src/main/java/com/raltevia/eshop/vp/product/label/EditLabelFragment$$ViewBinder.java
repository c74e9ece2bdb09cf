/*
 * Connects EditLabelFragment to its inflated layout through ButterKnife. bind looks up four
 * required views by id, stores the set-top view in the fragment's ivSetTop field, and routes
 * clicks on all four views to the fragment's onClick. unbind clears only that field, because the
 * other three views are held only by their click listeners.
 */
package com.raltevia.eshop.vp.product.label;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class EditLabelFragment$$ViewBinder<T extends EditLabelFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if source has no view with this id. The description string goes
        // into that error message.
        view = finder.findRequiredView(source, R.id.iv_set_top, "field 'ivSetTop' and method 'onClick'");
        // castView fails with an error naming the field if the view is not a TextView.
        target.ivSetTop = finder.castView(view, R.id.iv_set_top, "field 'ivSetTop'");
        // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivSetTop = null;
    }
}
