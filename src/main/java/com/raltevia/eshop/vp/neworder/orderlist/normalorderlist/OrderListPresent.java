/*
 * Builds the order list fragment for a given type and sends the order requests it needs. Results
 * go back to the view through OrderListView callbacks. The list request and the receipt
 * confirmation choose their endpoints from a type string. Static and instance helpers check
 * product lists for free shipping, receipt, reminder and refund state.
 */
package com.raltevia.eshop.vp.neworder.orderlist.normalorderlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.HttpOrderStatusCount;
import com.raltevia.eshop.m.http.httpreturn.StwPage;
import com.raltevia.eshop.m.http.orders.HttpOrderProduct;
import com.raltevia.eshop.m.http.orders.HttpOrders;
import com.raltevia.eshop.vp.me.business.order.MerchantsOrderListFragment;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;

import java.util.List;

public class OrderListPresent extends StwRereshPresenter<OrderListView> {
    public OrderListPresent(OrderListView mView) {
        super(mView);
    }

    /**
     * The bundle keys match those read in OrderListFragment.initView. "customer" gives
     * CustomerOrderListFragment and "store" gives MerchantsOrderListFragment. Any other type,
     * including empty, returns null and the bundle is unused.
     */
    public static Fragment newInstance(String storeId, String orderStatusId, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("store_id", storeId);
        bundle.putString("order_status_id", orderStatusId);
        bundle.putString("type", type);
        Fragment fragment = null;


        if (Pub.IsStringExists(type) && TextUtils.equals("customer", type)) { //用户
            fragment = new CustomerOrderListFragment();
        } else if (Pub.IsStringExists(type) && TextUtils.equals("store", type)) { //商家
            fragment = new MerchantsOrderListFragment();
        }

        if (fragment != null)
            fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * /w2/order/list
     */
    public void getOrderList(String storeId, String orderStatusId, String type) {
        // A paged list request with a loading view, sending the three filters as parameters. The
        // endpoint depends on type.
        DoHttp(new StwHttpConfig(getOrderListUrl(type))
                .setList(true)
                .showLoadingVIew(true)

                .put("store_id", storeId)
                .put("order_status_id", orderStatusId)
                .put("type", type)
                .setBack(new StwHttpCallBack<StwRetT<HttpOrdersJson>>(mView, new TypeToken<StwRetT<HttpOrdersJson>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<HttpOrdersJson> t) {
                        // Copies the group count into the status-count object before handing both
                        // to the view. The page data and its list then go to setSuccessList
                        // together with the load-more flag.
                        t.getData().getOrder_status_count().setPoint(t.getData().getPoint());
                        mView.setOrderStatusCount(t.getData().getOrder_status_count());
                        mView.setOrderGroupCount(t.getData().getPoint());
                        setSuccessList(t.getData(), t.getData().getList(), isLoadMore());
                    }
                })
        );
    }

    public String getOrderListUrl(String type) {
        String url = "";
        // "store" uses the v3 path. "customer" and every other value use the w2 path.
        switch (type) {
            case "customer":
                url = "/w2/order/list";
                break;
            case "store":
                url = "/v3/order/list";
                break;
            default:
                url = "/w2/order/list";
                break;
        }

        return url;
    }

    /**
     * 取消订单
     */
    public void cancelOrder(String orderId, String type, String storeId) {
        // The list reload through cancelOrderSuccess runs in doAnytime, separate from the success
        // notice in onSuccess.
        DoHttp(new StwHttpConfig("/w2/order/cancelorder")
                .put("order_id", orderId)
                .put("type", type)
                .put("store_id", storeId)
                .setBack(new StwHttpCallBack(mView) {
                    @Override
                    public void doAnytime() {
                        super.doAnytime();
                        mView.cancelOrderSuccess();
                    }

                    @Override
                    public void onSuccess(String jsonStr) {
                        mView.setNotice("取消订单成功");
                    }
                }));
    }

    /**
     * 删除订单
     */
    public void deleteOrder(String orderId) {
        // Uses the same reload callback as cancelOrder, with its own notice on success.
        DoHttp(new StwHttpConfig("/v3/order/del")
                .put("order_id", orderId)
                .setBack(new StwHttpCallBack(mView) {
                    @Override
                    public void doAnytime() {
                        super.doAnytime();
                        mView.cancelOrderSuccess();
                    }

                    @Override
                    public void onSuccess(String jsonStr) {
                        mView.setNotice("删除订单成功");
                    }
                }));
    }

