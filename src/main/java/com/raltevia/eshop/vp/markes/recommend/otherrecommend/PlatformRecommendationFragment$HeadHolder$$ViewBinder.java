/*
 * Finds the good_stores view in the header layout, casts it into mGoodStores, and fails if the id
 * is absent.
 */
package com.raltevia.eshop.vp.markes.recommend.otherrecommend;

import android.view.View;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class PlatformRecommendationFragment$HeadHolder$$ViewBinder<T extends PlatformRecommendationFragment.HeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.good_stores, "field 'mGoodStores'");
    target.mGoodStores = finder.castView(view, R.id.good_stores, "field 'mGoodStores'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field lets the header view be released once unbind runs.
    target.mGoodStores = null;
  }
}
