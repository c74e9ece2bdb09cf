/*
 * Looks up the pull-to-refresh list by its id in the given source and stores it in the activity's
 * pulltofreash field, and unbind clears that field so the activity no longer holds the view.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import android.view.View;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.pulltofreash.PullToRefreshListView;

public class StoreConsumptionActivity$$ViewBinder<T extends StoreConsumptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pulltofreash, "field 'pulltofreash'");
    target.pulltofreash = (PullToRefreshListView) finder.castView(view, R.id.pulltofreash, "field 'pulltofreash'");
  }

  @Override public void unbind(T target) {
    target.pulltofreash = null;
  }
}
