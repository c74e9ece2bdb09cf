/*
 * Merchant-side order list: each order row shows the payment name, a "contact buyer" link that
 * asks for confirmation before dialing the order's telephone, and action buttons chosen by the
 * numeric order status. Button taps push other screens through addFragment. One opens the
 * logistics screen tagged "store". The other opens the send-goods screen, but only when no product
 * in the order is under a refund request. Bus events for shipping, a store-tagged cancellation, or
 * refund handling with status 1 or 2 reload the current status tab through refresh. Status counts
 * are not shown here; they are re-posted as an event.
 */
package com.raltevia.eshop.vp.me.business.order;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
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
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.UiUtils;
import com.raltevia.eshop.vp.me.business.order.sendgoods.SendGoodsPresent;
import com.raltevia.eshop.vp.neworder.logistics.ExpMainPresenter;
import com.raltevia.eshop.vp.neworder.orderdetail.NewOrderDetailPresent;
import com.raltevia.eshop.vp.neworder.orderlist.normalorderlist.OrderListFragment;
import com.raltevia.eshop.vp.neworder.orderlist.normalorderlist.OrderListPresent;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;

public class MerchantsOrderListFragment extends OrderListFragment {

    @Override
    public void initAdapter(ViewHolder viewHolder, final HttpOrders orders) {
        // The store_name slot is filled with the payment name, not a store name.
        UiUtils.setText((TextView) viewHolder.getView(R.id.store_name), orders.getPayment_name());
        ((TextView)viewHolder.getView(R.id.connect_service)).setText("联系买家");
        ((TextView)viewHolder.getView(R.id.connect_service)).setVisibility(View.VISIBLE);
        ((LinearLayout)viewHolder.getView(R.id.button_layout)).setVisibility(View.VISIBLE);

        // setButtonView only sets text and visibility. The listeners below are attached whatever
        // it decides, so a hidden button simply never receives taps.
        setButtonView(viewHolder,orders);
        ((TextView)viewHolder.getView(R.id.connect_service)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialing happens only in the confirm listener. Cancelling just closes the dialog.
                ShowDialog(new DialogModel().setMessage(String.format("确定拨打电话%s", orders.getTelephone()))
                            .setSureText(getResString(R.string.tip_daile))
                            .setCancelText(getResString(R.string.tip_cancel))
                            .setSureClickListen(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    StwActivityChangeUtil.call(getHoldingActivity(), orders.getTelephone());
                                }
                            }));
            }
        });

        ((TextView)viewHolder.getView(R.id.cancel_order_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps that would otherwise push the logistics screen twice.
                if (Pub.isFastDoubleClick()) {
                    return;
                }

                // searchExp receives this same cancel_order_button view, so here it acts as the
                // logistics-lookup button. The "store" tag matches the tag checked in
                // onEventPosting.
                addFragment(ExpMainPresenter.newInstance(orders.getOrder_id(), "store"));
            }
        });

        viewHolder.getView(R.id.send_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListPresent present = getPresenter();
                // If any product is in a refund request, the dialog has no confirm listener, so
                // confirming only dismisses it and no send screen opens.
                if (OrderListPresent.isApplyRefund(orders.getOrder_product()))
                {
                    ShowDialog(new DialogModel().setMessage("本订单中的部分商品，买家申请退款中，请先处理后再进行发货操作")
                            .setCancelText(getResString(R.string.tip_cancel))
                            .setSureText(getResString(R.string.tip_ok)));
                }else {
                    Fragment fragment = SendGoodsPresent.newInstance(orders.getStore_id(), orders.getOrder_id());
                    addFragment(fragment);
                }
            }
        });

    }

    @Override
    protected void initShoppingStatus(ViewHolder holder, HttpOrders data) {

    }

    @Override
    protected String setProductName(HttpOrderProduct orderProduct, HttpOrders data) {
        return orderProduct.getProduct_name();
    }

    private void setButtonView(ViewHolder viewHolder, HttpOrders orders)
    {
        if (orders == null)
        {
            return;
        }
        // Pub.GetInt turns the string status id into an int. Statuses other than 2 to 5 fall to
        // default and get no extra buttons.
        switch (Pub.GetInt(orders.getOrder_status_id())) {
            case 2:
                // The send button appears only when the presenter's canSendGoods accepts the
                // product list. Otherwise it keeps whatever visibility the row layout had.
                if (getPresenter().canSendGoods(orders.getOrder_product()))
                {
                    ((TextView)viewHolder.getView(R.id.send_goods)).setText("发货");
                    ((TextView)viewHolder.getView(R.id.send_goods)).setVisibility(View.VISIBLE);
                }

                // The only difference from status 3 is here. In status 2 the logistics lookup is
                // added only when allNeedSendGoods returns false, while status 3 always adds it.
                if (!NewOrderDetailPresent.allNeedSendGoods(orders.getOrder_product()))
                    searchExp((LinearLayout) viewHolder.getView(R.id.button_layout), (TextView) viewHolder.getView(R.id.cancel_order_button), orders.getOrder_product());
                break;
            case 3:
                if (getPresenter().canSendGoods(orders.getOrder_product()))
                {
                    ((TextView)viewHolder.getView(R.id.send_goods)).setText("发货");
                    ((TextView)viewHolder.getView(R.id.send_goods)).setVisibility(View.VISIBLE);
                }

                searchExp((LinearLayout) viewHolder.getView(R.id.button_layout), (TextView) viewHolder.getView(R.id.cancel_order_button), orders.getOrder_product());
                break;
            // Statuses 4 and 5 never get a send button, only the logistics lookup.
            case 4:
            case 5:
                searchExp((LinearLayout) viewHolder.getView(R.id.button_layout), (TextView) viewHolder.getView(R.id.cancel_order_button), orders.getOrder_product());
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventPosting(Event event) {

        switch (event._id)
        {
            case R.id.event_send_goods_success: {
                refresh();
                break;
            }
            case R.id.event_cancel_order_success:
            {
                // Cancel events carry a String tag. A missing or empty tag returns early, and tags
                // other than "store" are ignored without refreshing.
                String mCode = event.getParam(String.class);
                if (!Pub.IsStringExists(mCode)) {
                    return;
                }
                if (TextUtils.equals(mCode, "store")) {
                    refresh();
                }
                break;
            }
            case R.id.event_handle_refund: {
                // The refund event carries an Integer status. Only statuses 1 and 2 trigger a
                // reload.
                Integer status = event.getParam(Integer.class);
                if (status == 1 || status == 2) {
                    refresh();
                }
                break;
            }
        }
    }

    public void refresh()
    {
        // orderStatusId is the inherited id of the tab being shown. While it is empty there is no
        // list to reload, so nothing happens.
        if (Pub.IsStringExists(orderStatusId))
            onRefresh(orderStatusId);
    }

    @Override
    public void setOrderStatusCount(HttpOrderStatusCount data) {
        // Null counts are dropped. Otherwise the counts travel on event_set_order_count, stored
        // under the HttpOrderStatusCount class key, for whichever subscriber displays them.
        if (data != null)
        {
            Event event = Event.create(R.id.event_set_order_count);
            event.putParam(HttpOrderStatusCount.class, data);
            EventWrapper.post(event);
        }
    }

    /**
     * Group counts are deliberately ignored in the merchant list.
     */
    @Override
    public void setOrderGroupCount(int count) {

    }

    /**
     * Returns true so the base class treats this fragment as event-enabled, which onEventPosting
     * above relies on.
     */
    @Override
    public boolean eventEnable() {
        return true;
    }
}
