/*
 * newInstance stores a from tag in the fragment arguments, and handleArguments reads it back.
 * getGroupBookList then requests one page of group-buy products for the current customer's
 * micro-shop id. It passes the page and its list to setSuccessList.
 */
package com.raltevia.eshop.vp.groupbook;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GroupBookDetail;
import com.raltevia.eshop.m.http.httpreturn.StwPageT;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;

/**
 * 微店的拼团商品列表
 */
public class MicroShopGroupBookPresent extends StwRereshPresenter<StwMvpView<GroupBookDetail>> {

    /**
     * Stays empty when the argument is absent, and is sent as the from parameter of each request.
     */
    private String from = "";

    public static Fragment newInstance(String from) {
        MicroShopGroupBookFragment fragment = new MicroShopGroupBookFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleArguments(@NonNull Bundle bundle) {
        super.handleArguments(bundle);
        from = bundle.getString("from", "");
    }

    public void getGroupBookList() {
        StwHttpConfig config = new StwHttpConfig("/w2/mall/agent_groupon_list");
        config.put("agent_id", Config.getCurrCustomer().getWeidian_customer_id());
        config.put("from", from);
        // The list flag and Pub.Page10 go to the config's paging setup; isLoadMore in the callback
        // is passed on to setSuccessList with the result.
        config.setList(true, Pub.Page10);
        config.setBack(new StwHttpCallBack<StwRetT<StwPageT<GroupBookDetail>>>(mView, new TypeToken<StwRetT<StwPageT<GroupBookDetail>>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<StwPageT<GroupBookDetail>> ret) {
                // A null data payload passes null for the list as well, instead of dereferencing
                // it.
                setSuccessList(ret.getData(), ret.getData() == null ? null : ret.getData().getList(), isLoadMore());
            }
        });
        DoHttp(config);
    }
}
