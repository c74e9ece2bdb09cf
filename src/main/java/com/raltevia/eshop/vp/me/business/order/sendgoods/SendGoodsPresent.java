/*
 * Presenter for the screen that ships an order's goods. It creates that screen's fragment from a
 * store id and an order id, and loads the order's shipping details into the view. It then submits
 * one of two things: an express shipment with tracking number, carrier code and product ids, or a
 * delivery with only a remark. Either submission ends in the view's sendGoodsSuccess. The
 * remaining helpers are plain list utilities for product selection flags and comma-separated
 * tracking numbers; they make no network calls.
 */
package com.raltevia.eshop.vp.me.business.order.sendgoods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.m.http.orders.HttpNewOrderDetails;
import com.raltevia.eshop.m.http.orders.HttpOrderProduct;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;

import java.util.ArrayList;
import java.util.List;

public class SendGoodsPresent extends StwPresenter<SendGoodsView>
{
    public SendGoodsPresent( SendGoodsView mMvpView )
    {
        super( mMvpView );
    }

    /**
     * Builds a SendGoodsFragment whose arguments carry the two ids under the keys "store_id" and
     * "order_id", so the fragment must read back exactly these keys.
     */
    public static Fragment newInstance(String store_id,String order_id){
        Bundle bundle = new Bundle();
        bundle.putString("store_id", store_id);
        bundle.putString("order_id", order_id);
        Fragment sendGoodsFragment = new SendGoodsFragment();
        sendGoodsFragment.setArguments(bundle);
        return sendGoodsFragment;
    }

    /**
     * The TypeToken lets the reply be parsed as StwRetT<HttpNewOrderDetails>. After the base
     * callback's onSuccess has run, the data object goes to the view through setShippingListModel.
     */
    public void getShippingList(String store_id, String order_id)
    {
        DoHttp(new StwHttpConfig("/v3/order/shippinglist")
                .put("store_id", store_id)
                .put("order_id", order_id)
                .setBack(new StwHttpCallBack<StwRetT<HttpNewOrderDetails>>(mView, new TypeToken<StwRetT<HttpNewOrderDetails>>()
                {
                }) {
                    @Override
                    public void onSuccess(StwRetT<HttpNewOrderDetails> stwRetT) {
                        super.onSuccess(stwRetT);
                        mView.setShippingListModel(stwRetT.getData());
                    }
                })
        );
    }

    /**
     * The first list is sent as order_product_ids, next to the tracking number and carrier code.
     * The reply is taken as a raw String and never parsed. Unlike getShippingList, this onSuccess
     * does not call super.onSuccess.
     */
    public void orderDeliver(List<String> orderids, String orderId, String storeId, String exp_no, String exp_code)
    {
        DoHttp(new StwHttpConfig("/v3/order/deliver")
                .put("order_id", orderId)
                .put("store_id", storeId)
                .put("exp_no", exp_no)
                .put("exp_code", exp_code)
                .put("order_product_ids", orderids)
                .setBack(new StwHttpCallBack<String>(mView) {
                    @Override
                    public void onSuccess(String o) {
                        mView.sendGoodsSuccess();
                    }
                })
        );
    }
    /**
     * Same endpoint pattern as orderDeliver, but it carries a free-text remark instead of tracking
     * data, and it ends in the same sendGoodsSuccess call.
     */
    public void deliveryOrder(String orderId, String storeId, String delivery_remark)
    {
        DoHttp(new StwHttpConfig("/v3/order/deliveryorder")
                .put("order_id", orderId)
                .put("store_id", storeId)
                .put("delivery_remark", delivery_remark)
                .setBack(new StwHttpCallBack<String>(mView) {
                    @Override
                    public void onSuccess(String o) {
                        mView.sendGoodsSuccess();
                    }
                })
        );
    }


    /**
     * Returns true only when the list has at least one product and no product has shipping equal
     * to "1". Null or empty gives false. Example: shipping "0", null, "2" gives true; "0", "1"
     * gives false.
     */
    public boolean allFree(
            List<HttpOrderProduct> product_list) {
        if (product_list == null || product_list.size() == 0)
            return false;
        for (HttpOrderProduct model : product_list) {
            if (Pub.IsStringExists(model.getShipping()) && TextUtils.equals(model.getShipping(),"1")) {
                return false;
            }
        }
        return true;
    }
    /**
     * Sets each product's selected flag in place and returns a new list holding the same objects,
     * so the caller's items change as well. Null input gives an empty list.
     */
    public List<HttpOrderProduct> getProductList(List<HttpOrderProduct> product_list,
                                                 boolean isSelect) {
        List<HttpOrderProduct> list_model = new ArrayList<>();

        if (product_list == null) {
            return list_model;
        }

        for (int i = 0; i < product_list.size(); i++) {
            HttpOrderProduct model = product_list.get(i);
            model.setSelected(isSelect);
            list_model.add(model);
        }
        return list_model;
    }
    /**
     * Collects getId() of each selected product in list order, the List<String> shape that
     * orderDeliver sends as order_product_ids. Null input gives an empty list.
     */
    public List<String> getOrderId(List<HttpOrderProduct> product_list) {
        List<String> list_model = new ArrayList<>();
        if (product_list == null) {
            return list_model;
        }

        for (int i = 0; i < product_list.size(); i++) {
            HttpOrderProduct model = product_list.get(i);
            if (model.isSelected()){
                list_model.add(model.getId());
            }
        }
        return list_model;
    }

    /**
     * Unlike allFree, an empty list returns true here, because the loop never runs; only null
     * returns false.
     */
    public boolean allIsSelected(List<HttpOrderProduct> product_list) {
        if (product_list == null) {
            return false;
        }

        for (int i = 0; i < product_list.size(); i++) {
            HttpOrderProduct model = product_list.get(i);
            if (!model.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins with commas and then cuts the last character. Example: ["A1","B2"] builds "A1,B2," and
     * the substring leaves "A1,B2".
     */
    public String getExpStr(List<String> expno_list) {
        String temp = "";
        if (!Pub.IsListExists(expno_list))
            return "";
        for (int i = 0; i < expno_list.size(); i++) {
            temp = temp + expno_list.get(i) + ",";
        }

        return temp.substring(0, temp.length() - 1);
    }

    /**
     * Works roughly as the reverse of getExpStr. Full-width commas (，) become ASCII commas before
     * splitting, and pieces that Pub.IsStringExists rejects are skipped. Example: "A1，B2" gives
     * [A1, B2].
     */
    public List<String> getExpNoList(String expno) {
        List<String> expno_list = new ArrayList<>();
        if (Pub.IsStringExists(expno)) {
            expno = expno.replace("，", ",");
            String[] exps = expno.split(",");
            for (int i = 0; i < exps.length; i++) {
                String exp_item = exps[i];
                if (Pub.IsStringExists(exp_item)) {
                    expno_list.add(exp_item);
                }
            }
        }

        return expno_list;
    }

}
