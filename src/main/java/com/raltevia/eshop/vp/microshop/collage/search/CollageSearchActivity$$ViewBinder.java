/*
 * Looks up the search bar by id in the given source and stores it in the activity's layoutSearch
 * field; unbind clears that field so the activity no longer holds the view.
 */
package com.raltevia.eshop.vp.microshop.collage.search;

import android.view.View;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class CollageSearchActivity$$ViewBinder<T extends com.raltevia.eshop.vp.microshop.collage.search.CollageSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
        target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    }

    @Override
    public void unbind(T target) {
        target.layoutSearch = null;
    }
}
