/*
 * Renders each customer order row for the list inherited from OrderListFragment and turns button
 * taps into presenter calls or navigation to other screens. initAdapter binds one row: it shows
 * the store name and wires every click listener, then setOrderItemButton picks button labels and
 * visibility from the order status id. The same status id later drives setSendButtonClick, so the
 * labels chosen for a row must stay in step with the actions run on tap. Presenter callbacks
 * report counts by posting events. Incoming success events, or a detail-screen result carrying
 * "deleteOrder", call refresh, which reloads the list for the inherited orderStatusId.
 */
package com.raltevia.eshop.vp.neworder.orderlist.normalorderlist;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.HttpOrderStatusCount;
import com.raltevia.eshop.m.http.orders.HttpOrderProduct;
import com.raltevia.eshop.m.http.orders.HttpOrders;
import com.raltevia.eshop.m.http.product.HttpProductSku;
import com.raltevia.eshop.m.http.store.HttpOrderComments;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.UiUtils;
import com.raltevia.eshop.vp.neworder.logistics.ExpMainPresenter;
import com.raltevia.eshop.vp.neworder.makeorder.OrderModer;
import com.raltevia.eshop.vp.neworder.orderdetail.CustomerOrderDetailFragment;
import com.raltevia.eshop.vp.neworder.orderdetail.NewOrderDetailPresent;
import com.raltevia.eshop.vp.neworder.pay.OrderPayFragment;
import com.raltevia.eshop.vp.store.StoreParams;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;

import java.util.HashMap;
import java.util.List;

/**
 * Customer-side order list. Row binding and button actions are split by status id: "1", "2", "3"
 * and "4" are handled, and any other value leaves the row's buttons as bound.
 */
public class CustomerOrderListFragment extends OrderListFragment {

    /**
     * Order status id that, together with activity type 1 and activity status 0, shows the
     * continue-group and invite-group buttons.
     */
    private final static String GROUP_STATUS_SUCCESS= "2";

