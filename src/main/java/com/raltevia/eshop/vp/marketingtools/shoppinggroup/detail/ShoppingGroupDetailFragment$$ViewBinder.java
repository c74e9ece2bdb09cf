/*
 * Connects the shopping-group detail fragment to its layout under ButterKnife's ViewBinder
 * contract. bind looks up each id in the source view, casts the result to the matching field's
 * type and assigns it. It then puts debounced click listeners on two containers, and those
 * listeners forward to the fragment's onClick. unbind later nulls the fields that bind assigned,
 * so bind has to run before the fragment reads any of its views.
 */
package com.raltevia.eshop.vp.marketingtools.shoppinggroup.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.stw.StwTextView;

/**
 * The type parameter lets this binder serve the fragment or any subclass of it, since it only
 * touches fields and the onClick method declared on the fragment.
 */
public class ShoppingGroupDetailFragment$$ViewBinder<T extends com.raltevia.eshop.vp.marketingtools.shoppinggroup.detail.ShoppingGroupDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes bind fail at once instead
   * of leaving a null field to crash later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent, and castView throws when the view is not of
    // the field's type; the quoted field name is what those errors report.
    target.mProductImage = finder.castView((View) finder.findRequiredView(source, R.id.product_image, "field 'mProductImage'"), R.id.product_image, "field 'mProductImage'");
    target.mProductName = finder.castView((View) finder.findRequiredView(source, R.id.product_name, "field 'mProductName'"), R.id.product_name, "field 'mProductName'");
    target.mPrice = finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'mPrice'"), R.id.price, "field 'mPrice'");
    target.mOriginalPrice = finder.castView((View) finder.findRequiredView(source, R.id.original_price, "field 'mOriginalPrice'"), R.id.original_price, "field 'mOriginalPrice'");
    target.mSkuBatch = finder.castView((View) finder.findRequiredView(source, R.id.sku_batch, "field 'mSkuBatch'"), R.id.sku_batch, "field 'mSkuBatch'");
    target.mMinGroupNumber = finder.castView((View) finder.findRequiredView(source, R.id.min_group_number, "field 'mMinGroupNumber'"), R.id.min_group_number, "field 'mMinGroupNumber'");
    target.mShoppingGroupPrice = finder.castView((View) finder.findRequiredView(source, R.id.shopping_group_price, "field 'mShoppingGroupPrice'"), R.id.shopping_group_price, "field 'mShoppingGroupPrice'");
    target.mEarnPriceFour = finder.castView((View) finder.findRequiredView(source, R.id.earn_price_four, "field 'mEarnPriceFour'"), R.id.earn_price_four, "field 'mEarnPriceFour'");
    target.mTimeStart = finder.castView((View) finder.findRequiredView(source, R.id.time_start, "field 'mTimeStart'"), R.id.time_start, "field 'mTimeStart'");
    target.mTimeEnd = finder.castView((View) finder.findRequiredView(source, R.id.time_end, "field 'mTimeEnd'"), R.id.time_end, "field 'mTimeEnd'");
    target.mIsLimited = finder.castView((View) finder.findRequiredView(source, R.id.is_limited, "field 'mIsLimited'"), R.id.is_limited, "field 'mIsLimited'");
    target.mLimitedNum = finder.castView((View) finder.findRequiredView(source, R.id.limited_num, "field 'mLimitedNum'"), R.id.limited_num, "field 'mLimitedNum'");
    target.mFullname = finder.castView((View) finder.findRequiredView(source, R.id.fullname, "field 'mFullname'"), R.id.fullname, "field 'mFullname'");
    target.mTelephone = finder.castView((View) finder.findRequiredView(source, R.id.telephone, "field 'mTelephone'"), R.id.telephone, "field 'mTelephone'");
    target.mAddress = finder.castView((View) finder.findRequiredView(source, R.id.address, "field 'mAddress'"), R.id.address, "field 'mAddress'");
    target.mDistributionRange = finder.castView((View) finder.findRequiredView(source, R.id.distribution_range, "field 'mDistributionRange'"), R.id.distribution_range, "field 'mDistributionRange'");
    target.mEditorTime = finder.castView((View) finder.findRequiredView(source, R.id.editor_time, "field 'mEditorTime'"), R.id.editor_time, "field 'mEditorTime'");
    target.mShoppingGroupStatus = finder.castView((View) finder.findRequiredView(source, R.id.shopping_group_status, "field 'mShoppingGroupStatus'"), R.id.shopping_group_status, "field 'mShoppingGroupStatus'");
    // mRecycle becomes the horizontal action-button list that the fragment fills after each load.
    target.mRecycle = finder.castView((View) finder.findRequiredView(source, R.id.recycle, "field 'mRecycle'"), R.id.recycle, "field 'mRecycle'");
    target.llAddressDetail = finder.castView((View) finder.findRequiredView(source, R.id.ll_address_detail, "field 'llAddressDetail'"), R.id.ll_address_detail, "field 'llAddressDetail'");
    target.tvAddressDetail = finder.castView((View) finder.findRequiredView(source, R.id.tv_address_detail, "field 'tvAddressDetail'"), R.id.tv_address_detail, "field 'tvAddressDetail'");
    target.joinNumber = finder.castView((View) finder.findRequiredView(source, R.id.join_number, "field 'joinNumber'"), R.id.join_number, "field 'joinNumber'");
    target.tvCommity = finder.castView((View) finder.findRequiredView(source, R.id.tv_commity, "field 'tvCommity'"), R.id.tv_commity, "field 'tvCommity'");
    // One local is reused for both click targets because neither container is kept in a field.
    View view;
    view = finder.findRequiredView(source, R.id.product_layout, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops further clicks until its reset runs on the next
      // main-thread frame, so a quick double tap starts only one screen.
      @Override
      public void doClick(
        View clicked
      ) {
        // The clicked view is passed on so the fragment's onClick can switch on its id.
        target.onClick(clicked);
      }
    });
    // The join-count container routes to the same onClick, which tells the two containers apart by
    // id.
    view = finder.findRequiredView(source, R.id.join_num_layout, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners set in bind stay on their views and still
   * reference the target through the captured variable.
   */
  @Override
  public void unbind(T target) {
    // Nulls exactly the fields assigned in bind, in the same order, so reading a view after unbind
    // yields null.
    target.mProductImage = null;
    target.mProductName = null;
    target.mPrice = null;
    target.mOriginalPrice = null;
    target.mSkuBatch = null;
    target.mMinGroupNumber = null;
    target.mShoppingGroupPrice = null;
    target.mEarnPriceFour = null;
    target.mTimeStart = null;
    target.mTimeEnd = null;
    target.mIsLimited = null;
    target.mLimitedNum = null;
    target.mFullname = null;
    target.mTelephone = null;
    target.mAddress = null;
    target.mDistributionRange = null;
    target.mEditorTime = null;
    target.mShoppingGroupStatus = null;
    target.mRecycle = null;
    target.llAddressDetail = null;
    target.tvAddressDetail = null;
    target.joinNumber = null;
    target.tvCommity = null;
  }
}
