/*
 * Binds the order-detail fragment's layout to its view fields and click handlers, then clears
 * those fields again. bind looks up 82 views by resource id in the given source, stores each one
 * in the matching target field, and attaches a debounced click listener to six of them; these
 * listeners forward to methods on the target. unbind sets the same 82 fields back to null in the
 * same order. bind must run before the fragment reads any of these fields. After unbind, the
 * fields are unusable until bind runs again.
 */
package com.raltevia.eshop.vp.neworder.orderdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

/**
 * The bound T extends NewOrderDetailFragment, so this binder also serves subclasses of that
 * fragment. Every field it writes and every handler it calls must be reachable from this package,
 * because the binder assigns and calls them directly.
 */
public class NewOrderDetailFragment$$ViewBinder<T extends NewOrderDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is an Object because ButterKnife's Finder decides how to resolve ids against it,
   * for example within a view tree. The same binder code therefore works for whatever root the
   * fragment passes in.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds the most recently found view. Each castView call and each setOnClickListener
    // call acts on the view found just before it. A new lookup inserted between a find and its
    // cast or listener would attach the wrong view.
    View view;
    // findRequiredView fails right away when the id is absent from the source, and its message
    // uses the quoted description. If it fails partway through, the fields bound before it stay
    // set, the fields after it stay null, and listeners already attached stay attached.
    view = finder.findRequiredView(source, R.id.scroll_container, "field 'scroll_container'");
    // The field's declared type sets the cast target. If the layout puts a view of another type
    // under this id, bind fails here rather than at a later use.
    target.scroll_container = finder.castView(view, R.id.scroll_container, "field 'scroll_container'");
    view = finder.findRequiredView(source, R.id.top_order_status, "field 'top_order_status'");
    target.top_order_status = finder.castView(view, R.id.top_order_status, "field 'top_order_status'");
    view = finder.findRequiredView(source, R.id.order_status_bg, "field 'order_status_bg'");
    target.order_status_bg = finder.castView(view, R.id.order_status_bg, "field 'order_status_bg'");
    // The description names both the field and the seeExpDetail handler, so an error for a missing
    // view points at both. The listener attached below goes on this same view.
    view = finder.findRequiredView(source, R.id.exp_message_layout, "field 'exp_message_layout' and method 'seeExpDetail'");
    target.exp_message_layout = finder.castView(view, R.id.exp_message_layout, "field 'exp_message_layout'");
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable has run.
    // Rapid repeated taps on these views therefore produce one handler call rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view is passed on as-is. The target receives the same view object it holds
        // in exp_message_layout.
        target.seeExpDetail(p0);
      }
    });
    // The exp_name and exp_timer views are read only through their fields and get no listener
    // here.
    view = finder.findRequiredView(source, R.id.exp_name, "field 'exp_name'");
    target.exp_name = finder.castView(view, R.id.exp_name, "field 'exp_name'");
    view = finder.findRequiredView(source, R.id.exp_timer, "field 'exp_timer'");
    target.exp_timer = finder.castView(view, R.id.exp_timer, "field 'exp_timer'");
    // The address_layout, fullname, address_telephone and address views are bound with no
    // handlers, so the fragment has to fill them and toggle them itself.
    view = finder.findRequiredView(source, R.id.address_layout, "field 'address_layout'");
    target.address_layout = finder.castView(view, R.id.address_layout, "field 'address_layout'");
    view = finder.findRequiredView(source, R.id.fullname, "field 'fullname'");
    target.fullname = finder.castView(view, R.id.fullname, "field 'fullname'");
    view = finder.findRequiredView(source, R.id.address_telephone, "field 'address_telephone'");
    target.address_telephone = finder.castView(view, R.id.address_telephone, "field 'address_telephone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    //团购发货地址
    view = finder.findRequiredView(source, R.id.layout_group_receive_way, "field 'layout_group_receive_way'");
    target.layout_group_receive_way = finder.castView(view, R.id.layout_group_receive_way, "field 'layout_group_receive_way'");
    view = finder.findRequiredView(source, R.id.tv_group_receive_way, "field 'tv_group_receive_way'");
    target.tv_group_receive_way = finder.castView(view, R.id.tv_group_receive_way, "field 'tv_group_receive_way'");
    view = finder.findRequiredView(source, R.id.tv_group_receive_way_address, "field 'tv_group_receive_way_address'");
    target.tv_group_receive_way_address = finder.castView(view, R.id.tv_group_receive_way_address, "field 'tv_group_receive_way_address'");

    // From store_name on, the views are bound in layout order, with the price breakdown first.
    // Every id in this stretch is required and none gets a listener.
    view = finder.findRequiredView(source, R.id.store_name, "field 'store_name'");
    target.store_name = finder.castView(view, R.id.store_name, "field 'store_name'");
    view = finder.findRequiredView(source, R.id.product_view, "field 'product_view'");
    target.product_view = finder.castView(view, R.id.product_view, "field 'product_view'");
    view = finder.findRequiredView(source, R.id.price_detail_layout, "field 'price_detail_layout'");
    target.price_detail_layout = finder.castView(view, R.id.price_detail_layout, "field 'price_detail_layout'");
    // The price-related views come in pairs: a layout field and the value view inside it. These
    // include the taxation, change-price, freight-change, coupon and member_ship_card pairs, which
    // leaves the fragment able to hide a whole row or just update its value.
    view = finder.findRequiredView(source, R.id.order_detail_price_layout, "field 'order_detail_price_layout'");
    target.order_detail_price_layout = finder.castView(view, R.id.order_detail_price_layout, "field 'order_detail_price_layout'");
    view = finder.findRequiredView(source, R.id.product_total_price, "field 'product_total_price'");
    target.product_total_price = finder.castView(view, R.id.product_total_price, "field 'product_total_price'");
    view = finder.findRequiredView(source, R.id.layout_taxation, "field 'layout_taxation'");
    target.layout_taxation = finder.castView(view, R.id.layout_taxation, "field 'layout_taxation'");
    view = finder.findRequiredView(source, R.id.order_taxation, "field 'order_taxation'");
    target.order_taxation = finder.castView(view, R.id.order_taxation, "field 'order_taxation'");
    view = finder.findRequiredView(source, R.id.freight_price, "field 'freight_price'");
    target.freight_price = finder.castView(view, R.id.freight_price, "field 'freight_price'");
    // product_change_price_layout and change_price are bound as separate fields. Hiding the layout
    // is a separate choice from updating the text.
    view = finder.findRequiredView(source, R.id.product_change_price_layout, "field 'product_change_price_layout'");
    target.product_change_price_layout = finder.castView(view, R.id.product_change_price_layout, "field 'product_change_price_layout'");
    view = finder.findRequiredView(source, R.id.change_price, "field 'change_price'");
    target.change_price = finder.castView(view, R.id.change_price, "field 'change_price'");
    view = finder.findRequiredView(source, R.id.freight_change_layout, "field 'freight_change_layout'");
    target.freight_change_layout = finder.castView(view, R.id.freight_change_layout, "field 'freight_change_layout'");
    view = finder.findRequiredView(source, R.id.freight_change_price, "field 'freight_change_price'");
    target.freight_change_price = finder.castView(view, R.id.freight_change_price, "field 'freight_change_price'");
    // The merchant and platform coupon rows follow the same layout-plus-value pattern as the lines
    // above. Each of the four ids must exist in the inflated layout, or bind throws at this point.
    view = finder.findRequiredView(source, R.id.merchant_coupon_layout, "field 'merchant_coupon_layout'");
    target.merchant_coupon_layout = finder.castView(view, R.id.merchant_coupon_layout, "field 'merchant_coupon_layout'");
    view = finder.findRequiredView(source, R.id.merchant_coupon_price, "field 'merchant_coupon_price'");
    target.merchant_coupon_price = finder.castView(view, R.id.merchant_coupon_price, "field 'merchant_coupon_price'");
    view = finder.findRequiredView(source, R.id.platform_coupon_layout, "field 'platform_coupon_layout'");
    target.platform_coupon_layout = finder.castView(view, R.id.platform_coupon_layout, "field 'platform_coupon_layout'");
    view = finder.findRequiredView(source, R.id.platform_coupon_price, "field 'platform_coupon_price'");
    target.platform_coupon_price = finder.castView(view, R.id.platform_coupon_price, "field 'platform_coupon_price'");
    view = finder.findRequiredView(source, R.id.member_ship_card_layout, "field 'member_ship_card_layout'");
    target.member_ship_card_layout = finder.castView(view, R.id.member_ship_card_layout, "field 'member_ship_card_layout'");
    view = finder.findRequiredView(source, R.id.member_ship_card_price, "field 'member_ship_card_price'");
    target.member_ship_card_price = finder.castView(view, R.id.member_ship_card_price, "field 'member_ship_card_price'");
    // order_all_price is bound here, while its wrapping layout_order_all_price is bound only at
    // the very end of bind. Code that reads both fields must wait until bind has finished.
    view = finder.findRequiredView(source, R.id.order_all_price, "field 'order_all_price'");
    target.order_all_price = finder.castView(view, R.id.order_all_price, "field 'order_all_price'");
    view = finder.findRequiredView(source, R.id.details_layout, "field 'details_layout'");
    target.details_layout = finder.castView(view, R.id.details_layout, "field 'details_layout'");
    view = finder.findRequiredView(source, R.id.detail_name, "field 'detail_name'");
    target.detail_name = finder.castView(view, R.id.detail_name, "field 'detail_name'");
    // This row has the_goods_percent_layout, the_goods_percent and the_goods, bound as three plain
    // fields with no handler.
    view = finder.findRequiredView(source, R.id.the_goods_percent_layout, "field 'the_goods_percent_layout'");
    target.the_goods_percent_layout = finder.castView(view, R.id.the_goods_percent_layout, "field 'the_goods_percent_layout'");
    view = finder.findRequiredView(source, R.id.the_goods_percent, "field 'the_goods_percent'");
    target.the_goods_percent = finder.castView(view, R.id.the_goods_percent, "field 'the_goods_percent'");
    view = finder.findRequiredView(source, R.id.the_goods, "field 'the_goods'");
    target.the_goods = finder.castView(view, R.id.the_goods, "field 'the_goods'");
    // card_title and use_card_price sit with member_ship_card_title_layout. They are separate from
    // the member_ship_card_layout and member_ship_card_price pair bound earlier, though the names
    // are close.
    view = finder.findRequiredView(source, R.id.member_ship_card_title_layout, "field 'member_ship_card_title_layout'");
    target.member_ship_card_title_layout = finder.castView(view, R.id.member_ship_card_title_layout, "field 'member_ship_card_title_layout'");
    view = finder.findRequiredView(source, R.id.card_title, "field 'card_title'");
    target.card_title = finder.castView(view, R.id.card_title, "field 'card_title'");
    view = finder.findRequiredView(source, R.id.use_card_price, "field 'use_card_price'");
    target.use_card_price = finder.castView(view, R.id.use_card_price, "field 'use_card_price'");
    // The poundage group binds four views: a layout, a percent view, an image and a money view.
    // The following expect_income pair is bound the same way, with no listeners.
    view = finder.findRequiredView(source, R.id.poundage_layout, "field 'poundage_layout'");
    target.poundage_layout = finder.castView(view, R.id.poundage_layout, "field 'poundage_layout'");
    view = finder.findRequiredView(source, R.id.poundage_percent, "field 'poundage_percent'");
    target.poundage_percent = finder.castView(view, R.id.poundage_percent, "field 'poundage_percent'");
    view = finder.findRequiredView(source, R.id.poundage_image, "field 'poundage_image'");
    target.poundage_image = finder.castView(view, R.id.poundage_image, "field 'poundage_image'");
    view = finder.findRequiredView(source, R.id.poundage_money, "field 'poundage_money'");
    target.poundage_money = finder.castView(view, R.id.poundage_money, "field 'poundage_money'");
    view = finder.findRequiredView(source, R.id.expect_income, "field 'expect_income'");
    target.expect_income = finder.castView(view, R.id.expect_income, "field 'expect_income'");
    view = finder.findRequiredView(source, R.id.expect_income_money, "field 'expect_income_money'");
    target.expect_income_money = finder.castView(view, R.id.expect_income_money, "field 'expect_income_money'");
    // The customer and seller message blocks each bind a layout field and a content field. The
    // fragment decides visibility through the layout field.
    view = finder.findRequiredView(source, R.id.customer_leave_message_layout, "field 'customer_leave_message_layout'");
    target.customer_leave_message_layout = finder.castView(view, R.id.customer_leave_message_layout, "field 'customer_leave_message_layout'");
    view = finder.findRequiredView(source, R.id.customer_leave_message_content, "field 'customer_leave_message_content'");
    target.customer_leave_message_content = finder.castView(view, R.id.customer_leave_message_content, "field 'customer_leave_message_content'");
    view = finder.findRequiredView(source, R.id.seller_leave_message_layout, "field 'seller_leave_message_layout'");
    target.seller_leave_message_layout = finder.castView(view, R.id.seller_leave_message_layout, "field 'seller_leave_message_layout'");
    view = finder.findRequiredView(source, R.id.seller_leave_message_content, "field 'seller_leave_message_content'");
    target.seller_leave_message_content = finder.castView(view, R.id.seller_leave_message_content, "field 'seller_leave_message_content'");
    // service_layout is bound with no listener. The clickable view is connect_service_layout,
    // bound just below it.
    view = finder.findRequiredView(source, R.id.service_layout, "field 'service_layout'");
    target.service_layout = finder.castView(view, R.id.service_layout, "field 'service_layout'");
    // The second of the six listener bindings. A click on connect_service_layout calls
    // connectService on the target with the clicked view.
    view = finder.findRequiredView(source, R.id.connect_service_layout, "field 'connect_service_layout' and method 'connectService'");
    target.connect_service_layout = finder.castView(view, R.id.connect_service_layout, "field 'connect_service_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.connectService(p0);
      }
    });
    // hidden_buy_layout and is_private are bound as plain fields with no listener.
    view = finder.findRequiredView(source, R.id.hidden_buy_layout, "field 'hidden_buy_layout'");
    target.hidden_buy_layout = finder.castView(view, R.id.hidden_buy_layout, "field 'hidden_buy_layout'");
    view = finder.findRequiredView(source, R.id.is_private, "field 'is_private'");
    target.is_private = finder.castView(view, R.id.is_private, "field 'is_private'");
    // The time rows come next, each as a layout field followed by its value field, except order_no
    // and create_time, which share order_time_layout. All of them are required.
    view = finder.findRequiredView(source, R.id.order_time_layout, "field 'order_time_layout'");
    target.order_time_layout = finder.castView(view, R.id.order_time_layout, "field 'order_time_layout'");
    view = finder.findRequiredView(source, R.id.order_no, "field 'order_no'");
    target.order_no = finder.castView(view, R.id.order_no, "field 'order_no'");
    view = finder.findRequiredView(source, R.id.create_time, "field 'create_time'");
    target.create_time = finder.castView(view, R.id.create_time, "field 'create_time'");
    view = finder.findRequiredView(source, R.id.pay_for_time_layout, "field 'pay_for_time_layout'");
    target.pay_for_time_layout = finder.castView(view, R.id.pay_for_time_layout, "field 'pay_for_time_layout'");
    view = finder.findRequiredView(source, R.id.pay_for_time, "field 'pay_for_time'");
    target.pay_for_time = finder.castView(view, R.id.pay_for_time, "field 'pay_for_time'");
    view = finder.findRequiredView(source, R.id.send_goods_time_layout, "field 'send_goods_time_layout'");
    target.send_goods_time_layout = finder.castView(view, R.id.send_goods_time_layout, "field 'send_goods_time_layout'");
    view = finder.findRequiredView(source, R.id.send_goods_time, "field 'send_goods_time'");
    target.send_goods_time = finder.castView(view, R.id.send_goods_time, "field 'send_goods_time'");
    view = finder.findRequiredView(source, R.id.complete_time_layout, "field 'complete_time_layout'");
    target.complete_time_layout = finder.castView(view, R.id.complete_time_layout, "field 'complete_time_layout'");
    view = finder.findRequiredView(source, R.id.complete_time, "field 'complete_time'");
    target.complete_time = finder.castView(view, R.id.complete_time, "field 'complete_time'");
    view = finder.findRequiredView(source, R.id.close_time_layout, "field 'close_time_layout'");
    target.close_time_layout = finder.castView(view, R.id.close_time_layout, "field 'close_time_layout'");
    view = finder.findRequiredView(source, R.id.close_time, "field 'close_time'");
    target.close_time = finder.castView(view, R.id.close_time, "field 'close_time'");
    // The service_order_layout block binds five text fields, from special_order_num through
    // service_time_name. All are required views with no listeners.
    view = finder.findRequiredView(source, R.id.service_order_layout, "field 'service_order_layout'");
    target.service_order_layout = finder.castView(view, R.id.service_order_layout, "field 'service_order_layout'");
    view = finder.findRequiredView(source, R.id.special_order_num, "field 'special_order_num'");
    target.special_order_num = finder.castView(view, R.id.special_order_num, "field 'special_order_num'");
    view = finder.findRequiredView(source, R.id.special_order_nickname, "field 'special_order_nickname'");
    target.special_order_nickname = finder.castView(view, R.id.special_order_nickname, "field 'special_order_nickname'");
    view = finder.findRequiredView(source, R.id.special_order_user_phone, "field 'special_order_user_phone'");
    target.special_order_user_phone = finder.castView(view, R.id.special_order_user_phone, "field 'special_order_user_phone'");
    view = finder.findRequiredView(source, R.id.special_order_timer, "field 'special_order_timer'");
    target.special_order_timer = finder.castView(view, R.id.special_order_timer, "field 'special_order_timer'");
    view = finder.findRequiredView(source, R.id.service_time_name, "field 'service_time_name'");
    target.service_time_name = finder.castView(view, R.id.service_time_name, "field 'service_time_name'");
    // Here the field name differs from the id: the customs_identity_layout id goes into the field
    // customs_identity. The description string uses the field name, so error messages name
    // customs_identity rather than the id.
    view = finder.findRequiredView(source, R.id.customs_identity_layout, "field 'customs_identity'");
    target.customs_identity = finder.castView(view, R.id.customs_identity_layout, "field 'customs_identity'");
    // The customs_identity_tv id is stored in customs_tv. A renamed field must be changed both in
    // the assignment and in the description string, so messages stay accurate.
    view = finder.findRequiredView(source, R.id.customs_identity_tv, "field 'customs_tv'");
    target.customs_tv = finder.castView(view, R.id.customs_identity_tv, "field 'customs_tv'");
    // From button_layout on, the action buttons are bound. Three of them, change_exp, send_goods
    // and delete_order, get their own debounced handlers.
    view = finder.findRequiredView(source, R.id.button_layout, "field 'button_layout'");
    target.button_layout = finder.castView(view, R.id.button_layout, "field 'button_layout'");
    // change_exp forwards its clicks to buttonClick, not to a method named after the view. The
    // description string records that pairing for error messages.
    view = finder.findRequiredView(source, R.id.change_exp, "field 'change_exp' and method 'buttonClick'");
    target.change_exp = finder.castView(view, R.id.change_exp, "field 'change_exp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.buttonClick(p0);
      }
    });
    // send_goods is wired to sendGoodsClick through its own listener instance, so its debounce
    // acts apart from change_exp's handler method.
    view = finder.findRequiredView(source, R.id.send_goods, "field 'send_goods' and method 'sendGoodsClick'");
    target.send_goods = finder.castView(view, R.id.send_goods, "field 'send_goods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.sendGoodsClick(p0);
      }
    });

    // delete_order forwards clicks to deleteOrder with the clicked view.
    view = finder.findRequiredView(source, R.id.delete_order, "field 'delete_order' and method 'deleteOrder'");
    target.delete_order = finder.castView(view, R.id.delete_order, "field 'delete_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.deleteOrder(p0);
      }
    });
    // continue_group and invite_group are found and stored, but this binder attaches no click
    // listener to them. Any click behavior has to be set by the fragment itself.
    view = finder.findRequiredView(source, R.id.continue_group, "field 'continue_group'");
    target.continue_group = finder.castView(view, R.id.continue_group, "field 'continue_group'");

    view = finder.findRequiredView(source, R.id.invite_group, "field 'invite_group'");
    target.invite_group = finder.castView(view, R.id.invite_group, "field 'invite_group'");
    // The id call_phone_layout is stored in phoneLayout, and its clicks go to callPhone. This is
    // the last of the six listener bindings.
    view = finder.findRequiredView(source, R.id.call_phone_layout, "field 'phoneLayout' and method 'callPhone'");
    target.phoneLayout = finder.castView(view, R.id.call_phone_layout, "field 'phoneLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
              View p0
      ) {
        target.callPhone(p0);
      }
    });
    // The two wrapper layouts for the order total and freight rows are bound last. Their value
    // views, order_all_price and freight_price, were bound earlier in the price section.
    view = finder.findRequiredView(source, R.id.layout_order_all_price, "field 'layout_order_all_price'");
    target.layout_order_all_price = finder.castView(view, R.id.layout_order_all_price, "field 'layout_order_all_price'");
    view = finder.findRequiredView(source, R.id.layout_freight_price, "field 'layout_freight_price'");
    target.layout_freight_price = finder.castView(view, R.id.layout_freight_price, "field 'layout_freight_price'");

  }

  /**
   * unbind only writes null to fields. It does not remove the click listeners set in bind, and it
   * does not touch the views themselves.
   */
  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here in the same order. A field added to bind needs a
    // matching line here, or it keeps its old view reference after unbind.
    target.scroll_container = null;
    target.top_order_status = null;
    target.order_status_bg = null;
    target.exp_message_layout = null;
    target.exp_name = null;
    target.exp_timer = null;
    target.address_layout = null;
    target.fullname = null;
    target.address_telephone = null;
    target.address = null;
    target.layout_group_receive_way = null;
    target.tv_group_receive_way = null;
    target.tv_group_receive_way_address = null;
    target.store_name = null;
    target.product_view = null;
    target.price_detail_layout = null;
    target.order_detail_price_layout = null;
    target.product_total_price = null;
    target.layout_taxation = null;
    target.order_taxation = null;
    target.freight_price = null;
    target.product_change_price_layout = null;
    target.change_price = null;
    target.freight_change_layout = null;
    target.freight_change_price = null;
    target.merchant_coupon_layout = null;
    target.merchant_coupon_price = null;
    target.platform_coupon_layout = null;
    target.platform_coupon_price = null;
    target.member_ship_card_layout = null;
    target.member_ship_card_price = null;
    target.order_all_price = null;
    target.details_layout = null;
    target.detail_name = null;
    target.the_goods_percent_layout = null;
    target.the_goods_percent = null;
    target.the_goods = null;
    target.member_ship_card_title_layout = null;
    target.card_title = null;
    target.use_card_price = null;
    target.poundage_layout = null;
    target.poundage_percent = null;
    target.poundage_image = null;
    target.poundage_money = null;
    target.expect_income = null;
    target.expect_income_money = null;
    target.customer_leave_message_layout = null;
    target.customer_leave_message_content = null;
    target.seller_leave_message_layout = null;
    target.seller_leave_message_content = null;
    target.service_layout = null;
    // Clearing connect_service_layout leaves its listener on the view. That listener still holds
    // the target and calls connectService if the detached view is clicked.
    target.connect_service_layout = null;
    target.hidden_buy_layout = null;
    target.is_private = null;
    target.order_time_layout = null;
    target.order_no = null;
    target.create_time = null;
    target.pay_for_time_layout = null;
    target.pay_for_time = null;
    target.send_goods_time_layout = null;
    target.send_goods_time = null;
    target.complete_time_layout = null;
    target.complete_time = null;
    target.close_time_layout = null;
    target.close_time = null;
    target.service_order_layout = null;
    target.special_order_num = null;
    target.special_order_nickname = null;
    target.special_order_user_phone = null;
    target.special_order_timer = null;
    target.service_time_name = null;
    // These two lines clear the renamed fields, customs_identity and customs_tv, not fields named
    // after their ids.
    target.customs_identity = null;
    target.customs_tv = null;
    target.button_layout = null;
    target.change_exp = null;
    target.send_goods = null;
    target.delete_order = null;
    target.continue_group = null;
    target.invite_group = null;
    // phoneLayout is cleared by its field name. The call_phone_layout id does not appear in
    // unbind.
    target.phoneLayout = null;
    target.layout_order_all_price = null;
    // After this last assignment, every one of the 82 fields from bind is null. Code that runs
    // between unbind and a later bind must null-check them.
    target.layout_freight_price = null;
  }
}
