/*
 * Wires the confirmation fragment's two earnings text views and its confirm button. bind looks up
 * each required view in the source and casts it, and attaches a debouncing click listener that
 * forwards to the fragment's onclick. unbind clears the two text fields again.
 */
package com.raltevia.eshop.vp.microshop.sellmanage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class SM2SelectWayMakeSureFragment$$ViewBinder<T extends SM2SelectWayMakeSureFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_get_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_get_price, "field 'tv_get_price'"), R.id.tv_get_price, "field 'tv_get_price'");
        target.tv_all_get_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_all_get_price, "field 'tv_all_get_price'"), R.id.tv_all_get_price, "field 'tv_all_get_price'");
        ((View) finder.findRequiredView(source, R.id.button_sure, "method 'onclick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // The debouncing listener drops rapid repeat clicks before this call, and
                        // onclick also checks Pub.isFastDoubleClick before acting.
                        target.onclick(view);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.tv_get_price = null;
        target.tv_all_get_price = null;
    }
}
