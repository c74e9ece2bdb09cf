/*
 * Wires the fragment's indicator field to the layout view with id indicator, cast to
 * CommonTabIndicatorGroup, and clears the field again on unbind so the fragment stops holding that
 * view.
 */
package com.raltevia.eshop.vp.classify.category;

import android.view.View;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.stw.CommonTabIndicatorGroup;

public class CategoryProductListFragment$$ViewBinder<T extends com.raltevia.eshop.vp.classify.category.CategoryProductListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // A missing view fails here with the given field description, so indicator is never
        // silently left null after bind.
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = (CommonTabIndicatorGroup) finder.castView(view, R.id.indicator, "field 'indicator'");
    }

    @Override
    public void unbind(T target) {

        target.indicator = null;
    }
}
