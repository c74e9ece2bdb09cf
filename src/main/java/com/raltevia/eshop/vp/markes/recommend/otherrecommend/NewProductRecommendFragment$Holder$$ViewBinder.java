/*
 * Binds a product row for the new-product list. It looks up five views by resource id, casts each
 * one into the matching Holder field, and clears those fields again on unbind.
 */
package com.raltevia.eshop.vp.markes.recommend.otherrecommend;

import android.view.View;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class NewProductRecommendFragment$Holder$$ViewBinder<T extends NewProductRecommendFragment.Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source layout, and the quoted field
    // name is the text used in that failure; castView then casts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.left_ima, "field 'mLeftIma'");
    target.mLeftIma = finder.castView(view, R.id.left_ima, "field 'mLeftIma'");
    view = finder.findRequiredView(source, R.id.left_text_name, "field 'mLeftTextName'");
    target.mLeftTextName = finder.castView(view, R.id.left_text_name, "field 'mLeftTextName'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.left_get_price, "field 'mLeftGetPrice'");
    target.mLeftGetPrice = finder.castView(view, R.id.left_get_price, "field 'mLeftGetPrice'");
    view = finder.findRequiredView(source, R.id.over_image, "field 'mOverImage'");
    target.mOverImage = finder.castView(view, R.id.over_image, "field 'mOverImage'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the row views, so any use of these
    // fields after unbind sees null.
    target.mLeftIma = null;
    target.mLeftTextName = null;
    target.mPrice = null;
    target.mLeftGetPrice = null;
    target.mOverImage = null;
  }
}
