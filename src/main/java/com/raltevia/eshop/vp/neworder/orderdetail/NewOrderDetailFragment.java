/*
 * Shows the details of one shop order: its status banner, product rows, logistics, delivery
 * address, price breakdown, coupons, membership card, messages and timestamps. initView reads the
 * order, store, type and product ids from the arguments and hides the scroll view. onRefresh asks
 * the presenter for the order with those ids. setOrderDetails, part of the NewOrderDetailView
 * contract, takes a loaded order, keeps it in orderDetail, hides the optional sections, and then
 * calls one helper per section to show the ones that apply. Several public helpers have empty
 * bodies here and can be overridden, and the click handlers call into them.
 */
package com.raltevia.eshop.vp.neworder.orderdetail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.business.HttpExpData;
import com.raltevia.eshop.m.http.membershipcard.HttpCard;
import com.raltevia.eshop.m.http.order.HttpExp;
import com.raltevia.eshop.m.http.orders.HttpLogistics;
import com.raltevia.eshop.m.http.orders.HttpNewOrderDetails;
import com.raltevia.eshop.m.http.orders.HttpOrderProduct;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.UiUtils;
import com.raltevia.eshop.ui.stw.CountTextView;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.neworder.logistics.ExpMainPresenter;
import com.raltevia.eshop.vp.neworder.orderlist.normalorderlist.OrderListPresent;
import com.raltevia.eshop.vp.store.StoreParams;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;

import java.util.List;

/**
 * Typed on the HttpNewOrderDetails model with its own view interface and NewOrderDetailPresent. It
 * implements NewOrderDetailView itself, so createPresenter passes this as the view the presenter
 * reports to.
 */
