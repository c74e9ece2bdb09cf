/*
 * Binds ShoppingProductDetailActivity's views by resource id. bind looks up five required views,
 * casts each into its field on the target, and puts a debounced click listener on the invite image
 * that forwards to target.onClick. unbind later clears those five field references.
 */
package com.raltevia.eshop.vp.productdetail.shopping;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class ShoppingProductDetailActivity$$ViewBinder<T extends com.raltevia.eshop.vp.productdetail.shopping.ShoppingProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the given field description, when the id is missing from the
    // layout, so every bound id must exist.
    target.mVTitleBgText = finder.castView(finder.findRequiredView(source, R.id.v_title_bg_text, "field 'mVTitleBgText'"), R.id.v_title_bg_text, "field 'mVTitleBgText'");
    target.mVTitleBg = finder.castView(finder.findRequiredView(source, R.id.v_title_bg, "field 'mVTitleBg'"), R.id.v_title_bg, "field 'mVTitleBg'");
    target.mCommonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'mCommonTitle'"), R.id.common_title, "field 'mCommonTitle'");
    target.mBottomView = finder.castView(finder.findRequiredView(source, R.id.product_bottom_button, "field 'mBottomView'"), R.id.product_bottom_button, "field 'mBottomView'");
    target.mVerticalBannerView = finder.castView(finder.findRequiredView(source, R.id.tip_view, "field 'mVerticalBannerView'"), R.id.tip_view, "field 'mVerticalBannerView'");
    view = finder.findRequiredView(source, R.id.invite_image, "method 'onClick'");
    // DebouncingOnClickListener drops a click that comes right after a previous one, before
    // doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mVTitleBgText = null;
    target.mVTitleBg = null;
    target.mCommonTitle = null;
    target.mBottomView = null;
    target.mVerticalBannerView = null;
  }
}
