/*
 * Buyer-side order detail screen built on NewOrderDetailFragment. It overrides the parent's
 * display hooks to choose the bottom buttons from the order status id and the per-product buttons
 * from each product's return status id. Clicks are routed to payment, logistics, refund, comment
 * and group-buy screens, or to presenter calls. Presenter callbacks such as deleteOrderSuccess,
 * confirmReceiptSuccess and remindState report the outcome. The screen reloads through onRefresh
 * after receipt is confirmed or when comment and refund events arrive, and the welfare and subsidy
 * rows stay hidden.
 */
package com.raltevia.eshop.vp.neworder.orderdetail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.orders.HttpNewOrderDetails;
import com.raltevia.eshop.m.http.orders.HttpOrderProduct;
import com.raltevia.eshop.m.http.product.HttpProductSku;
import com.raltevia.eshop.m.http.store.HttpOrderComments;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.neworder.logistics.ExpMainPresenter;
import com.raltevia.eshop.vp.neworder.makeorder.OrderModer;
import com.raltevia.eshop.vp.neworder.orderlist.normalorderlist.OrderListPresent;
import com.raltevia.eshop.vp.neworder.pay.OrderPayFragment;
import com.raltevia.eshop.vp.neworder.refund.ApplyRefundNewPresent;
import com.raltevia.eshop.vp.neworder.refund.RefundProgressPresenter;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;

/**
 * 买家的订单详情：付款、取消、提醒发货、确认收货、查看物流、退款/售后、评价、拼团
 */
public class CustomerOrderDetailFragment extends NewOrderDetailFragment {

    /**
     * The welfare, subsidy and platform coupon rows are all hidden in initModelView; of these,
     * only the coupon row is shown again, by showCoupon.
     */
    @Bind(R.id.welfare_money_layout)
    protected LinearLayout welfareMoneyLayout;
    @Bind(R.id.welfare_money)
    protected StwTextView welfare_money;
    @Bind(R.id.business_subsidies_layout)
    protected LinearLayout business_subsidies_layout;
    @Bind(R.id.business_subsidies)
    protected StwTextView business_subsidies;
    @Bind(R.id.plat_coupon_layout)
    protected LinearLayout platCouponLayout;
    @Bind(R.id.coupon_price)
    protected StwTextView couponPrice;

    /**
     * Binds the logistics row click to the parent's behaviour without changing it.
     */
    @Override
    @OnClick(R.id.exp_message_layout)
    void seeExpDetail(View view) {
        super.seeExpDetail(view);
    }

    /**
     * 拼团中：继续参团（再下一单）/ 邀请好友参团
     */
    @OnClick({R.id.continue_group, R.id.invite_group})
    void continueGroup(View view) {
        // Needs a loaded detail with at least one product; both actions use only the first
        // product.
        if (orderDetail == null || Pub.isFastDoubleClick() || !Pub.IsListExists(orderDetail.getOrder_product())) {
            return;
        }
        HttpOrderProduct orderProduct = orderDetail.getOrder_product().get(0);
        if (view.getId() == R.id.invite_group) {
            // Invite opens the first product's detail page, passing true and the order's activity
            // id.
            StwActivityChangeUtil.goToShoppingProductDetailActivity(getContext(), orderProduct.getProduct_id(), true, orderDetail.getActivity_id());
            return;
        }
        // Joining again builds a fresh one-unit order for the same activity, copies sku id, price
        // and attribute text from the first ordered product, and opens the make-order screen.
        OrderModer orderModer = new OrderModer();
        orderModer.setNumber(1);
        orderModer.setActivity_id(orderDetail.getActivity_id());
        orderModer.setActivity_type(ACTIVITY_TYPE);
        HttpProductSku sku = new HttpProductSku();
        sku.setSku_id(orderProduct.getSku_id());
        sku.setPrice(orderProduct.getSku_price());
        sku.setSku_name_str(orderProduct.getAttr());
        orderModer.setSku(sku);
        StwActivityChangeUtil.toMakeOrderActivity(getContext(), orderModer, false);
    }

    @Override
    protected void initModelView() {
        super.initModelView();
        // These rows start hidden for the buyer; showCoupon may reveal the coupon row later.
        welfareMoneyLayout.setVisibility(View.GONE);
        business_subsidies_layout.setVisibility(View.GONE);
        platCouponLayout.setVisibility(View.GONE);
    }

    /**
     * Does not call super, so the hiding below is all this hook does.
     */
    @Override
    public void setDetailView(HttpNewOrderDetails orderDetails) {
        // 收益明细只给卖家看
        details_layout.setVisibility(View.GONE);
    }

