/*
 * Sends the sell-management HTTP requests for SMSubFragment and builds that fragment with its type
 * and status arguments. The three list requests turn on list mode and pass each page to
 * setSuccessList together with isLoadMore, so the same call serves both refresh and paging. The
 * refund and receipt requests post an event with a list of (type, status) pairs, and SMSubFragment
 * tabs whose own pair matches an entry reload.
 */
package com.raltevia.eshop.vp.microshop.sellmanage;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.httpreturn.StwRetPage;
import com.raltevia.eshop.m.http.microshop.EventSellManage;
import com.raltevia.eshop.m.http.microshop.HttpSMSubItem;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;

import java.util.ArrayList;
import java.util.List;

public class SMSubPresent extends StwRereshPresenter<SMSubView> {
    public SMSubPresent(SMSubView view) {
        super(view);
    }


    /**
     * This factory sits on the presenter but returns the fragment. Its bundle keys "type" and
     * "status_id" must match what SMSubFragment.initView reads.
     */
    public static SMSubFragment newInstance(String type, String status) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("status_id", status);
        SMSubFragment present = new SMSubFragment();
        present.setArguments(bundle);
        return present;
    }

    /**
     * Sends no filter parameters, so the server decides what the pending-product list contains.
     */
    public void getPendingProduct() {
        StwHttpConfig config = new StwHttpConfig("/w2/sale_manage/pending_product").setList(true).setBack(new StwHttpCallBack<StwRetPage<HttpSMSubItem>>(mView, new TypeToken<StwRetPage<HttpSMSubItem>>() {
        }) {
            @Override
            public void onSuccess(StwRetPage<HttpSMSubItem> data) {
                super.onSuccess(data);
                // Passes the page wrapper and its item list; isLoadMore decides between replacing
                // and appending.
                setSuccessList(data.getData(), data.getData().getList(), isLoadMore());
            }
        });
        DoHttp(config);
    }

    /**
     * The status string from the tab goes out as order_status.
     */
    public void getRegisterOrder(String order_status) {
        StwHttpConfig config = new StwHttpConfig("/w2/sale_manage/register_order")
                .setList(true)
                .put("order_status", order_status)
                .setBack(new StwHttpCallBack<StwRetPage<HttpSMSubItem>>(mView, new TypeToken<StwRetPage<HttpSMSubItem>>() {
        }) {
            @Override
            public void onSuccess(StwRetPage<HttpSMSubItem> data) {
                super.onSuccess(data);
                setSuccessList(data.getData(), data.getData().getList(), isLoadMore());
            }
        });
        DoHttp(config);
    }

    /**
     * service_type carries the fragment's type, "2" or "3", so one endpoint serves both tab
     * groups.
     */
    public void getWeidianOrder(String service_type, String status) {
        StwHttpConfig config = new StwHttpConfig("/w2/sale_manage/weidian_order").setList(true)
                .put("status", status).put("service_type",service_type)
                .setBack(new StwHttpCallBack<StwRetPage<HttpSMSubItem>>(mView, new TypeToken<StwRetPage<HttpSMSubItem>>() {
        }) {
            @Override
            public void onSuccess(StwRetPage<HttpSMSubItem> data) {
                super.onSuccess(data);
                setSuccessList(data.getData(), data.getData().getList(), isLoadMore());
            }
        });
        DoHttp(config);
    }

    /**
     *
     * @param payment_customer_id 用户id
     * @param product_id 商品id
     * @param order_id 订单id
     * @param action 1同意 2拒绝
     */
    public void retrunOrder(String payment_customer_id, String product_id, String order_id, String action) {
        // Takes action "1" or "2" from the agree and refuse dialogs.
        StwHttpConfig config = new StwHttpConfig("/w2/sale_manage/retrun_order")
                .put("payment_customer_id", payment_customer_id).put("product_id", product_id).put("order_id", order_id).put("action", action)
                .setBack(new StwHttpCallBack<StwRetPage<HttpSMSubItem>>(mView, new TypeToken<StwRetPage<HttpSMSubItem>>() {
        }) {
            @Override
            public void onSuccess(StwRetPage<HttpSMSubItem> data) {
                super.onSuccess(data);
                // On success, the type "1" tabs with status "3" and "2" are told to reload, so the
                // handled row's list gets fresh data.
                EventSellManage eventSellManage = new EventSellManage();
                List<EventSellManage> list = new ArrayList<>();
                list.add(new EventSellManage("1", "3"));
                list.add(new EventSellManage("1", "2"));
                eventSellManage.setEventList(list);
                Event event = Event.create(R.id.event_sell_manager_page);
                event.putParam(EventSellManage.class, eventSellManage);
                EventWrapper.post(event);
            }
        });
        DoHttp(config);
    }

    /**
     * 批发 确认收货
     */
    public void confirmReceipt( String order_id, String type, String order_product_id) {
        // The three parameters are sent exactly as received; the fragment passes "master" and an
        // empty order_product_id.
        DoHttp(new StwHttpConfig("/v3/order/confirmreceipt").put("order_id", order_id)
                .put("type", type)
                .put("order_product_id", order_product_id)
                .setBack(new StwHttpCallBack<String>(mView) {
                    @Override
                    public void onSuccess(String data) {
                        EventSellManage eventSellManage = new EventSellManage();
                        List<EventSellManage> list = new ArrayList<>();
                        //已收货
                        list.add(new EventSellManage("3", "0"));
                        // Together with ("3","0"), this reloads the wholesale tabs with status
                        // "0", "3" and "4" after the receipt is confirmed.
                        list.add(new EventSellManage("3", "3"));
                        list.add(new EventSellManage("3", "4"));
                        eventSellManage.setEventList(list);
                        Event event = Event.create(R.id.event_sell_manager_page);
                        event.putParam(EventSellManage.class, eventSellManage);
                        EventWrapper.post(event);
                    }
                }));
    }


}