    @Override
    public void initAdapter(final ViewHolder holder,final HttpOrders httporders) {
        // The button bar is made visible on every bind; setOrderItemButton below then sets which
        // buttons inside it show.
        LinearLayout buycommently = (LinearLayout) holder.getView(R.id.button_layout);
        buycommently.setVisibility(View.VISIBLE);
        UiUtils.setText((TextView) holder.getView(R.id.store_name), httporders.getStore_name());
        //指定服务类型时显示联系客服
        if(httporders.getService_type().equals(getResString(R.string.angel_all_order_service_type_normal))){
            TextView v = (TextView) holder.getView(R.id.connect_service);
            v.setVisibility(View.VISIBLE);
        }
        holder.getView(R.id.store_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap arriving too soon after the first is dropped, so the store screen
                // is not opened twice.
                if(Pub.isFastDoubleClick()) {
                    return ;
                }

                StoreParams storeParams = new StoreParams();
                storeParams.setStore_id(httporders.getStore_id());
                StwActivityChangeUtil.toStoreIndexActivity(getHoldingActivity(), storeParams, false);
            }
        });

        holder.getView(R.id.connect_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Pub.isFastDoubleClick()) {
                    return ;
                }
                // Without a phone number the tap does nothing; with one, a confirm dialog shows
                // the number and dials it on confirm.
                if(httporders != null && com.raltevia.library.base.app.Pub.IsStringExists(httporders.getWeidian_telephone())) {

                    ShowDialog(new DialogModel()
                            .setMessage(String.format(getResString(R.string.tip_customer_service_content_s), httporders.getWeidian_telephone()))
                            .setSureText(getResString(R.string.tip_daile))
                            .setCancelText(getResString(R.string.tip_cancel))
                            .setSureClickListen(new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    StwActivityChangeUtil.call(getHoldingActivity(), httporders.getWeidian_telephone());
                                }
                            }));
                }
            }
        });

        //取消订单按钮
        holder.getView(R.id.cancel_order_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Pub.isFastDoubleClick()) {
                    return ;
                }
                // Status "1" cancels the order after confirmation. Any other status opens the
                // logistics screen for the first product's real order id, and nothing happens when
                // the product list is empty or its first entry is null.
                if (TextUtils.equals(httporders.getOrder_status_id(), "1")) { // 待付款时可以取消订单，其他情况查看物流
                    ShowDialog(new DialogModel()
                            .setMessage("是否取消订单")
                            .setSureText(getResString(R.string.tip_ok))
                            .setCancelText(getResString(R.string.tip_cancel))
                            .setSureClickListen(new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The "customer" source and the inherited storeId go to the
                                    // presenter. A later event_cancel_order_success whose source
                                    // is "customer" refreshes this list.
                                    getPresenter().cancelOrder(httporders.getOrder_id(), "customer", storeId);
                                }
                            })
                    );

                } else if (Pub.IsListExists(httporders.getOrder_product()) && httporders.getOrder_product().get(0) != null) {
                    addFragment(ExpMainPresenter.newInstance(httporders.getOrder_product().get(0).getReal_order_id(), "customer"));
                }

            }
        });

        //付款/提醒发货/确认收货按钮
        holder.getView(R.id.send_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Pub.isFastDoubleClick()) {
                    return ;
                }

                // The action for this button depends on the status id, matching the label
                // setOrderItemButton gave it.
                setSendButtonClick(httporders);
            }
        });
        
        // The delete button is hidden before setOrderItemButton runs, so each bind starts with it
        // hidden and the status switch decides the rest.
        holder.getView(R.id.tv_delete_order).setVisibility(View.GONE);
        setOrderItemButton(holder, httporders);

        holder.getView(R.id.tv_delete_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelable and only the confirm listener deletes, so dismissing it
                // leaves the order untouched.
                ShowDialog(new DialogModel()
                        .setMessage("该订单一经删除，不可恢复，请谨慎!")
                        .setCancelable(true)
                        .setCancelText("取消")
                        .setSureClickListen(new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                getPresenter().deleteOrder(httporders.getOrder_id());
                            }
                        })
                );
            }
        });

        // Both group buttons show only when all three checks pass. For example, activity type "1",
        // activity status "0" and status id "2" show them, while a status id of "3" does not.
        if(Pub.GetInt(httporders.getActivity_type()) == 1 && Pub.GetInt(httporders.getActivity_status()) == 0 && TextUtils.equals(httporders.getOrder_status_id(),GROUP_STATUS_SUCCESS)){
            holder.getView(R.id.continue_group).setVisibility(View.VISIBLE);
            holder.getView(R.id.invite_group).setVisibility(View.VISIBLE);
        }

        holder.getView(R.id.continue_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(httporders == null||Pub.isFastDoubleClick()) return;
                // Builds a fresh order for the same group activity: quantity 1, activity type "1",
                // and the activity id copied from this order.
                OrderModer orderModer = new OrderModer();
                orderModer.setHttpOrders(httporders);
                orderModer.setNumber(1);
                orderModer.setActivity_id(httporders.getActivity_id());
                orderModer.setActivity_type("1");
                // The sku is rebuilt from the first product's sku id, price and attribute text.
                // With no products, no sku is set on the order.
                if(Pub.IsListExists(httporders.getOrder_product())){
                    HttpOrderProduct httpOrderProduct = httporders.getOrder_product().get(0);
                    HttpProductSku httpProductSku = new HttpProductSku();
                    httpProductSku.setSku_id(httpOrderProduct.getSku_id());
                    httpProductSku.setPrice(httpOrderProduct.getSku_price());
                    httpProductSku.setSku_name_str(httpOrderProduct.getAttr());
                    orderModer.setSku(httpProductSku);
                }

                StwActivityChangeUtil.toMakeOrderActivity(getContext(),orderModer,false);
            }
        });

        holder.getView(R.id.invite_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the first product's detail with the order's activity id. With no products
                // the tap does nothing.
                if(Pub.IsListExists(httporders.getOrder_product())){
                    HttpOrderProduct httpOrderProduct = httporders.getOrder_product().get(0);
                    StwActivityChangeUtil.goToShoppingProductDetailActivity(getContext(), httpOrderProduct.getProduct_id(),true,httporders.getActivity_id());
                }
            }
        });
    }

    /**
     * Sets button labels and visibility per status. An empty status id returns at once, leaving
     * the state bound in initAdapter.
     */
    private void setOrderItemButton(ViewHolder holder, HttpOrders httpOrders) {
        if(com.raltevia.library.base.app.Pub.IsStringEmpty(httpOrders.getOrder_status_id())) {
            return ;
        }
        List<HttpOrderProduct> order_products = httpOrders.getOrder_product();
        switch (httpOrders.getOrder_status_id()){
            case "1": //待付款
                ((TextView)holder.getView(R.id.send_goods)).setText("付款");
                ((TextView)holder.getView(R.id.cancel_order_button)).setText("取消订单");
                ((TextView)holder.getView(R.id.cancel_order_button)).setVisibility(View.VISIBLE);
                ((TextView)holder.getView(R.id.send_goods)).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.getView(R.id.button_layout)).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_delete_order).setVisibility(View.GONE);
                break;
            case "2": // 待发货
                // A group-activity order, with activity type 1 and activity status 0, has its send
                // button hidden rather than offering the reminder.
                if(Pub.GetInt(httpOrders.getActivity_type()) == 1 && Pub.GetInt(httpOrders.getActivity_status()) == 0){
                    ((TextView)holder.getView(R.id.send_goods)).setVisibility(View.GONE);
                }else if(!NewOrderDetailPresent.allNeedSendGoods(httpOrders.getOrder_product())) {
                    searchExp((LinearLayout) holder.getView(R.id.button_layout), (TextView)holder.getView(R.id.cancel_order_button), httpOrders.getOrder_product());
                } else {
                    ((LinearLayout) holder.getView(R.id.button_layout)).setVisibility(View.VISIBLE);
                    ((TextView)holder.getView(R.id.send_goods)).setVisibility(View.VISIBLE);
                    ((TextView)holder.getView(R.id.send_goods)).setText("提醒发货");
                }
                holder.getView(R.id.tv_delete_order).setVisibility(View.GONE);
                break;
            case "3": // 待收货
                // searchExp runs first, and the confirm button is added on top only when every
                // product passes the presenter's allEnsureForGoods check.
                searchExp((LinearLayout) holder.getView(R.id.button_layout), (TextView)holder.getView(R.id.cancel_order_button), order_products);
                // getPresenter() is cast to OrderListPresent here, so the presenter in use must be
                // that type.
                if(((OrderListPresent)getPresenter()).allEnsureForGoods(order_products)) {
                    ((TextView)holder.getView(R.id.send_goods)).setText("确认收货");
                    ((TextView)holder.getView(R.id.send_goods)).setVisibility(View.VISIBLE);
                    ((LinearLayout) holder.getView(R.id.button_layout)).setVisibility(View.VISIBLE);
                }
                holder.getView(R.id.tv_delete_order).setVisibility(View.GONE);
                break;
            // This branch does not touch the delete button, so it keeps the hidden state set in
            // initAdapter.
            case "4": // 待评论
                ((LinearLayout) holder.getView(R.id.button_layout)).setVisibility(View.VISIBLE);
                ((TextView)holder.getView(R.id.send_goods)).setText("评价");
                ((TextView)holder.getView(R.id.send_goods)).setVisibility(View.VISIBLE);
                searchExp((LinearLayout) holder.getView(R.id.button_layout), (TextView)holder.getView(R.id.cancel_order_button), order_products);
                break;
        }
    }
    
    /**
     * Runs the send-button action for the order's status id, with one case per label set in
     * setOrderItemButton.
     */
    private void setSendButtonClick(final HttpOrders mHttpOrders) {
        if(com.raltevia.library.base.app.Pub.IsStringEmpty(mHttpOrders.getOrder_status_id())) {
            return ;
        }
        switch (mHttpOrders.getOrder_status_id()){
            case "1": // 待付款--去付款
                OrderModer orderPayModel = new OrderModer();
                // Without an order id a notice is shown and the pay screen is not opened.
                if(com.raltevia.library.base.app.Pub.IsStringEmpty(mHttpOrders.getOrder_id())) {
                    setNotice(getResString(R.string.notice_order_details_not_find_orderId));
                    return ;
                }
                // 计算商城币
                double jhb_number = Pub.GetDouble(mHttpOrders.getJhb_number(), 0);
                // The flag is set only above 0.0001, so 0.00005 leaves it off while 0.5 turns it
                // on.
                if(jhb_number > 0.0001) {
                    orderPayModel.setIs_jhb(true);
                } else {
                    orderPayModel.setIs_jhb(false);
                }
                // 计算会员卡
                double card_number = Pub.GetDouble(mHttpOrders.getCard_number());
                // 计算待付金额
                double wait_pay = Pub.GetDouble(mHttpOrders.getReal_total(), 0);
                // For example, real_total "0" gives payEnd true and needPay 0, while "12.5" gives
                // payEnd false and needPay 12.5. Any positive card_number turns on the vip-pay
                // flag.
                orderPayModel.setVipPay(card_number > 0);
                orderPayModel.setPayEnd(wait_pay <= 0);
                orderPayModel.setNeedPay(wait_pay);
                orderPayModel.setOrderID(mHttpOrders.getOrder_id());
                orderPayModel.setHttpOrders(mHttpOrders);
                orderPayModel.setPageFrom(111);
                if (mHttpOrders.getOrder_product() != null && mHttpOrders.getOrder_product().size() > 0) {
                    // Taxation comes from the first product alone, and is only set when the
                    // product list is non-empty.
                    orderPayModel.setTaxation(mHttpOrders.getOrder_product().get(0).getTaxation());
                }
                addFragment(OrderPayFragment.newInstance(orderPayModel));
                break;
            case "2": // 提醒发货
                getPresenter().remindSendGoods(mHttpOrders.getOrder_id());
                break;
            case "3": // 待收货 --确认收货
                OrderListPresent presenter = getPresenter();
                // isApplyRefund only picks the warning text. Both dialogs make the same
                // confirmReceipt call on confirm, and its success event,
                // event_confirm_goods_success, refreshes this list.
                if (OrderListPresent.isApplyRefund(mHttpOrders.getOrder_product())) {
                    ShowDialog(new DialogModel()
                            .setMessage("本订单中部分商品你已提交退款/退货申请，确认收货将视为自动放弃退款/退货申请，是否继续？")
                            .setSureText(getResString(R.string.tip_ok))
                            .setCancelText(getResString(R.string.tip_cancel))
                            .setSureClickListen(new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    getPresenter().confirmReceipt(mHttpOrders.getOrder_id(), "master", "", "customer");
                                }
                            })
                    );
                } else {
                    ShowDialog(new DialogModel()
                            .setMessage("确认收货后将不可申请退换货。")
                            .setSureText(getResString(R.string.tip_ok))
                            .setCancelText(getResString(R.string.tip_cancel))
                            .setSureClickListen(new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    getPresenter().confirmReceipt(mHttpOrders.getOrder_id(), "master", "", "customer");
                                }
                            })
                    );
                }

                break;
            case "4": // 待评论
                // Normal-service orders open the order detail screen, where the review happens.
                // Other service types go straight to the comment screen.
                if(mHttpOrders.getService_type().equals(getResString(R.string.angel_all_order_service_type_normal))){
                    HashMap<String,String> params = new HashMap<>();
                    params.put("order_id",mHttpOrders.getOrder_id());
                    params.put("store_id",mHttpOrders.getStore_id());
                    params.put("type","customer");
                    // The cast requires newInstance to return a CustomerOrderDetailFragment for
                    // these params, or a ClassCastException is thrown.
                    CustomerOrderDetailFragment targetFragment = (CustomerOrderDetailFragment) NewOrderDetailPresent.newInstance(params);
                    // Setting this fragment as the target is what delivers the detail screen's
                    // result to onFragmentResult below.
                    targetFragment.setTargetFragment(this,0);
                    addFragment(targetFragment);
                }else{
                    HttpOrderComments httpOrderComment = new HttpOrderComments();
                    setCommently(httpOrderComment, mHttpOrders.getOrder_product(), mHttpOrders);
                }

                break;
        }
    }

    /**
     * 设置购买点评的值
     * @param httpOrderComment
     */
    private void setCommently(HttpOrderComments httpOrderComment, List<HttpOrderProduct> order_products, HttpOrders mHttpOrders) {
        // Only the first product is reviewed. A null or empty list means no screen is opened.
        if(order_products != null && order_products.size() > 0 ) {
            HttpOrderProduct httpOrderProduct = order_products.get(0);
            httpOrderComment.setStore_id(mHttpOrders.getStore_id());
            httpOrderComment.setProduct_id(httpOrderProduct.getProduct_id());
            httpOrderComment.setOrder_id(mHttpOrders.getOrder_id());
            httpOrderComment.setOrder_product_id(httpOrderProduct.getId());
            httpOrderComment.setService_type(httpOrderProduct.getService_type());
            StwActivityChangeUtil.toNewOrderCommentsActivity(getHoldingActivity(), httpOrderComment, false);
        }
    }

    @Override
    public void setOrderStatusCount(HttpOrderStatusCount count) {
        if(null != count) {
            Event event = Event.create(R.id.event_customer_order_count);
            event.putParam(HttpOrderStatusCount.class, count);
            EventWrapper.post(event);
        }

    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    public void onEventPosting(Event event) {
        // The parent handles the event first, then this fragment refreshes for the ids it cares
        // about.
        super.onEventPosting(event);
        switch (event._id) {
            case R.id.event_add_order_comment_success: // 评论成功
            case R.id.event_confirm_goods_success: // 订单确认成功
            case R.id.event_apply_refund_success:{
                refresh();
            }
            break;
            case R.id.event_handle_refund:
            {
                // Only a status param of 0 triggers a reload; any other value leaves the list as
                // it is.
                int statusId = event.getParam(Integer.class);
                if(statusId == 0) {
                    refresh();
                }
            }
            break;
            case R.id.event_cancel_order_success:{
                String pageFrom = event.getParam(String.class);
                // Only cancellations tagged "customer" reload this list, matching the source
                // string this fragment passes to cancelOrder.
                if (Pub.IsStringExists(pageFrom) && TextUtils.equals("customer", pageFrom)) {
                    refresh();
                }
            }
            break;

        }
    }

    /**
     * Reloads the list through the inherited onRefresh for the current status filter, and skips
     * the reload when orderStatusId is empty.
     */
    private void refresh() {
        if(Pub.IsStringExists(orderStatusId)) {
            onRefresh(orderStatusId);
        }
    }

    @Override
    public void onFragmentResult(Bundle bundle, int requestCode) {
        super.onFragmentResult(bundle, requestCode);
        // The detail screen signals a deleted order through the "deleteOrder" key, and the list
        // then reloads so the removed row disappears.
        if(bundle != null && bundle.containsKey("deleteOrder")) {
            refresh();
        }
    }

    /**
     * 当前拼团订单数量
     * @param itemCount
     */
    @Override
    public void setOrderGroupCount(int itemCount) {
        // Posted on every call, even when itemCount is zero, so listeners can clear a stale group
        // count.
        Event event = Event.create(R.id.event_customer_order_group_count);
        event.putParam(Integer.class, itemCount);
        EventWrapper.post(event);
    }
}
