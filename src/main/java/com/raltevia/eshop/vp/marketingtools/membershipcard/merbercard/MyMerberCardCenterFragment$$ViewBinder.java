/*
 * Attaches the fragment's main recycler view from its layout on bind and sets the field back to
 * null on unbind, so the fragment keeps no reference to it after its view is gone.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.raltevia.eshop.R;

public class MyMerberCardCenterFragment$$ViewBinder<T extends MyMerberCardCenterFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name if the layout lacks this id.
        target.mFragmentRecyclerView = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_recyclerView, "field 'mFragmentRecyclerView'"), R.id.fragment_recyclerView, "field 'mFragmentRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mFragmentRecyclerView = null;
    }
}
