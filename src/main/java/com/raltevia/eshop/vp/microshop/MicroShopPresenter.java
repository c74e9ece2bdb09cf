/*
 * Supplies the micro-shop page with its store info and its tab labels, and turns labels into one
 * fragment per tab. Both requests send the current customer's weidian id as agent_id. Results are
 * pushed to MicroShopView through setStoreInfo and setLabels. getLabelsData and getFragments are
 * plain helpers that work on a label list passed in by the caller.
 */
package com.raltevia.eshop.vp.microshop;

import android.support.v4.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.eshop.m.http.microshop.Storeinfo;
import com.raltevia.eshop.vp.groupbook.MicroShopGroupBookPresent;
import com.raltevia.eshop.vp.microshop.brandlist.AngelBrandFragment;
import com.raltevia.eshop.vp.microshop.brandlist.AngelWeidianStoreFragment;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;

import java.util.ArrayList;
import java.util.List;

public class MicroShopPresenter extends StwPresenter<MicroShopView> {

    protected void getStoreInfo() {
        DoHttp(new StwHttpConfig("/w2/store/storeinfo")
                .put("agent_id", Config.getCurrCustomer().getWeidian_customer_id())
                .setStwMvpView(getView())
                .setBack(new StwHttpCallBack<StwRetT<Storeinfo>>(getView()) {
                    @Override
                    public void onSuccess(StwRetT<Storeinfo> storeinfoStwRetT) {
                        getView().setStoreInfo(storeinfoStwRetT.getData());
                    }
                }));
    }

    public void getLabels(){
        // Asks for the labels of type "index"; the parsed list is passed unchanged to setLabels.
        DoHttp(new StwHttpConfig("/w2/store/label")
                .put("agent_id", Config.getCurrCustomer().getWeidian_customer_id())
                .put("type", "index")
                .setBack(new StwHttpCallBack<StwRetT<List<HttpLabel>>>(mView,new TypeToken<StwRetT<List<HttpLabel>>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<List<HttpLabel>> listStwRetT) {
                        getView().setLabels(listStwRetT.getData());
                    }
                }));
    }

    /**
     * Returns the given list when Pub.IsListExists accepts it. Otherwise it returns a new list
     * holding one placeholder label "全部" with count "0", so the caller still gets a usable tab
     * list.
     */
    public List<HttpLabel> getLabelsData(List<HttpLabel> labels) {
        if (Pub.IsListExists(labels))
            return labels;
        labels = new ArrayList<>();
        HttpLabel allLabel = new HttpLabel();
        allLabel.setLabel("全部");
        allLabel.setCount("0");
        labels.add(allLabel);
        return labels;
    }

    /**
     * Builds one fragment per label in label order, so fragment i matches label i. For example,
     * ids -2, 5, -3 give a brand list, a store list for label 5, and a group-book fragment created
     * with "from_2".
     */
    public List<Fragment> getFragments(List<HttpLabel> labels) {
        List<Fragment> fragments = new ArrayList<>();
        for (HttpLabel label : labels) {
            // -2: brand list, -3: group booking
            if (Pub.GetInt(label.getId()) == -2) {
                fragments.add(new AngelBrandFragment());
            } else if (Pub.GetInt(label.getId()) == -3) {
                fragments.add(MicroShopGroupBookPresent.newInstance("from_2"));
            } else {
                fragments.add(AngelWeidianStoreFragment.newInstance(label.getId()));
            }

        }
        return fragments;
    }
}
