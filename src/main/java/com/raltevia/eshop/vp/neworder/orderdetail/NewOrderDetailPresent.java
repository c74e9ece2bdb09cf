/*
 * Builds the HTTP requests for an order-detail screen and sends them through DoHttp. Each
 * request's callback hands its result to a matching NewOrderDetailView method. A "type" string
 * ("customer", "micro" or "store") picks the detail fragment in newInstance, the detail endpoint
 * and the "type" parameter. The remaining methods are stateless checks over lists of
 * HttpOrderProduct that read status ids, shipping flags and logistics numbers. The only shared
 * state is the view held by the base presenter.
 */
package com.raltevia.eshop.vp.neworder.orderdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.m.http.business.HttpExpData;
import com.raltevia.eshop.m.http.microshop.EventSellManage;
import com.raltevia.eshop.m.http.orders.HttpNewOrderDetails;
import com.raltevia.eshop.m.http.orders.HttpOrderProduct;
import com.raltevia.eshop.vp.me.business.order.detail.MerchantsOrderDetailFragment;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewOrderDetailPresent extends StwPresenter<NewOrderDetailView> {

    public NewOrderDetailPresent(NewOrderDetailView mView) {
        super(mView);
    }


    /**
     * Copies every entry of params into the Bundle as a string argument, then picks the fragment
     * from "type": "customer" gives CustomerOrderDetailFragment, "micro" gives
     * MicroOrderDetailFragment and "store" gives MerchantsOrderDetailFragment.
     */
    public static Fragment newInstance(HashMap<String, String> params) {
        Bundle bundle = new Bundle();
        for (String key : params.keySet()) {
            bundle.putString(key, params.get(key));
        }
        Fragment fragment = null;
        String type = params.get("type");
        if (Pub.IsStringExists(type) && TextUtils.equals(type, "customer")) {
            fragment = new CustomerOrderDetailFragment();
        } else if (Pub.IsStringExists(type) && TextUtils.equals(type, "micro")) {
            fragment = new MicroOrderDetailFragment();
        } else if (Pub.IsStringExists(type) && TextUtils.equals(type, "store")) {
            fragment = new MerchantsOrderDetailFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The endpoint and the "type" parameter both come from the same type string, and the product
     * id is sent under the key "new_product_id". enableLoading is passed to showLoadingVIew, and
     * the parsed payload is handed to setOrderDetails.
     */
    public void getOrderDetail(String order_id, String store_id, String product_id, String type, boolean enableLoading) {
        StwHttpConfig config = new StwHttpConfig(getUrlAddress(type))
                .put("order_id", order_id)
                .put("store_id", store_id)
                .put("new_product_id", product_id)
                .put("type", getTypeStr(type))
                .setBack(new StwHttpCallBack<StwRetT<HttpNewOrderDetails>>(mView, new TypeToken<StwRetT<HttpNewOrderDetails>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<HttpNewOrderDetails> data) {
                        super.onSuccess(data);
                        mView.setOrderDetails(data.getData());
                    }
                }).showLoadingVIew(enableLoading);
        DoHttp(config);
    }

    /**
     * Maps an order type to its detail path, for example "micro" to the weidian_order_detail path.
     * Any value other than the three listed leaves the result as "".
     */
    public String getUrlAddress(String type) {
        String url = "";
        switch (type) {
            case "customer":
                url = "/w2/order/detail";
                break;
            case "micro":
                url = "/w2/sale_manage/weidian_order_detail";
                break;
            case "store":
                url = "/v3/order/detail";
                break;

        }
        return url;
    }

    /**
     * Returns the known type unchanged and "" for any other value, so an unrecognised type is sent
     * as an empty "type" parameter.
     */
    public String getTypeStr(String type) {
        String url = "";
        switch (type) {
            case "customer":
                url = "customer";
                break;
            case "micro":
                url = "micro";
                break;
            case "store":
                url = "store";
                break;
        }
        return url;
    }

    /**
     * Sends is_hiding as "1" or "0". On success the view always receives true, whichever value was
     * requested.
     */
    public void getHidingStatus(String order_id, boolean is_hiding) {
        StwHttpConfig config = new StwHttpConfig("/v3/order/modifyOrderHidingStatus")
                .put("order_id", order_id)
                .put("is_hiding", is_hiding ? "1" : "0").setBack(new StwHttpCallBack(mView) {
                    @Override
                    public void onSuccess(String data) {
                        mView.hidingStatue(true);
                    }
                });
        DoHttp(config);
    }

    /**
     * Status value in an express record that makes canChangeExp refuse a change for that express
     * number.
     */
    private static final String CHANGETAG = "1";

    /**
     * Posts an expediting request for the order and forwards the boolean result from the parsed
     * RemindData to remindState.
     */
    public void remindSendGoods(String order_id) {
        StwHttpConfig config = new StwHttpConfig("/v3/order/orderExpediting")
                .put("order_id", order_id)
                .setBack(new StwHttpCallBack<StwRetT<RemindData>>(mView, new TypeToken<StwRetT<RemindData>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<RemindData> data) {
                        super.onSuccess(data);
                        mView.remindState(data.getData().isResult());
                    }
                });
        DoHttp(config);
    }

    /**
     * Gson target for the "data" part of the expediting response; the result field is filled by
     * matching its name.
     */
    public class RemindData {
        boolean result;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }
    }

    /**
     * The URL comes from orderType through getConfirmUrl, while the separate type argument is sent
     * as a request parameter as it stands.
     */
    public void confirmReceipt(String order_id, String type, String order_product_id, String orderType) {
        StwHttpConfig config = new StwHttpConfig(getConfirmUrl(orderType))
                .put("order_id", order_id)
                .put("type", type)
                .put("order_product_id", order_product_id)
                .setBack(new StwHttpCallBack(mView) {
                    @Override
                    public void onSuccess(String data) {
                        // For micro orders only, posts an event to R.id.event_sell_manager_page
                        // before the view is told. The event carries three EventSellManage
                        // entries, all with first value "3" and second values "0", "3" and "4".
                        if (TextUtils.equals("micro", orderType)) {
                            EventSellManage eventSellManage = new EventSellManage();
                            List<EventSellManage> eventSellManageList = new ArrayList<>();
                            eventSellManageList.add(new EventSellManage("3", "0"));
                            eventSellManageList.add(new EventSellManage("3", "3"));
                            eventSellManageList.add(new EventSellManage("3", "4"));
                            eventSellManage.setEventList(eventSellManageList);
                            Event eventOrderStatues = Event.create(R.id.event_sell_manager_page);
                            eventOrderStatues.putParam(EventSellManage.class, eventSellManage);
                            EventWrapper.post(eventOrderStatues);
                        }
                        mView.confirmReceiptSuccess();
                    }
                });

        DoHttp(config);
    }

    /**
     * Only "customer" and "micro" have confirm paths; "store" or any other value returns "".
     */
    public String getConfirmUrl(String type) {
        String url = "";
        switch (type) {
            case "customer":
                url = "/w2/order/confirm_receipt";
                break;
            case "micro":
                url = "/v3/order/confirmreceipt";
                break;
        }
        return url;
    }

    public void cancelOrder(String order_id, String type, String store_id) {
        StwHttpConfig config = new StwHttpConfig("/w2/order/cancelorder")
                .put("order_id", order_id)
                .put("type", type)
                .put("store_id", store_id)
                .setBack(new StwHttpCallBack(mView) {
                    @Override
                    public void onSuccess(String data) {
                        mView.cancelOrderSuccess();
                    }
                });
        DoHttp(config);
    }

    /**
     * False for a null or empty list, and false as soon as any item's shipping equals "1";
     * otherwise true. For example, shipping values ["0", "1"] give false and ["0", null] give
     * true.
     */
    public boolean isFree(List<HttpOrderProduct> newOrderItemList) {
        if (newOrderItemList == null || newOrderItemList.size() == 0) {
            return false;
        }
        for (HttpOrderProduct item : newOrderItemList) {
            if (Pub.IsStringExists(item.getShipping()) && TextUtils.equals(item.getShipping(), "1")) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only for a non-empty list in which no item has order_status_id "2".
     */
    public boolean allEnsureForGoods(List<HttpOrderProduct> newOrderItemList) {
        if (newOrderItemList == null || newOrderItemList.size() == 0) {
            return false;
        }
        for (HttpOrderProduct item : newOrderItemList) {
            if ("2".equals(item.getOrder_status_id())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same pattern as allEnsureForGoods, but the rejecting status id is "3". This method is static
     * and can be called without a presenter.
     */
    public static boolean allNeedSendGoods(List<HttpOrderProduct> newOrderItemList) {
        if (newOrderItemList == null || newOrderItemList.size() == 0) {
            return false;
        }
        for (HttpOrderProduct item : newOrderItemList) {
            if (Pub.IsStringExists(item.getOrder_status_id()) && TextUtils.equals(item.getOrder_status_id(), "3")) {
                return false;
            }
        }
        return true;
    }

    /**
     * True at the first item whose logistics has a non-empty exp_no. A null or empty list, or
     * items without logistics, give false.
     */
    public boolean hasExp(List<HttpOrderProduct> newOrderItemList) {
        if (newOrderItemList == null) {
            return false;
        }
        for (HttpOrderProduct item : newOrderItemList) {
            if (item.getLogistics() != null && Pub.IsStringExists(item.getLogistics().getExp_no())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares every non-empty exp_no with the first one found and skips items without a number. A
     * null list counts as the same. For example, "A", no logistics, "A" gives true, while "A", "B"
     * gives false.
     */
    public boolean isSameExp(List<HttpOrderProduct> newOrderItemList) {
        if (newOrderItemList == null) {
            return true;
        }
        String lastNo = "";
        for (HttpOrderProduct item : newOrderItemList) {
            if (item.getLogistics() != null && Pub.IsStringExists(item.getLogistics().getExp_no())) {
                if (Pub.IsStringEmpty(lastNo) && Pub.IsStringExists(item.getLogistics().getExp_no())) {
                    lastNo = item.getLogistics().getExp_no();
                } else {
                    if (!TextUtils.equals(lastNo, item.getLogistics().getExp_no())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Unlike the list overload, this checks the logistics exp_code rather than exp_no.
     */
    public boolean hasExp(HttpOrderProduct order) {
        if (order == null) {
            return false;
        }
        if (order.getLogistics() != null && Pub.IsStringExists(order.getLogistics().getExp_code())) {
            return true;
        }
        return false;
    }

    /**
     * Needs at least two items. expCount starts at 1 for the first number and rises once for every
     * later item whose number differs from that first one, so "A", "B", "B" reaches 3. Only a null
     * logistics object sets hasNullExp; a logistics object with an empty number does not. "A" plus
     * an item with null logistics gives true, and "A", "A" gives false.
     */
    public boolean hasOneExp(List<HttpOrderProduct> orderProducts) {
        if (orderProducts == null || orderProducts.size() < 2) {
            return false;
        }
        int expCount = 0;
        boolean hasNullExp = false;
        String exp_no = "";
        for (HttpOrderProduct item : orderProducts) {
            if (item.getLogistics() != null && Pub.IsStringExists(item.getLogistics().getExp_no())) {
                if (Pub.IsStringEmpty(exp_no)) {
                    exp_no = item.getLogistics().getExp_no();
                    expCount++;
                } else {
                    if (!TextUtils.equals(exp_no, item.getLogistics().getExp_no())) {
                        expCount++;
                    }
                }
            } else {
                if (item.getLogistics() == null) {
                    hasNullExp = true;
                }
            }
        }
        if (expCount > 1 || (expCount == 1 && hasNullExp)) {
            return true;
        }
        return false;
    }

    /**
     * True when some item has order_status_id "2" and its return_status_id is not "2", "5" or "6".
     * Items with those return statuses are skipped.
     */
    public boolean hasNeedSendGoods(List<HttpOrderProduct> newOrderItemList) {
        if (newOrderItemList == null) {
            return false;
        }
        for (HttpOrderProduct item : newOrderItemList) {
            if (Pub.IsStringExists(item.getOrder_status_id()) && TextUtils.equals(item.getOrder_status_id(), "2")) {
                if (TextUtils.equals(item.getReturn_status_id(), "2") ||
                        TextUtils.equals(item.getReturn_status_id(), "5") ||
                        TextUtils.equals(item.getReturn_status_id(), "6")) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false only when a non-null entry has the same non-empty exp_no and a status equal to
     * CHANGETAG. A null list, an empty list or no such match gives true.
     */
    public boolean canChangeExp(String exp_no, List<HttpExpData> expDataList) {
        if (expDataList == null) {
            return true;
        }
        if (expDataList.size() > 0) {
            for (HttpExpData item : expDataList) {
                if (item == null) {
                    continue;
                }
                if (Pub.IsStringExists(item.getExp_no()) && TextUtils.equals(exp_no, item.getExp_no())) {
                    if (Pub.IsStringExists(item.getStatus()) && TextUtils.equals(CHANGETAG, item.getStatus())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * On success a notice text is shown. deleteOrderSuccess is called from the callback's
     * doAnytime hook after the base hook, not from onSuccess.
     */
    public void deleteOrder(String order_id) {
        StwHttpConfig config = new StwHttpConfig("/v3/order/del")
                .put("order_id", order_id)
                .setBack(new StwHttpCallBack(mView) {
                    @Override
                    public void onSuccess(String data) {
                        mView.setNotice("删除订单成功");
                    }

                    @Override
                    public void doAnytime() {
                        super.doAnytime();
                        mView.deleteOrderSuccess();
                    }
                });
        DoHttp(config);
    }

}
