/*
 * Holds one shipment's data, role and order id from the fragment arguments, and derives from them
 * the tracking entries, their display order and the object for the modify screen. A field keeps
 * its default when its key is absent, so expNewData may stay null. getExpList then returns an
 * empty list, and getModifyOrderExpSave returns a blank object.
 */
package com.raltevia.eshop.vp.neworder.logistics;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.tools.StringTool;
import com.raltevia.eshop.m.http.business.HttpExpData;
import com.raltevia.eshop.m.http.order.HttpExp;
import com.raltevia.eshop.m.http.orders.ModifyOrderExpSave;
import com.raltevia.library.base.app.Pub;

import java.util.ArrayList;
import java.util.List;

public class ExpNewListPresenter extends StwRereshPresenter<ExpNewListView> {

    HttpExpData.HttpExpNewData expNewData;
    String role = "";
    String orderId = "";

    /**
     * Static factory for the list fragment. The bundle usually carries exp_data plus the order id
     * and role cloned from the logistics page.
     */
    public static ExpNewListFragment newInstance(Bundle bundle) {
        ExpNewListFragment expNewListFragment = new ExpNewListFragment();
        expNewListFragment.setArguments(bundle);
        return expNewListFragment;
    }

    @Override
    public void handleArguments(@NonNull Bundle bundle) {
        super.handleArguments(bundle);
        if (bundle.containsKey("exp_data")) {
            expNewData = (HttpExpData.HttpExpNewData) bundle.getSerializable("exp_data");
        }
        if (bundle.containsKey("role")) {
            role = bundle.getString("role");
        }
        if (bundle.containsKey("order_id")) {
            orderId = bundle.getString("order_id");
        }
    }


    public String getOrderId() {
        return orderId;
    }

    public String getRole() {
        return role;
    }

    public HttpExpData.HttpExpNewData getExpNewData() {
        return expNewData;
    }

    /**
     * Returns a new list each call, so callers can change it without touching the shipment data.
     * It is empty when there is no data or no entries.
     */
    public List<HttpExp> getExpList() {
        List<HttpExp> mList = new ArrayList();
        if (expNewData != null
                && Pub.IsListExists(expNewData.getList())) {
            mList.addAll(expNewData.getList());
            // status 1 with service type 3 gets an extra entry carrying the exp title
            if (Pub.GetInt(expNewData.getStatus()) == 1
                    && Pub.GetInt(expNewData.getService_type()) == 3) {
                HttpExp exp = new HttpExp();
                // A missing title gives an empty remark. Because the entry is added last and the
                // display is reversed, it appears as the emphasized top row.
                exp.setRemark(Pub.IsStringExists(expNewData.getExp_title()) ? expNewData.getExp_title() : "");
                mList.add(exp);
            }
        }
        return mList;
    }

    public ModifyOrderExpSave getModifyOrderExpSave() {
        ModifyOrderExpSave modifyOrderExpSave = new ModifyOrderExpSave();
        if (expNewData != null) {
            // The shipment is converted, then given this order's id and the current customer's
            // store id. Without data, the blank default is returned.
            modifyOrderExpSave = expNewData.convert2Save();
            modifyOrderExpSave.setOrder_id(getOrderId());
            modifyOrderExpSave.setStore_id(Config.getCurrCustomer().getCurrent_store_id());
        }
        return modifyOrderExpSave;
    }

    // returns the entries in reverse order
    public List<HttpExp> getExpList(List<HttpExp> expList) {
        List<HttpExp> mList = new ArrayList();
        for (int i = 0; i < expList.size(); i++) {
            // For three entries, i = 0, 1, 2 reads indices 2, 1, 0.
            mList.add(expList.get(expList.size() - i - 1));
        }
        return mList;
    }

    public static String findNumber(String msg) {
        // Callers treat a non-empty result as a phone number found in the text.
        return StringTool.findPhone(msg);
    }


}
