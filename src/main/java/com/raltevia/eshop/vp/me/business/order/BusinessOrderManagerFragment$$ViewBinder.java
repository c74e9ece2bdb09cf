/*
 * Binds the fragment's view pager by id and fails if the layout lacks it; unbind clears the
 * reference.
 */
package com.raltevia.eshop.vp.me.business.order;

import android.view.View;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class BusinessOrderManagerFragment$$ViewBinder<T extends BusinessOrderManagerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.order_view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.order_view_pager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mViewPager = null;
    }
}
