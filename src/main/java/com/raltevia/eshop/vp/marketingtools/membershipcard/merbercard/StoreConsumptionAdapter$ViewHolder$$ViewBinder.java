/*
 * Fills the seven row fields of StoreConsumptionAdapter's ViewHolder from an inflated row view.
 * bind finds each view by id in source, casts it to the field's type and assigns it, and unbind
 * sets the same seven fields to null. The holder's constructor starts this through
 * ButterKnife.bind. Every id listed here must therefore exist in the row layout the adapter
 * inflates, or findRequiredView fails and names the field.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.SquareImageView;

public class StoreConsumptionAdapter$ViewHolder$$ViewBinder<T extends StoreConsumptionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    // The image view is cast to SquareImageView, so the view with that id in the layout must be of
    // that type.
    target.mImage = (SquareImageView) finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.product_name_text, "field 'mProductNameText'");
    target.mProductNameText = (TextView) finder.castView(view, R.id.product_name_text, "field 'mProductNameText'");
    view = finder.findRequiredView(source, R.id.time_price_text, "field 'mTimePriceText'");
    target.mTimePriceText = (TextView) finder.castView(view, R.id.time_price_text, "field 'mTimePriceText'");
    view = finder.findRequiredView(source, R.id.time_text, "field 'mTimeText'");
    target.mTimeText = (TextView) finder.castView(view, R.id.time_text, "field 'mTimeText'");
    view = finder.findRequiredView(source, R.id.exit_text, "field 'mExitText'");
    target.mExitText = (TextView) finder.castView(view, R.id.exit_text, "field 'mExitText'");
    view = finder.findRequiredView(source, R.id.lin_content, "field 'mLinContent'");
    target.mLinContent = (LinearLayout) finder.castView(view, R.id.lin_content, "field 'mLinContent'");
    view = finder.findRequiredView(source, R.id.vip_name, "field 'mVipName'");
    target.mVipName = (TextView) finder.castView(view, R.id.vip_name, "field 'mVipName'");
  }

  /**
   * Releases all seven view references that bind set.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mProductNameText = null;
    target.mTimePriceText = null;
    target.mTimeText = null;
    target.mExitText = null;
    target.mLinContent = null;
    target.mVipName = null;
  }
}
