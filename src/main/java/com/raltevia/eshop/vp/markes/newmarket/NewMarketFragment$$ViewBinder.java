/*
 * Attaches the fragment's onClick to the search_layout view through a debouncing click listener.
 * unbind is empty, so no references are cleared when the fragment is unbound.
 */
package com.raltevia.eshop.vp.markes.newmarket;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class NewMarketFragment$$ViewBinder<T extends NewMarketFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
