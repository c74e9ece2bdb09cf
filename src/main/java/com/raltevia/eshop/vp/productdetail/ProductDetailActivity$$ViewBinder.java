/*
 * Binds ProductDetailActivity's views by resource id. bind() looks up each required view in
 * source, casts it, and stores it in a field of the target. It also attaches a debouncing click
 * listener to five views, and each of these forwards the tapped view to target.onCLick, which can
 * tell them apart by id. unbind() clears only the stored fields. The back, share and my-page views
 * have listeners but no fields, so unbind leaves them untouched.
 */
package com.raltevia.eshop.vp.productdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description if the id is absent from source, so each
    // id here must exist in the layout.
    target.mMicroTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.micro_title_layout, "field 'mMicroTitleLayout'"), R.id.micro_title_layout, "field 'mMicroTitleLayout'");
    target.mVTitleBgText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.v_title_bg_text, "field 'mVTitleBgText'"), R.id.v_title_bg_text, "field 'mVTitleBgText'");
    target.mVTitleBg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.v_title_bg, "field 'mVTitleBg'"), R.id.v_title_bg, "field 'mVTitleBg'");
    target.mProductBottomButton = (ProductBottomView) finder.castView((View) finder.findRequiredView(source, R.id.product_bottom_button, "field 'mProductBottomButton'"), R.id.product_bottom_button, "field 'mProductBottomButton'");
    // This one variable is reused for every view that needs a click listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.product_detail, "field 'productDetail' and method 'onCLick'");
    target.productDetail = (TextView) finder.castView(view, R.id.product_detail, "field 'productDetail'");
    // DebouncingOnClickListener drops repeated taps that arrive before the main thread re-enables
    // clicks, so onCLick is not run twice by a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.material, "field 'material' and method 'onCLick'");
    target.material = (TextView) finder.castView(view, R.id.material, "field 'material'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mFrameLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_source, "field 'mFrameLayout'"), R.id.fragment_source, "field 'mFrameLayout'");
    view = (View) finder.findRequiredView(source, R.id.back, "method 'onCLick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.share, "method 'onCLick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_go_to_mypage, "method 'onCLick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  /**
   * Only field references are cleared. The listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mMicroTitleLayout = null;
    target.mVTitleBgText = null;
    target.mVTitleBg = null;
    target.mProductBottomButton = null;
    target.productDetail = null;
    target.material = null;
    target.mFrameLayout = null;
  }
}
