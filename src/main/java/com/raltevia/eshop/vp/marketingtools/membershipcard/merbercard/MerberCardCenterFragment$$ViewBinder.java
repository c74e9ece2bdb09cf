/*
 * Binds the card center fragment's required recycler view (id fragment_recyclerView) into
 * mFragmentRecyclerView, and clears that reference in unbind so the fragment no longer holds the
 * view.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.raltevia.eshop.R;

public class MerberCardCenterFragment$$ViewBinder<T extends MerberCardCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_recyclerView, "field 'mFragmentRecyclerView'");
    target.mFragmentRecyclerView = finder.<XRecyclerView>castView(view, R.id.fragment_recyclerView, "field 'mFragmentRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mFragmentRecyclerView = null;
  }
}