    @Override
    public void showCoupon(HttpNewOrderDetails details) {
        super.showCoupon(details);
        // Sums the platform coupon of every product. For coupons of 2.5 and 1.5 the total of 4
        // shows the row with a minus-prefixed yuan amount formatted by Pub.getPriceFormat. A total
        // of 0, or no products, leaves the row hidden.
        double platCoupon = 0;
        if (Pub.IsListExists(details.getOrder_product())) {
            for (HttpOrderProduct product : details.getOrder_product()) {
                platCoupon += Pub.GetDouble(product.getPlatform_coupon(), 0);
            }
        }
        if (platCoupon > 0) {
            platCouponLayout.setVisibility(View.VISIBLE);
            couponPrice.setText("-¥" + Pub.getPriceFormat(platCoupon));
        }
    }

    /** 匿名购买开关：打开后店铺里不显示这笔购买 */
    @Override
    public void showHiden(final HttpNewOrderDetails details) {
        // Only the customer role sees the anonymous-purchase switch.
        if (!TextUtils.equals("customer", type)) {
            return;
        }
        hidden_buy_layout.setVisibility(View.VISIBLE);
        // Detaching the listener before setChecked stops the saved state from firing
        // getHidingStatus; the listener is then reattached, so only user toggles send a request.
        is_private.setOnCheckedChangeListener(null);
        is_private.setChecked("1".equals(details.getIs_hiding()));
        is_private.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getPresenter().getHidingStatus(details.getOrder_id(), isChecked);
            }
        });
    }

    @Override
    public void showService(HttpNewOrderDetails detail) {
        // Service and contact rows are shown for every service type except 1.
        if (Pub.GetInt(detail.getService_type()) != 1) {
            service_layout.setVisibility(View.VISIBLE);
            connect_service_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void callPhone(final HttpNewOrderDetails orderDetails) {
        // No dialog without a store telephone; the same number fills the message and is dialed on
        // confirm.
        if (orderDetails == null || !Pub.IsStringExists(orderDetails.getStore_telephone())) {
            return;
        }
        ShowDialog(new DialogModel()
                .setMessage(String.format(getResString(R.string.tip_customer_service_content_s), orderDetails.getStore_telephone()))
                .setSureText(getResString(R.string.tip_daile))
                .setCancelText(getResString(R.string.tip_cancel))
                .setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StwActivityChangeUtil.call(getHoldingActivity(), orderDetails.getStore_telephone());
                    }
                }));
    }

    /**
     * 底部按钮：send_goods 为主按钮，delete_order 为次按钮，change_exp 查看物流
     */
    @Override
    public void showButton(HttpNewOrderDetails orderDetails) {
        // Only statuses 1 to 6 set buttons here; any other value changes nothing.
        switch (Pub.GetInt(orderDetails.getOrder_status_id())) {
            case 1: // 待付款
                button_layout.setVisibility(View.VISIBLE);
                send_goods.setText("付款");
                send_goods.setVisibility(View.VISIBLE);
                delete_order.setText("取消订单");
                delete_order.setVisibility(View.VISIBLE);
                break;
            case 2: // 待发货
                // Activity type 1 with activity status 0 shows the continue and invite group
                // buttons instead of a remind button.
                if (Pub.GetInt(orderDetails.getActivity_type()) == 1 && Pub.GetInt(orderDetails.getActivity_status()) == 0) {
                    button_layout.setVisibility(View.VISIBLE);
                    continue_group.setVisibility(View.VISIBLE);
                    invite_group.setVisibility(View.VISIBLE);
                } else if (!NewOrderDetailPresent.allNeedSendGoods(orderDetails.getOrder_product())) {
                    searchExp(orderDetails.getOrder_product());
                } else {
                    button_layout.setVisibility(View.VISIBLE);
                    send_goods.setText("提醒发货");
                    send_goods.setVisibility(View.VISIBLE);
                }
                break;
            case 3: // 待收货
                searchExp(orderDetails.getOrder_product());
                // Logistics are looked up either way; confirm receipt is offered only when the
                // presenter's allEnsureForGoods check passes for the products.
                if (getPresenter().allEnsureForGoods(orderDetails.getOrder_product())) {
                    button_layout.setVisibility(View.VISIBLE);
                    send_goods.setText("确认收货");
                    send_goods.setVisibility(View.VISIBLE);
                }
                break;
            case 4: // 已完成
                searchExp(orderDetails.getOrder_product());
                break;
            // Statuses 5 and 6 share the delete button.
            case 5:
            case 6: // 已关闭
                button_layout.setVisibility(View.VISIBLE);
                delete_order.setText("删除订单");
                delete_order.setVisibility(View.VISIBLE);
                break;
        }
    }

    /** 查看物流 */
    @Override
    public void setButtonClick(HttpNewOrderDetails orderDetails, String storeId, String type) {
        if (orderDetails == null || Pub.isFastDoubleClick()) {
            return;
        }
        // Opens the logistics screen for this order in the customer role.
        addFragment(ExpMainPresenter.newInstance(orderDetails.getOrder_id(), "customer"));
    }

    /** 付款 / 提醒发货 / 确认收货 */
    @Override
    public void secondButtonClick(final HttpNewOrderDetails orderDetails) {
        if (orderDetails == null || Pub.isFastDoubleClick()) {
            return;
        }
        switch (Pub.GetInt(orderDetails.getOrder_status_id())) {
            case 1: {
                // The amount due comes from real_total. For example, "12.50" gives needPay 12.5
                // with payEnd false, while "0" sets payEnd true.
                double waitPay = Pub.GetDouble(orderDetails.getReal_total(), 0);
                OrderModer orderPayModel = new OrderModer();
                orderPayModel.setOrderID(orderDetails.getOrder_id());
                orderPayModel.setNeedPay(waitPay);
                orderPayModel.setPayEnd(waitPay <= 0);
                orderPayModel.setTaxation(orderDetails.getTaxation());
                orderPayModel.setPageFrom(111);
                addFragment(OrderPayFragment.newInstance(orderPayModel));
                break;
            }
            case 2:
                // The outcome returns through remindState.
                getPresenter().remindSendGoods(orderDetails.getOrder_id());
                break;
            case 3: {
                // The warning text depends on whether OrderListPresent.isApplyRefund finds a
                // refund request among the products.
                String message = OrderListPresent.isApplyRefund(orderDetails.getOrder_product())
                        ? "本订单中部分商品你已提交退款/退货申请，确认收货将视为自动放弃退款/退货申请，是否继续？"
                        : "确认收货后将不可申请退换货。";
                ShowDialog(new DialogModel().setMessage(message)
                        .setSureText(getResString(R.string.tip_ok))
                        .setCancelText(getResString(R.string.tip_cancel))
                        .setSureClickListen(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the receipt confirmation for this order in the customer
                                // role.
                                getPresenter().confirmReceipt(orderDetails.getOrder_id(), "master", "", "customer");
                            }
                        }));
                break;
            }
        }
    }

    /** 取消订单 / 删除订单 */
    @Override
    public void deleteOrder(final HttpNewOrderDetails orderDetails) {
        if (orderDetails == null || Pub.isFastDoubleClick()) {
            return;
        }
        // Unpaid orders (status 1) are cancelled, passing the inherited storeId; any other status
        // deletes the order after a warning.
        if (Pub.GetInt(orderDetails.getOrder_status_id()) == 1) {
            ShowDialog(new DialogModel().setMessage("是否取消订单")
                    .setSureText(getResString(R.string.tip_ok))
                    .setCancelText(getResString(R.string.tip_cancel))
                    .setSureClickListen(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getPresenter().cancelOrder(orderDetails.getOrder_id(), "customer", storeId);
                        }
                    }));
        } else {
            ShowDialog(new DialogModel().setMessage("该订单一经删除，不可恢复，请谨慎!")
                    .setCancelable(true)
                    .setCancelText(getResString(R.string.tip_cancel))
                    .setSureClickListen(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getPresenter().deleteOrder(orderDetails.getOrder_id());
                        }
                    }));
        }
    }

    @Override
    public void deleteOrderSuccess() {
        // The deleteOrder flag is set as the result before the fragment is removed, so the
        // previous screen can tell the order is gone.
        Bundle bundle = new Bundle();
        bundle.putBoolean("deleteOrder", true);
        setResult(bundle);
        getFragmentManagerDelegate().removeFragment();
    }

    @Override
    public void confirmReceiptSuccess() {
        // Posts the confirm-goods event for other subscribers, then reloads this detail.
        EventWrapper.post(Event.create(R.id.event_confirm_goods_success));
        setNotice("确认收货成功");
        onRefresh();
    }

    @Override
    public void remindState(boolean showing) {
        setNotice(showing ? "已提醒商家尽快发货" : "已经提醒过商家了，请耐心等待");
    }

    /**
     * 每个商品的按钮：申请退款/售后、评价、查看退款进度
     */
    @Override
    public void addViewButtonClick(final HttpNewOrderDetails orderDetail, TextView bt, final HttpOrderProduct orderProduct) {
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click routing mirrors setButtonText. Return status 8 with order status 2 or 3
                // opens the refund application. Return status 8, 7 or 3 with order status 4 opens
                // comments. Return status 8 with any other order status does nothing, and every
                // remaining case opens refund progress.
                if (Pub.isFastDoubleClick()) {
                    return;
                }
                if (TextUtils.equals(orderProduct.getReturn_status_id(), "8")) {
                    if (TextUtils.equals(orderProduct.getOrder_status_id(), "2") || TextUtils.equals(orderProduct.getOrder_status_id(), "3")) {
                        addFragment(ApplyRefundNewPresent.newInstance(orderProduct.getId(), "", orderDetail.getOrder_id(), orderProduct.getProduct_id()));
                    } else if (TextUtils.equals(orderProduct.getOrder_status_id(), "4")) {
                        orderComment(orderProduct, orderDetail);
                    }
                } else if ((TextUtils.equals(orderProduct.getReturn_status_id(), "7") || TextUtils.equals(orderProduct.getReturn_status_id(), "3"))
                        && TextUtils.equals(orderProduct.getOrder_status_id(), "4")) {
                    orderComment(orderProduct, orderDetail);
                } else {
                    addFragment(RefundProgressPresenter.newInstance(orderProduct.getId(), orderDetail.getOrder_id(), orderProduct.getProduct_id(), "customer", ""));
                }
            }
        });
    }

    @Override
    public void setButtonText(HttpNewOrderDetails detail, HttpOrderProduct orderProduct, String real_order_id, TextView apply_refund, LinearLayout exp_button_layout) {
        String returnStatus = orderProduct.getReturn_status_id();
        String orderStatus = orderProduct.getOrder_status_id();
        if (TextUtils.equals(returnStatus, "8")) {
            // The refund button needs order status 2 or 3 and the product's show-refund flag;
            // status 2 labels it as a refund, status 3 as after-sales.
            if ((TextUtils.equals(orderStatus, "2") || TextUtils.equals(orderStatus, "3")) && orderProduct.isIs_show_refund_button()) {
                apply_refund.setText(TextUtils.equals(orderStatus, "2") ? "申请退款" : "申请售后");
                apply_refund.setVisibility(View.VISIBLE);
                exp_button_layout.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(orderStatus, "4")) {
                showCommendButton(detail, apply_refund, exp_button_layout);
            }
        } else if ((TextUtils.equals(returnStatus, "7") || TextUtils.equals(returnStatus, "3")) && TextUtils.equals(orderStatus, "4")) {
            showCommendButton(detail, apply_refund, exp_button_layout);
        } else if (Pub.IsStringExists(orderProduct.getReturn_status())) {
            apply_refund.setText(orderProduct.getReturn_status());
            apply_refund.setVisibility(View.VISIBLE);
            exp_button_layout.setVisibility(View.VISIBLE);
        }
    }

    /** 显示“评价”按钮 */
    protected void showCommendButton(HttpNewOrderDetails orderDetail, final TextView exp_code, final LinearLayout exp_message_layout) {
        // Restyles the shared per-product TextView as the red comment button.
        exp_code.setVisibility(View.VISIBLE);
        exp_code.setText("评价");
        exp_code.setTextColor(Pub.color_font_stw_main_arg);
        exp_code.setBackgroundResource(R.drawable.red_button_no_padding_has_conner);
        exp_message_layout.setVisibility(View.VISIBLE);
    }

    /** 去评价某个商品 */
    protected void orderComment(HttpOrderProduct orderProduct, HttpNewOrderDetails orderDetail) {
        // Builds the comment target from the store, order, product and order-product ids plus the
        // product's service type.
        HttpOrderComments comments = new HttpOrderComments();
        comments.setStore_id(orderDetail.getStore_id());
        comments.setProduct_id(orderProduct.getProduct_id());
        comments.setOrder_id(orderDetail.getOrder_id());
        comments.setOrder_product_id(orderProduct.getId());
        comments.setService_type(orderProduct.getService_type());
        StwActivityChangeUtil.toNewOrderCommentsActivity(getHoldingActivity(), comments, false);
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    public void onEventPosting(Event event) {
        // Parent handling runs first; this screen also refreshes after comment or refund events,
        // but only once an order id is set.
        super.onEventPosting(event);
        switch (event._id) {
            case R.id.event_add_order_comment_success:
            case R.id.event_apply_refund_success:
            case R.id.event_handle_refund:
                if (Pub.IsStringExists(orderId)) {
                    onRefresh();
                }
                break;
        }
    }
}
