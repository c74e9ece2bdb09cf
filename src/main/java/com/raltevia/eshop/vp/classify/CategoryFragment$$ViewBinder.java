/*
 * Binds the first-level and second-level category lists of CategoryFragment to their layout ids,
 * failing with the quoted field name if either view is missing from the fragment layout. unbind
 * nulls both fields so the fragment drops the view references.
 */
package com.raltevia.eshop.vp.classify;

import android.view.View;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycle_view_one_level, "field 'mRecycleViewOneLevel'");
        target.mRecycleViewOneLevel = finder.castView(view, R.id.recycle_view_one_level, "field 'mRecycleViewOneLevel'");
        view = finder.findRequiredView(source, R.id.recycle_view_second_level, "field 'mRecycleViewSecondLevel'");
        target.mRecycleViewSecondLevel = finder.castView(view, R.id.recycle_view_second_level, "field 'mRecycleViewSecondLevel'");
    }

    @Override
    public void unbind(T target) {
        target.mRecycleViewOneLevel = null;
        target.mRecycleViewSecondLevel = null;
    }
}