public class NewOrderDetailFragment extends StwMvpFragment<HttpNewOrderDetails, NewOrderDetailView, NewOrderDetailPresent> implements NewOrderDetailView {
    public static final String ACTIVITY_TYPE = "1";
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.address_layout)
    LinearLayout address_layout;
    @Bind(R.id.address_telephone)
    TextView address_telephone;
    @Bind(R.id.button_layout)
    protected LinearLayout button_layout;
    @Bind(R.id.card_title)
    TextView card_title;
    @Bind(R.id.change_exp)
    protected TextView change_exp;
    @Bind(R.id.change_price)
    StwTextView change_price;
    @Bind(R.id.close_time)
    TextView close_time;
    @Bind(R.id.close_time_layout)
    LinearLayout close_time_layout;
    @Bind(R.id.complete_time)
    TextView complete_time;
    @Bind(R.id.complete_time_layout)
    LinearLayout complete_time_layout;
    @Bind(R.id.connect_service_layout)
    protected LinearLayout connect_service_layout;
    @Bind(R.id.continue_group)
    protected TextView continue_group;
    @Bind(R.id.create_time)
    TextView create_time;
    @Bind(R.id.customer_leave_message_content)
    TextView customer_leave_message_content;
    @Bind(R.id.customer_leave_message_layout)
    LinearLayout customer_leave_message_layout;
    @Bind(R.id.customs_identity_layout)
    protected LinearLayout customs_identity;
    @Bind(R.id.customs_identity_tv)
    protected TextView customs_tv;
    @Bind(R.id.delete_order)
    protected TextView delete_order;
    @Bind(R.id.detail_name)
    protected TextView detail_name;
    @Bind(R.id.details_layout)
    protected LinearLayout details_layout;
    @Bind(R.id.exp_message_layout)
    LinearLayout exp_message_layout;
    @Bind(R.id.exp_name)
    TextView exp_name;
    @Bind(R.id.exp_timer)
    TextView exp_timer;
    @Bind(R.id.expect_income)
    protected TextView expect_income;
    @Bind(R.id.expect_income_money)
    protected StwTextView expect_income_money;
    @Bind(R.id.freight_change_layout)
    LinearLayout freight_change_layout;
    @Bind(R.id.freight_change_price)
    StwTextView freight_change_price;
    @Bind(R.id.freight_price)
    StwTextView freight_price;
    @Bind(R.id.fullname)
    TextView fullname;
    @Bind(R.id.hidden_buy_layout)
    protected LinearLayout hidden_buy_layout;
    @Bind(R.id.invite_group)
    protected TextView invite_group;
    @Bind(R.id.is_private)
    SwitchButton is_private;
    @Bind(R.id.layout_freight_price)
    LinearLayout layout_freight_price;
    @Bind(R.id.layout_group_receive_way)
    protected LinearLayout layout_group_receive_way;
    @Bind(R.id.layout_order_all_price)
    LinearLayout layout_order_all_price;
    @Bind(R.id.layout_taxation)
    LinearLayout layout_taxation;
    @Bind(R.id.member_ship_card_layout)
    LinearLayout member_ship_card_layout;
    @Bind(R.id.member_ship_card_price)
    StwTextView member_ship_card_price;
    @Bind(R.id.member_ship_card_title_layout)
    LinearLayout member_ship_card_title_layout;
    @Bind(R.id.merchant_coupon_layout)
    LinearLayout merchant_coupon_layout;
    @Bind(R.id.merchant_coupon_price)
    StwTextView merchant_coupon_price;
    @Bind(R.id.order_all_price)
    StwTextView order_all_price;
    @Bind(R.id.order_detail_price_layout)
    LinearLayout order_detail_price_layout;
    @Bind(R.id.order_no)
    TextView order_no;
    @Bind(R.id.order_status_bg)
    LinearLayout order_status_bg;
    @Bind(R.id.order_taxation)
    StwTextView order_taxation;
    @Bind(R.id.order_time_layout)
    LinearLayout order_time_layout;
    @Bind(R.id.pay_for_time)
    TextView pay_for_time;
    @Bind(R.id.pay_for_time_layout)
    LinearLayout pay_for_time_layout;
    /**
     * Bound to call_phone_layout even though the field name differs; the click on that id goes to
     * callPhone(View).
     */
    @Bind(R.id.call_phone_layout)
    LinearLayout phoneLayout;
    @Bind(R.id.platform_coupon_layout)
    LinearLayout platform_coupon_layout;
    @Bind(R.id.platform_coupon_price)
    StwTextView platform_coupon_price;
    @Bind(R.id.poundage_image)
    ImageView poundage_image;
    @Bind(R.id.poundage_layout)
    protected LinearLayout poundage_layout;
    @Bind(R.id.poundage_money)
    StwTextView poundage_money;
    @Bind(R.id.poundage_percent)
    TextView poundage_percent;
    @Bind(R.id.price_detail_layout)
    LinearLayout price_detail_layout;
    @Bind(R.id.product_change_price_layout)
    LinearLayout product_change_price_layout;
    @Bind(R.id.product_total_price)
    StwTextView product_total_price;
    @Bind(R.id.product_view)
    LinearLayout product_view;
    @Bind(R.id.scroll_container)
    ScrollView scroll_container;
    @Bind(R.id.seller_leave_message_content)
    TextView seller_leave_message_content;
    @Bind(R.id.seller_leave_message_layout)
    LinearLayout seller_leave_message_layout;
    @Bind(R.id.send_goods)
    protected TextView send_goods;
    @Bind(R.id.send_goods_time)
    TextView send_goods_time;
    @Bind(R.id.send_goods_time_layout)
    LinearLayout send_goods_time_layout;
    @Bind(R.id.service_layout)
    protected LinearLayout service_layout;
    @Bind(R.id.service_order_layout)
    LinearLayout service_order_layout;
    @Bind(R.id.service_time_name)
    TextView service_time_name;
    @Bind(R.id.special_order_nickname)
    TextView special_order_nickname;
    @Bind(R.id.special_order_num)
    TextView special_order_num;
    @Bind(R.id.special_order_timer)
    TextView special_order_timer;
    @Bind(R.id.special_order_user_phone)
    TextView special_order_user_phone;
    @Bind(R.id.store_name)
    protected TextView store_name;
    @Bind(R.id.the_goods)
    StwTextView the_goods;
    @Bind(R.id.the_goods_percent)
    TextView the_goods_percent;
    @Bind(R.id.the_goods_percent_layout)
    protected LinearLayout the_goods_percent_layout;
    @Bind(R.id.top_order_status)
    TextView top_order_status;
    @Bind(R.id.tv_group_receive_way)
    TextView tv_group_receive_way;
    @Bind(R.id.tv_group_receive_way_address)
    TextView tv_group_receive_way_address;
    @Bind(R.id.use_card_price)
    StwTextView use_card_price;

    /**
     * The four ids default to empty strings, so they are non-null even when the arguments lack a
     * key, and onRefresh can pass them straight to the presenter.
     */
    protected String orderId = "";
    protected String storeId = "";
    protected String newProductId = "";
    protected String type = "";
    /**
     * Stays null until the first setOrderDetails call. The click handlers read it, so a tap before
     * loading finishes passes null. seeExpDetail and getService return early on null.
     */
    protected HttpNewOrderDetails orderDetail = null;

    @OnClick(R.id.exp_message_layout)
    void seeExpDetail(View view) {
        // Returns on a fast repeat tap as well as before loading, so one tap cannot open the
        // logistics screen twice.
        if (orderDetail == null || Pub.isFastDoubleClick()) {
            return;
        }
        Fragment fragment = ExpMainPresenter.newInstance(orderDetail.getOrder_id(), type);
        // Setting the target fragment lets the logistics fragment reach this one through
        // getTargetFragment; request code 0 is not checked anywhere in this class.
        fragment.setTargetFragment(this, 0);
        addFragment(fragment);
    }

    @OnClick(R.id.connect_service_layout)
    void connectService(View view) {
        // Passes the possibly-null orderDetail through; getService does the null and double-click
        // checks.
        getService(orderDetail);
    }


    @OnClick(R.id.call_phone_layout)
    void callPhone(View view) {
        callPhone(orderDetail);
    }

    @OnClick(R.id.change_exp)
    void buttonClick(View view) {
        // Does nothing in this class, because setButtonClick is empty here; the storeId and type
        // fields are forwarded for an override to use.
        setButtonClick(orderDetail, storeId, type);
    }

    @OnClick(R.id.send_goods)
    void sendGoodsClick(View view) {
        secondButtonClick(orderDetail);
    }

    @OnClick(R.id.delete_order)
    void deleteOrder(View view) {
        deleteOrder(orderDetail);
    }

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_OrderManagerDetailFragment);
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_new_order_detail;
    }

    @Override
    protected void initView(View fragmentRootView) {
        super.initView(fragmentRootView);
        // The content stays hidden until setOrderDetails makes it visible, so an empty layout is
        // never shown while loading. If the bundle is missing, the method also returns before
        // TryConnect.
        scroll_container.setVisibility(View.GONE);

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Each key is read only if present, so a missing key keeps the field's empty default.
        // Example: arguments with only order_id "88" leave storeId, type and newProductId as "".
        if (bundle.containsKey("order_id")) {
            orderId = bundle.getString("order_id");
        }
        if (bundle.containsKey("store_id")) {
            storeId = bundle.getString("store_id");
        }
        if (bundle.containsKey("type")) {
            type = bundle.getString("type");
        }
        if (bundle.containsKey("new_product_id")) {
            newProductId = bundle.getString("new_product_id");
        }
        TryConnect();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The trailing true flag and the four ids are handed to the presenter as-is. A change to
        // the argument keys in initView therefore changes what is requested here.
        getPresenter().getOrderDetail(orderId, storeId, newProductId, type, true);
    }

    @Override
    public void setOrderDetails(HttpNewOrderDetails details) {

        scroll_container.setVisibility(View.VISIBLE);
        // Must be assigned before addView, because setProductName reads the field rather than a
        // parameter to decide on the group prefix.
        this.orderDetail = details;
        // The server's status text is appended to a resource prefix. changeOrderStatusByGroup may
        // overwrite the whole label right after this for group orders.
        top_order_status.setText(getResString(R.string.tip_order_details_orderStatus) + details.getOrder_status());
        // Order matters: initOrderStatusBg sets the default colors first, so
        // changeOrderStatusByGroup can then override them for group activity orders.
        initOrderStatusBg(details);
        changeOrderStatusByGroup(details);
        // Hides every optional section before the helpers below switch on the ones this order
        // needs. Calling the helpers first would have their work undone.
        initModelView();
        setExp(details);

        setAddress(details);

        setStoreName(details);
        addView(details);
        showView(details);
        showService(details);
        setDetailView(details);
        // The total is written only when present, so an empty value leaves whatever text the view
        // already had.
        if (Pub.IsStringExists(details.getTotal())) {
            order_all_price.setRMBText(details.getTotal());
        }
        showNoChangePrice(details);
        showCoupon(details);
        setCardDetail(details);
        setComment(details);
        showHiden(details);
        showNormalTimer(details);
        showSpecialTimer(details);
        cancelOrder(details);
        showButton(details);
        showTaxation(details);
    }

    private void initOrderStatusBg(HttpNewOrderDetails details) {
        // Status ids are compared as strings. Ids 1 to 3 get the yellow banner, 4 and 5 green, 6
        // gray. Any other value, for example "7", leaves the background and text color unchanged.
        // Example: "5" gives a green background with white text.
        if (Pub.IsStringEmpty(details.getOrder_status_id())) {
            return;
        }


        switch (details.getOrder_status_id()) {
            case "1":
            case "2":
            case "3":
                order_status_bg.setBackgroundResource(R.color.stw_bg_yellow);
                top_order_status.setTextColor(getResources().getColor(R.color.stw_yellow5));
                break;
            case "4":
            case "5":
                order_status_bg.setBackgroundResource(R.color.stw_green);
                top_order_status.setTextColor(Pub.color_font_stw_white_arg);
                break;
            case "6":
                order_status_bg.setBackgroundResource(R.color.gray2);
                top_order_status.setTextColor(Pub.color_font_stw_white_arg);
                break;
        }
    }

    private void changeOrderStatusByGroup(HttpNewOrderDetails details) {
        // Applies only when activity_type parses to 1; every other order keeps the colors chosen
        // by initOrderStatusBg.
        if (Pub.GetInt(details.getActivity_type()) != 1) {
            return;
        }
        // Activity status 0 with order status "2" replaces the label with a hard-coded in-progress
        // text and a green banner, then returns. Activity status 0 with any other order status
        // falls through to the check below, which fails, so the default banner stays.
        if (Pub.GetInt(details.getActivity_status()) == 0) {
            if (TextUtils.equals(details.getOrder_status_id(), "2")) {
                UiUtils.setText(top_order_status, "拼团中");
                order_status_bg.setBackgroundResource(R.color.stw_green);
                top_order_status.setTextColor(Pub.color_font_stw_white_arg);
                return;
            }
        }
        // Activity status 3 overrides the label and turns the banner gray whatever the order
        // status is, for example both for "2" and for "6".
        if (Pub.GetInt(details.getActivity_status()) == 3) {
            UiUtils.setText(top_order_status, "拼团失败（已退款）");
            order_status_bg.setBackgroundResource(R.color.gray2);
            top_order_status.setTextColor(Pub.color_font_stw_white_arg);
        }
    }

    @Override
    public void cancelOrderSuccess() {
        // Broadcasts the cancellation with the order type as its String parameter, so other
        // screens listening for this event id can react.
        Event event = Event.create(R.id.event_cancel_order_success);
        event.putParam(String.class, type);
        EventWrapper.post(event);
        setNotice("取消订单成功");
        // Reloads the order only when a store id was supplied in the arguments. Without one, only
        // the event and the notice happen.
        if (Pub.IsStringExists(storeId)) {
            onRefresh();
        }

    }

    @Override
    public void confirmReceiptSuccess() {

    }

    @Override
    public void deleteOrderSuccess() {

    }

    @Override
    public NewOrderDetailPresent createPresenter() {
        return new NewOrderDetailPresent(this);
    }

    @Override
    public void hidingStatue(boolean showing) {

    }

    @Override
    public void remindState(boolean showing) {

    }


    /**
     * Resets the optional sections to GONE on every load, so a refreshed order does not keep
     * sections from the previous one. Rows inside order_time_layout and layout_taxation are not
     * reset here; showTaxation handles its own row.
     */
    protected void initModelView() {
        service_layout.setVisibility(View.GONE);
        service_order_layout.setVisibility(View.GONE);

        button_layout.setVisibility(View.GONE);
        hidden_buy_layout.setVisibility(View.GONE);
        exp_message_layout.setVisibility(View.GONE);
        address_layout.setVisibility(View.GONE);
        customer_leave_message_layout.setVisibility(View.GONE);
        seller_leave_message_layout.setVisibility(View.GONE);
        order_time_layout.setVisibility(View.GONE);
        change_exp.setVisibility(View.GONE);
        send_goods.setVisibility(View.GONE);
        continue_group.setVisibility(View.GONE);
        invite_group.setVisibility(View.GONE);
        product_change_price_layout.setVisibility(View.GONE);
        details_layout.setVisibility(View.GONE);
        freight_change_layout.setVisibility(View.GONE);
        merchant_coupon_layout.setVisibility(View.GONE);
        platform_coupon_layout.setVisibility(View.GONE);
        price_detail_layout.setVisibility(View.GONE);
        order_detail_price_layout.setVisibility(View.GONE);
        member_ship_card_layout.setVisibility(View.GONE);
        member_ship_card_title_layout.setVisibility(View.GONE);


    }

    public void addView(final HttpNewOrderDetails orderDetail) {
        List<HttpOrderProduct> orderProducts = orderDetail.getOrder_product();
        // A null or empty product list returns before removeAllViews, so the rows already in
        // product_view stay as they were.
        if (orderProducts == null || orderProducts.size() == 0) {
            return;
        }
        // Clears previous rows so a refresh rebuilds the list rather than appending duplicates.
        product_view.removeAllViews();
        for (final HttpOrderProduct orderProduct : orderProducts) {
            // Inflates with a null root and attachToRoot false; the row is attached by the addView
            // call at the end of the loop.
            View child = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.fragment_new_order_detail_view, null, false);
            final LinearLayout order_all_ll = (LinearLayout) child.findViewById(R.id.order_all_ll);
            ImageView product_image = (ImageView) child.findViewById(R.id.product_image);
            LinearLayout normal_order = (LinearLayout) child.findViewById(R.id.normal_order);
            TextView product_name = (TextView) child.findViewById(R.id.product_name);
            StwTextView price = (StwTextView) child.findViewById(R.id.price);
            CountTextView count = (CountTextView) child.findViewById(R.id.count);
            TextView product_size = (TextView) child.findViewById(R.id.product_size);
            LinearLayout special_order = (LinearLayout) child.findViewById(R.id.special_order);
            StwTextView total_price = (StwTextView) child.findViewById(R.id.total_price);
            StwTextView real_pay_price = (StwTextView) child.findViewById(R.id.real_pay_price);
            TextView detail_pay_name = (TextView) child.findViewById(R.id.detail_pay_name);
            LinearLayout exp_button_layout = (LinearLayout) child.findViewById(R.id.exp_button_layout);
            TextView exp = (TextView) child.findViewById(R.id.exp);
            TextView apply_refund = (TextView) child.findViewById(R.id.apply_refund);
            // This local shadows the fragment's change_exp field, so the code below acts on the
            // per-row button, not the one in the button bar.
            TextView change_exp = (TextView) child.findViewById(R.id.change_exp);

            // Every row starts with both variants and all optional widgets hidden; the
            // service_type branch below then reveals one variant.
            normal_order.setVisibility(View.GONE);
            special_order.setVisibility(View.GONE);
            product_size.setVisibility(View.GONE);
            apply_refund.setVisibility(View.GONE);
            exp_button_layout.setVisibility(View.VISIBLE);
            exp.setVisibility(View.GONE);
            change_exp.setVisibility(View.GONE);
            // Both hooks are empty in this class and receive the row's views so an override can
            // attach per-product actions.
            addViewButtonClick(orderDetail, apply_refund, orderProduct);
            changeExpClick(orderDetail, change_exp, orderProduct);
            // Service type 0 builds a normal goods row with name, price, count and logistics. Any
            // other value builds a special row that shows the order's total and real total instead
            // of per-product data.
            if (Pub.GetInt(orderProduct.getService_type()) == 0) {
                HttpLogistics logistics = orderProduct.getLogistics();
                // The shipped line appears only when logistics exist and carry a tracking number;
                // it joins the carrier code and number with spaces.
                if (logistics != null && Pub.IsStringExists(logistics.getExp_no())) {
                    exp.setVisibility(View.VISIBLE);
                    exp.setText("已发货  " + logistics.getExp_code() + " " + logistics.getExp_no());
                }
                normal_order.setVisibility(View.VISIBLE);
                product_name.setText(Html.fromHtml(setProductName(orderProduct)));
                // A missing quantity is shown as "0" rather than passed on empty.
                count.setRMBCount(Pub.IsStringExists(orderProduct.getNumber()) ? orderProduct.getNumber() : "0");
                price.setRMBText(orderProduct.getSku_price());
                if (Pub.IsStringExists(orderProduct.getAttr())) {
                    product_size.setVisibility(View.VISIBLE);
                    product_size.setText("规格：" + orderProduct.getAttr());
                }
                // For activity types 5 and 6, the size line is reused to show the order's card
                // info. This overwrites any spec text set just above, and an empty card info
                // clears it.
                if (Pub.GetInt(orderDetail.getActivity_type()) == 5 || Pub.GetInt(orderDetail.getActivity_type()) == 6) {
                    product_size.setVisibility(View.VISIBLE);
                    product_size.setText(Pub.IsStringExists(orderDetail.getCard_info()) ? orderDetail.getCard_info() : "");
                }
                setButtonText(orderDetail, orderProduct, orderDetail.getReal_order_id(), apply_refund, exp_button_layout);
                setChangeExp(orderDetail, orderProduct, change_exp, exp_button_layout);
                order_all_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Pub.isFastDoubleClick()) {
                            return;
                        }
                        // Group activity orders with a positive activity id open the group product
                        // detail for that activity; every other normal row opens the plain product
                        // detail.
                        if (Pub.GetInt(orderDetail.getActivity_type()) == 1 && Pub.GetInt(orderDetail.getActivity_id()) > 0) {
                            //跳转到团购详情
                            StwActivityChangeUtil.goToShoppingProductDetailActivity(getContext(), orderProduct.getProduct_id(), orderDetail.getActivity_id());
                        } else {
                            StwActivityChangeUtil.goToProductDetailActivity(getContext(), orderProduct.getProduct_id());
                        }
                    }
                });
            } else {
                // The label choice depends on the product's own status id: "6" gets one label, and
                // anything else, including an empty id, gets the other.
                if (Pub.IsStringExists(orderProduct.getOrder_status_id()) && TextUtils.equals(orderProduct.getOrder_status_id(), "6")) {
                    detail_pay_name.setText("应付金额：");
                } else {
                    detail_pay_name.setText("实付金额：");
                }
                special_order.setVisibility(View.VISIBLE);
                total_price.setRMBText(orderDetail.getTotal());
                real_pay_price.setRMBText(orderDetail.getReal_total());

                order_all_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Pub.isFastDoubleClick()) {
                            return;
                        }
                        // The special row navigates only when store_properties is non-empty,
                        // opening the store index for the order's store id; otherwise the tap does
                        // nothing.
                        if (!Pub.IsStringEmpty(orderDetail.getStore_properties())) {
                            StoreParams storeParams = new StoreParams();
                            storeParams.setStore_id(orderDetail.getStore_id());
                            StwActivityChangeUtil.toStoreIndexActivity(getHoldingActivity(), storeParams, false);
                        }
                    }
                });
            }
            // The image is loaded for both row variants, including special rows, which do not show
            // the name or price.
            GlideHelp.ShowImage(this, orderProduct.getProduct_pic(), product_image, GlideHelp.Image_lV2);
            product_view.addView(child);
        }
    }

    protected String setProductName(HttpOrderProduct product) {
        String group_image = "";
        // Reads the orderDetail field, not the product. Example: activity type 2 and product name
        // "Tea" give a colored group tag followed by Tea wrapped in a #333333 font tag; other
        // types give only the wrapped name.
        if (Pub.GetInt(orderDetail.getActivity_type()) == 1 || Pub.GetInt(orderDetail.getActivity_type()) == 2) {
            group_image = "<font color=\"#d92925\">【拼团】</font>";
        }
        String img_topic = String.format("%s<font color=\"#333333\">%s</font>", group_image, product.getProduct_name());
        return img_topic;
    }

    public void searchExp(List<HttpOrderProduct> products) {
        if (products == null) {
            return;
        }
        // The view-logistics button appears for two or more products, or for exactly one that
        // OrderListPresent.isFree reports as not free. An empty list or a single free product
        // changes nothing.
        if (products.size() > 1 || (products.size() == 1 && !OrderListPresent.isFree(products))) {
            change_exp.setText("查看物流");
            change_exp.setVisibility(View.VISIBLE);
            button_layout.setVisibility(View.VISIBLE);
        }
    }

    public void setExp(HttpNewOrderDetails details) {
        if (Pub.GetInt(details.getActivity_type()) >= 4 && Pub.GetInt(details.getActivity_type()) <= 6) {
            //这三个特殊订单都不显示物流
            exp_message_layout.setVisibility(View.GONE);
            return;
        }
        // Orders that hasExp rejects leave the section hidden, as initModelView left it.
        if (!getPresenter().hasExp(details.getOrder_product())) {
            return;
        }
        //显示物流
        exp_message_layout.setVisibility(View.VISIBLE);
        List<HttpExpData> logList = details.getLogistic_list();
        // If the order has no logistics packages, or only an empty entry list, the row shows the
        // no-logistics text rather than a timer.
        if (logList == null || logList.size() == 0) {
            UiUtils.setText(exp_name, getResString(R.string.tip_no_exp));
            return;
        }
        // Only the first package is read, and the last entry of its list is shown. Example: with
        // three entries, index 2 supplies both the remark and the time.
        List<HttpExp> expList = logList.get(0).getList();
        if (expList != null && expList.size() > 0) {
            int size = expList.size();
            UiUtils.setText(exp_name, expList.get(size - 1).getRemark());
            UiUtils.setText(exp_timer, expList.get(size - 1).getDatetime());
        } else {
            UiUtils.setText(exp_name, getResString(R.string.tip_no_exp));
        }
    }

    public void setAddress(final HttpNewOrderDetails orderDetail) {
        // The address section is built only for service types 0, 2 and 3; other types return and
        // keep it hidden.
        if (Pub.GetInt(orderDetail.getService_type()) != 0 && Pub.GetInt(orderDetail.getService_type()) != 2 && Pub.GetInt(orderDetail.getService_type()) != 3) {
            return;
        }

        if (Pub.GetInt(orderDetail.getActivity_type()) >= 4 && Pub.GetInt(orderDetail.getActivity_type()) <= 6) {
            //这三个特殊订单都不显示地址
            address_layout.setVisibility(View.GONE);
            return;
        } else {
            address_layout.setVisibility(View.VISIBLE);
        }
        UiUtils.setText(fullname, orderDetail.getFullname());
        UiUtils.setText(address_telephone, orderDetail.getTelephone());
        address_telephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callUserPhone(orderDetail);
            }
        });
        // Province, city, area and street are joined with no separator, in that order.
        UiUtils.setText(address, orderDetail.getProvince()
                + orderDetail.getCity() + orderDetail.getArea()
                + orderDetail.getAddress());

        if (Pub.GetInt(orderDetail.getActivity_type()) == 1) {
            layout_group_receive_way.setVisibility(View.VISIBLE);
            // Shipping type 0 marks pickup. The address link opens a dialog built from the
            // self_pickup contact and the order's address, and its confirm button dials the pickup
            // phone. Any other value shows the delivery text and hides the link.
            if (orderDetail.getActivity_shipping_type() == 0) {
                tv_group_receive_way.setText("社区自提");
                tv_group_receive_way_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check happens at tap time, so an order without pickup data makes the
                        // link do nothing instead of building the dialog.
                        if (orderDetail.getSelf_pickup() == null) {
                            return;
                        }
                        DialogModel dialogModel = new DialogModel()
                                .setMessage(String.format("联系人：%s\n联系电话：%s\n自提地址：%s", orderDetail.getSelf_pickup().getFullname(), orderDetail.getSelf_pickup().getTelephone(), orderDetail.getAddress()))
                                .setSureText("拨打电话")
                                .setCancelText(getResString(R.string.tip_cancel))
                                .setSureClickListen(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        StwActivityChangeUtil.call(getHoldingActivity(), orderDetail.getSelf_pickup().getTelephone());
                                    }
                                });
                        ShowDialog(dialogModel);
                    }
                });
            } else {
                tv_group_receive_way.setText("配送");
                tv_group_receive_way_address.setVisibility(View.GONE);
            }
        }
    }

    public void showView(HttpNewOrderDetails details) {
        // Non-service orders (type other than 1) show the price, price-detail and time sections,
        // and add the details section unless status is 6. Service orders show the service section,
        // and add price and details only for status 4 or 5.
        if (Pub.GetInt(details.getService_type()) != 1) {
            price_detail_layout.setVisibility(View.VISIBLE);
            order_detail_price_layout.setVisibility(View.VISIBLE);
            order_time_layout.setVisibility(View.VISIBLE);
            if (Pub.GetInt(details.getOrder_status_id()) != 6) {
                details_layout.setVisibility(View.VISIBLE);
            }
        } else {
            service_order_layout.setVisibility(View.VISIBLE);
            if (Pub.GetInt(details.getOrder_status_id()) == 4 || Pub.GetInt(details.getOrder_status_id()) == 5) {
                price_detail_layout.setVisibility(View.VISIBLE);
                details_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setStoreName(HttpNewOrderDetails details) {

    }

    public void showNoChangePrice(HttpNewOrderDetails details) {
        product_total_price.setRMBText(details.getProduct_total());
        // The presenter's free check wins. Otherwise a freight above zero is shown as money, and
        // zero or an unparseable value, with 0 as the fallback, shows the package-mail text.
        // Example: "0.00" shows the package-mail text, "8" shows the amount.
        if (getPresenter().isFree(details.getOrder_product())) {
            freight_price.setText(getResString(R.string.tip_free_postage));
        } else {
            if (Pub.GetDouble(details.getFreight(), 0) > 0) {
                freight_price.setRMBText(details.getFreight());
            } else {
                freight_price.setText(getResString(R.string.tip_package_mail));
            }

        }
    }

    public void showCoupon(HttpNewOrderDetails details) {
        // The merchant coupon row appears only for a positive amount and shows the raw server
        // string after a minus and yen sign. Example: "5.00" shows -¥5.00.
        if (Pub.GetDouble(details.getStore_coupon()) > 0) {
            merchant_coupon_layout.setVisibility(View.VISIBLE);
            merchant_coupon_price.setText("-¥" + details.getStore_coupon());
        }
    }

    public void setComment(HttpNewOrderDetails details) {
        // The customer and seller message rows are shown independently, each only when its text is
        // non-empty.
        if (Pub.IsStringExists(details.getComment())) {
            customer_leave_message_content.setText(details.getComment());
            customer_leave_message_layout.setVisibility(View.VISIBLE);
        }
        if (Pub.IsStringExists(details.getDelivery_remark())) {
            seller_leave_message_layout.setVisibility(View.VISIBLE);
            seller_leave_message_content.setText(details.getDelivery_remark());
        }
    }

    public void setDetailView(HttpNewOrderDetails details) {

    }

    public void getService(HttpNewOrderDetails details) {
        // Guards against a tap before the order has loaded and against double taps, then opens the
        // chat room with the whole order.
        if (details == null||Pub.isFastDoubleClick()) {
            return;
        }
        StwActivityChangeUtil.toChartRoomActivity(getContext(), details, false);
    }

    public void showHiden(HttpNewOrderDetails details) {

    }

    public void showService(HttpNewOrderDetails details) {

    }

    /**
     * Order number and creation time are always written. The pay, ship, receive and close rows are
     * only switched on here when their date exists, never switched off.
     */
    public void showNormalTimer(HttpNewOrderDetails details) {
        UiUtils.setText(order_no, details.getOrder_no());
        UiUtils.setText(create_time, details.getCreated_at());
        if (Pub.IsStringExists(details.getPay_date())) {
            pay_for_time_layout.setVisibility(View.VISIBLE);
            pay_for_time.setText(details.getPay_date());
        }
        if (Pub.IsStringExists(details.getDeliver_date())) {
            send_goods_time_layout.setVisibility(View.VISIBLE);
            send_goods_time.setText(details.getDeliver_date());
        }
        if (Pub.IsStringExists(details.getReceiver_date())) {
            complete_time_layout.setVisibility(View.VISIBLE);
            complete_time.setText(details.getReceiver_date());
        }
        if (Pub.IsStringExists(details.getClose_date())) {
            close_time_layout.setVisibility(View.VISIBLE);
            close_time.setText(details.getClose_date());
        }
    }

    public void showSpecialTimer(HttpNewOrderDetails details) {
        // Fills the service-order fields on every load; they are visible only when showView has
        // shown service_order_layout for service type 1.
        UiUtils.setText(special_order_num, details.getOrder_no());
        UiUtils.setText(special_order_nickname, details.getPayment_name());
        UiUtils.setText(special_order_user_phone, details.getTelephone());
        UiUtils.setText(special_order_timer, details.getCreated_at());
    }

    public void cancelOrder(HttpNewOrderDetails details) {
        // Despite its name, this method only relabels the time row of service-type orders: status
        // 6 gets the cancel-time label, and any other status gets the payment-time label.
        if (Pub.GetInt(details.getService_type()) != 1) {
            return;
        }
        if (Pub.GetInt(details.getOrder_status_id()) == 6) {
            service_time_name.setText("取消时间：");
        } else {
            service_time_name.setText("买单时间：");
        }
    }

    public void showButton(HttpNewOrderDetails details) {

    }

    public void showTaxation(HttpNewOrderDetails details) {
        if (details == null) {
            return;
        }
        // Sets visibility in both branches, so a refresh where the tax drops to zero hides the row
        // again.
        if (Pub.GetDouble(details.getTaxation()) > 0) {
            layout_taxation.setVisibility(View.VISIBLE);
            order_taxation.setRMBText(details.getTaxation());
        } else {
            layout_taxation.setVisibility(View.GONE);
        }
    }

    public void addViewButtonClick(HttpNewOrderDetails orderDetails, TextView view, final HttpOrderProduct orderProduct) {

    }

    public void changeExpClick(HttpNewOrderDetails orderDetails, TextView view, final HttpOrderProduct orderProduct) {

    }

    public void setButtonClick(HttpNewOrderDetails orderDetails, final String storeId, String type) {

    }

    public void secondButtonClick(HttpNewOrderDetails orderDetails) {

    }

    public void setButtonText(HttpNewOrderDetails details, HttpOrderProduct product, String real_order_id, TextView apply_refund, LinearLayout exp_button_layout) {

    }

    public void setChangeExp(HttpNewOrderDetails details, HttpOrderProduct product, TextView change_exp, LinearLayout exp_button_layout) {

    }

    public void setCardDetail(HttpNewOrderDetails details) {
        // Without a card the membership rows stay hidden from initModelView.
        if (details.getCard() == null) {
            return;
        }
        HttpCard card = details.getCard();
        // A positive card discount shows the discount row as a minus-yen amount using the raw
        // string.
        if (Pub.GetDouble(card.getCard_discount()) > 0) {
            member_ship_card_layout.setVisibility(View.VISIBLE);
            member_ship_card_price.setText(String.format("-¥%s", card.getCard_discount()));
        }
        // The title row needs both a card name and a positive card_number. card_number is shown as
        // the paid amount through Pub.getPriceFormat, and the title is the card name followed by a
        // payment suffix.
        if (Pub.IsStringExists(card.getName()) && Pub.GetDouble(card.getCard_number()) > 0) {
            member_ship_card_title_layout.setVisibility(View.VISIBLE);
            card_title.setText(String.format("%s支付", card.getName()));
            use_card_price.setText(String.format("-¥%s", Pub.getPriceFormat(card.getCard_number())));
        }
    }

    /**
     * Empty in this class; callPhone(View) and callUserPhone funnel the call-phone row and the
     * address phone tap here and into callUserPhone, so only an override makes them act.
     */
    public void callPhone(HttpNewOrderDetails orderDetails) {

    }

    public void callUserPhone(HttpNewOrderDetails orderDetail) {
    }

    /**
     * Empty here; the delete button's click reaches this with the possibly-null orderDetail.
     */
    public void deleteOrder(HttpNewOrderDetails orderDetails) {

    }
}
