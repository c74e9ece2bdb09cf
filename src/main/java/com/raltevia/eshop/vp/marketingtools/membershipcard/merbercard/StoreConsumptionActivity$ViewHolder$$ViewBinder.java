/*
 * Fills the five header fields of the activity's ViewHolder from a header view. bind looks up each
 * view by id, casts it to the field's type and assigns it, and unbind sets the same five fields
 * back to null. findRequiredView and castView get a field description, so a missing or wrongly
 * typed view is reported by its field name.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class StoreConsumptionActivity$ViewHolder$$ViewBinder<T extends StoreConsumptionActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_price, "field 'mStorePrice'");
    target.mStorePrice = (TextView) finder.castView(view, R.id.store_price, "field 'mStorePrice'");
    view = finder.findRequiredView(source, R.id.empty_image, "field 'mEmptyImage'");
    target.mEmptyImage = (ImageView) finder.castView(view, R.id.empty_image, "field 'mEmptyImage'");
    view = finder.findRequiredView(source, R.id.empty_desc, "field 'mEmptyDesc'");
    target.mEmptyDesc = (TextView) finder.castView(view, R.id.empty_desc, "field 'mEmptyDesc'");
    view = finder.findRequiredView(source, R.id.empty_load, "field 'mEmptyLoad'");
    target.mEmptyLoad = (TextView) finder.castView(view, R.id.empty_load, "field 'mEmptyLoad'");
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'mEmptyLl'");
    target.mEmptyLl = (LinearLayout) finder.castView(view, R.id.empty_ll, "field 'mEmptyLl'");
  }

  /**
   * Clears every field that bind set, so the holder releases the header views.
   */
  @Override public void unbind(T target) {
    target.mStorePrice = null;
    target.mEmptyImage = null;
    target.mEmptyDesc = null;
    target.mEmptyLoad = null;
    target.mEmptyLl = null;
  }
}