    /**
     * 提醒发货
     */
    public void remindSendGoods(String orderId) {
        DoHttp(new StwHttpConfig("/v3/order/orderExpediting")
                .put("order_id", orderId).
                        setBack(new StwHttpCallBack<StwRetT<RemindData>>(mView, new TypeToken<StwRetT<RemindData>>() {
                        }) {
                            @Override
                            public void onSuccess(StwRetT<RemindData> t) {
                                super.onSuccess(t);

                                // The result flag is passed on so the view can pick its message.
                                mView.remindState(t.getData().isResult());
                            }

                        }));
    }

    /**
     * 确认收货
     */
    public void confirmReceipt(String orderId, String type, String orderProductId, String orderSW) {
        // The endpoint depends on orderSW, and type is sent as a separate parameter.
        DoHttp(new StwHttpConfig(getConfirmUrl(orderSW))
                .put("order_id", orderId)
                .put("type", type)
                .put("order_product_id", orderProductId)
                .setBack(new StwHttpCallBack(mView) {

                    @Override
                    public void onSuccess(String jsonStr) {
                        mView.confirmReceiptSuccess();
                    }
                }));
    }

    public String getConfirmUrl(String orderSW) {

        String url = "";
        // "micro" gives the v3 path and "customer" gives the w2 path. Any other value leaves the
        // URL empty.
        switch (orderSW) {
            case "micro": //商家订单
                url = "/v3/order/confirmreceipt";
                break;
            case "customer"://用户订单
                url = "/w2/order/confirm_receipt";
                break;
        }

        return url;
    }

    /**
     * Gson target for the list response. Its field names match the JSON keys, and it carries page
     * info, status counts, the order list and the group count.
     */
    class HttpOrdersJson extends StwPage {
        HttpOrderStatusCount order_status_count;
        List<HttpOrders> list;
        int point;

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public List<HttpOrders> getList() {
            return list;
        }

        public void setList(List<HttpOrders> list) {
            this.list = list;
        }

        public HttpOrderStatusCount getOrder_status_count() {
            return order_status_count;
        }

        public void setOrder_status_count(HttpOrderStatusCount order_status_count) {
            this.order_status_count = order_status_count;
        }
    }

    /**
     * Gson target for the reminder response; its result flag is passed to remindState.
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
     * 是否包邮
     */
    public static boolean isFree(List<HttpOrderProduct> products) {
        // Free means a non-empty list in which no product has shipping "1". For example, shipping
        // values "0" and "1" give false, and null or empty gives false.
        boolean bFree = true;
        if (products == null || products.size() == 0)
            bFree = false;
        else {
            for (HttpOrderProduct product : products) {
                if (Pub.IsStringExists(product.getShipping()) && TextUtils.equals(product.getShipping(), "1")) {
                    bFree = false;
                    break;
                }
            }
        }
        return bFree;
    }

    /**
     * 是否都已收货
     */
    public boolean allEnsureForGoods(List<HttpOrderProduct> products) {
        // False for an empty or null list, or when any product still has status "2"; otherwise
        // true.
        boolean bSure = true;
        if (products == null || products.size() == 0)
            bSure = false;
        else {
            for (HttpOrderProduct product : products) {
                if ("2".equals(product.getOrder_status_id())) {
                    bSure = false;
                    break;
                }
            }
        }
        return bSure;
    }


    /**
     * 能不能提醒发货
     */
    public boolean canSendGoods(List<HttpOrderProduct> products) {
        // True when some product has status "2" and its return status id is not "2", "5" or "6".
        boolean canSend = false;
        if (products == null || products.size() == 0) {
            canSend = false;
        } else {

            for (HttpOrderProduct product : products) {
                if (Pub.IsStringExists(product.getOrder_status_id()) && TextUtils.equals(product.getOrder_status_id(), "2") && (!TextUtils.equals(product.getReturn_status_id(), "2")) && (!TextUtils.equals(product.getReturn_status_id(), "5")) && (!TextUtils.equals(product.getReturn_status_id(), "6"))) {
                    canSend = true;
                    break;
                }
            }
        }

        return canSend;
    }

    /**
     * 判断是不是有申请退款的商品的存在
     */
    public static boolean isApplyRefund(List<HttpOrderProduct> products) {
        // True as soon as any product has return status id "1"; an empty or null list gives false.
        boolean bRefunding = false;
        if (Pub.IsListExists(products)) {
            for (HttpOrderProduct product : products) {
                if (Pub.IsStringExists(product.getReturn_status_id()) && TextUtils.equals(product.getReturn_status_id(), "1")) {
                    bRefunding = true;
                    break;
                }
            }
        }

        return bRefunding;
    }
}
