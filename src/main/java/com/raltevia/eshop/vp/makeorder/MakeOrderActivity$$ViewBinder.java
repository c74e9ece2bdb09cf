/*
 * Connects the order-making screen's layout to a MakeOrderActivity instance. bind looks up each
 * view by resource id, casts it into a field of the target, and attaches debounced click listeners
 * that forward to methods on the target. unbind later clears the same thirty-seven fields that
 * bind fills. The two are used as a pair: bind needs the layout holding these ids to be reachable
 * from source, and unbind drops the view references afterwards. Every lookup is required, so a
 * layout missing any of these ids fails binding instead of leaving a field null.
 */
package com.raltevia.eshop.vp.makeorder;

import android.view.View;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

/**
 * The bound on T lets the binder fill a MakeOrderActivity or any subclass. Every field and method
 * it touches is reached directly on target, so none of them can be private.
 */
public class MakeOrderActivity$$ViewBinder<T extends MakeOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in the order written, against source, through finder. findRequiredView throws
   * on the first id it cannot find and names the field or method from its description string.
   * Fields assigned before that point keep their values, and nothing after it is bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so
    // reassigning view afterwards does not change what an earlier listener calls.
    View view;
    // The description string passed to both calls only feeds error messages. castView casts to the
    // declared type of the receiving field, so if a field's type disagrees with the view in the
    // layout, the failure shows up here when bind runs.
    view = finder.findRequiredView(source, R.id.product_imageview, "field 'productImageView'");
    target.productImageView = finder.castView(view, R.id.product_imageview, "field 'productImageView'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'productNameTv'");
    target.productNameTv = finder.castView(view, R.id.product_name, "field 'productNameTv'");
    view = finder.findRequiredView(source, R.id.product_attr, "field 'product_attr'");
    target.product_attr = finder.castView(view, R.id.product_attr, "field 'product_attr'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'productPriceTV'");
    target.productPriceTV = finder.castView(view, R.id.product_price, "field 'productPriceTV'");
    view = finder.findRequiredView(source, R.id.freight_label, "field 'freightLabelTv'");
    target.freightLabelTv = finder.castView(view, R.id.freight_label, "field 'freightLabelTv'");
    view = finder.findRequiredView(source, R.id.freight_text, "field 'freightRriceRMBV'");
    target.freightRriceRMBV = finder.castView(view, R.id.freight_text, "field 'freightRriceRMBV'");
    view = finder.findRequiredView(source, R.id.freight_label2, "field 'freightLabelTv2'");
    target.freightLabelTv2 = finder.castView(view, R.id.freight_label2, "field 'freightLabelTv2'");
    view = finder.findRequiredView(source, R.id.freight_text2, "field 'freightRriceRMBV2'");
    target.freightRriceRMBV2 = finder.castView(view, R.id.freight_text2, "field 'freightRriceRMBV2'");
    view = finder.findRequiredView(source, R.id.leave_message_et, "field 'leaveMessageEt'");
    target.leaveMessageEt = finder.castView(view, R.id.leave_message_et, "field 'leaveMessageEt'");
    view = finder.findRequiredView(source, R.id.product_buycount, "field 'buycountEt'");
    target.buycountEt = finder.castView(view, R.id.product_buycount, "field 'buycountEt'");
    view = finder.findRequiredView(source, R.id.count_textview, "field 'buycountText'");
    target.buycountText = finder.castView(view, R.id.count_textview, "field 'buycountText'");
    view = finder.findRequiredView(source, R.id.activity_add_order_total_price, "field 'totalPriceRMBV'");
    target.totalPriceRMBV = finder.castView(view, R.id.activity_add_order_total_price, "field 'totalPriceRMBV'");
    view = finder.findRequiredView(source, R.id.layout_userjhb_check, "field 'mLayoutUserjhbCheck'");
    target.mLayoutUserjhbCheck = finder.castView(view, R.id.layout_userjhb_check, "field 'mLayoutUserjhbCheck'");
    view = finder.findRequiredView(source, R.id.product_userjhb_checkbox, "field 'userjhbCheckbox'");
    target.userjhbCheckbox = finder.castView(view, R.id.product_userjhb_checkbox, "field 'userjhbCheckbox'");
    // This does the same lookup and cast as the other fields, written as one nested expression
    // that bypasses the shared local. view therefore still holds the checkbox from the previous
    // lookup until the next statement overwrites it.
    target.hasaddress_ll = finder.castView(finder.findRequiredView(source, R.id.hasaddress_ll, "field 'hasaddress_ll'"), R.id.hasaddress_ll, "field 'hasaddress_ll'");
    // This is a method-only binding: the view gets a click handler but no field. The activity
    // cannot reach it through a field, and unbind has nothing to clear for it. The iv_add_goods,
    // iv_subtract_goods and icon_taxation ids below are bound the same way.
    view = finder.findRequiredView(source, R.id.edit_address, "method 'EditAddress'");
    // DebouncingOnClickListener ignores further debounced clicks until a re-enable posted to the
    // main thread runs. A quick double tap therefore reaches EditAddress once, with the tapped
    // view passed through as p0.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.EditAddress(p0);
      }
    });
    // This id both fills a field and gets a click handler from the same lookup. The cast runs
    // first, so if it throws, the listener is never attached.
    view = finder.findRequiredView(source, R.id.add_address_ll, "field 'addAddress_ll' and method 'addAddress'");
    target.addAddress_ll = finder.castView(view, R.id.add_address_ll, "field 'addAddress_ll'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.addAddress(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_name, "field 'addressName'");
    target.addressName = finder.castView(view, R.id.address_name, "field 'addressName'");
    view = finder.findRequiredView(source, R.id.address_tel, "field 'addressTel'");
    target.addressTel = finder.castView(view, R.id.address_tel, "field 'addressTel'");
    view = finder.findRequiredView(source, R.id.address_detail, "field 'addressDetail'");
    target.addressDetail = finder.castView(view, R.id.address_detail, "field 'addressDetail'");
    view = finder.findRequiredView(source, R.id.tv_not_delivery, "field 'tvDelivery'");
    target.tvDelivery = finder.castView(view, R.id.tv_not_delivery, "field 'tvDelivery'");
    view = finder.findRequiredView(source, R.id.is_private, "field 'is_private'");
    target.is_private = finder.castView(view, R.id.is_private, "field 'is_private'");
    view = finder.findRequiredView(source, R.id.layout_taxation, "field 'layout_taxation'");
    target.layout_taxation = finder.castView(view, R.id.layout_taxation, "field 'layout_taxation'");
    view = finder.findRequiredView(source, R.id.tv_taxation, "field 'tv_taxation'");
    target.tv_taxation = finder.castView(view, R.id.tv_taxation, "field 'tv_taxation'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.detail_address, "field 'detailAddress'");
    target.detailAddress = finder.castView(view, R.id.detail_address, "field 'detailAddress'");
    view = finder.findRequiredView(source, R.id.shopping_make_order_layout, "field 'shoppingMakeOrderLayout'");
    target.shoppingMakeOrderLayout = finder.castView(view, R.id.shopping_make_order_layout, "field 'shoppingMakeOrderLayout'");
    // The next button is stored as a field, so the activity can reach it directly, and taps on it
    // are debounced on their way to next.
    view = finder.findRequiredView(source, R.id.activity_add_order_next_button, "field 'activity_add_order_next_button' and method 'next'");
    target.activity_add_order_next_button = finder.castView(view, R.id.activity_add_order_next_button, "field 'activity_add_order_next_button'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.next(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.is_cross_board_tip, "field 'crossBoardTip'");
    target.crossBoardTip = finder.castView(view, R.id.is_cross_board_tip, "field 'crossBoardTip'");
    view = finder.findRequiredView(source, R.id.is_cross_board_layout, "field 'crossBoardLayout'");
    target.crossBoardLayout = finder.castView(view, R.id.is_cross_board_layout, "field 'crossBoardLayout'");
    view = finder.findRequiredView(source, R.id.is_cross_board_text, "field 'crossBoardText'");
    target.crossBoardText = finder.castView(view, R.id.is_cross_board_text, "field 'crossBoardText'");
    // This binding and the four that follow (dispatching, community_self_reference_image,
    // community_self_reference and coupon_layout) all route to the single onClick method. That
    // method receives the tapped view as p0, and that argument is the only thing that tells the
    // five sources apart.
    view = finder.findRequiredView(source, R.id.dispatching_image, "field 'dispatchingImage' and method 'onClick'");
    target.dispatchingImage = finder.castView(view, R.id.dispatching_image, "field 'dispatchingImage'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dispatching, "field 'dispatching' and method 'onClick'");
    target.dispatching = finder.castView(view, R.id.dispatching, "field 'dispatching'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.community_self_reference_image, "field 'communitySelfReferenceImage' and method 'onClick'");
    target.communitySelfReferenceImage = finder.castView(view, R.id.community_self_reference_image, "field 'communitySelfReferenceImage'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.community_self_reference, "field 'communitySelfReference' and method 'onClick'");
    target.communitySelfReference = finder.castView(view, R.id.community_self_reference, "field 'communitySelfReference'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_layout, "field 'mCouponLayout' and method 'onClick'");
    target.mCouponLayout = finder.castView(view, R.id.coupon_layout, "field 'mCouponLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_money, "field 'mCouponMoney'");
    target.mCouponMoney = finder.castView(view, R.id.coupon_money, "field 'mCouponMoney'");
    // PLusPrice and SubPrice are attached to the add and subtract icons with no fields. They are
    // separate bindings from buycountEt and buycountText above.
    view = finder.findRequiredView(source, R.id.iv_add_goods, "method 'PLusPrice'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.PLusPrice(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_subtract_goods, "method 'SubPrice'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.SubPrice(p0);
      }
    });
    // This is the last binding. Any new field bound in this method needs a matching null
    // assignment in unbind, or the two methods fall out of step.
    view = finder.findRequiredView(source, R.id.icon_taxation, "method 'clickTaxationNotice'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickTaxationNotice(p0);
      }
    });
  }

  /**
   * Sets the thirty-seven field references to null, in the same order bind assigns them. The click
   * listeners attached in bind are not removed here, so they stay on their views and still hold
   * target.
   */
  @Override public void unbind(T target) {
    // Ids bound only to a method, such as edit_address or icon_taxation, have no field and so no
    // line here.
    target.productImageView = null;
    target.productNameTv = null;
    target.product_attr = null;
    target.productPriceTV = null;
    target.freightLabelTv = null;
    target.freightRriceRMBV = null;
    target.freightLabelTv2 = null;
    target.freightRriceRMBV2 = null;
    target.leaveMessageEt = null;
    target.buycountEt = null;
    target.buycountText = null;
    target.totalPriceRMBV = null;
    target.mLayoutUserjhbCheck = null;
    target.userjhbCheckbox = null;
    target.hasaddress_ll = null;
    target.addAddress_ll = null;
    target.addressName = null;
    target.addressTel = null;
    target.addressDetail = null;
    target.tvDelivery = null;
    target.is_private = null;
    target.layout_taxation = null;
    target.tv_taxation = null;
    target.name = null;
    target.phone = null;
    target.detailAddress = null;
    target.shoppingMakeOrderLayout = null;
    target.activity_add_order_next_button = null;
    target.crossBoardTip = null;
    target.crossBoardLayout = null;
    target.crossBoardText = null;
    target.dispatchingImage = null;
    target.dispatching = null;
    target.communitySelfReferenceImage = null;
    target.communitySelfReference = null;
    target.mCouponLayout = null;
    target.mCouponMoney = null;
  }
}
