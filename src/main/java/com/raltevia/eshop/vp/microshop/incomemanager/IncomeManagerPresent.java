/*
 * Loads the income screen's data with two requests, both handled on success. getStoreProfit
 * fetches the totals and gives them to the view's setProfit. getDetailList fetches bill records,
 * filtered by the current customer's is_weidian value. It passes the page's list and the load-more
 * flag to setSuccessList. Each callback is built with the view and a Gson TypeToken for its own
 * response shape.
 */
package com.raltevia.eshop.vp.microshop.incomemanager;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.httpreturn.StwRetPage;
import com.raltevia.eshop.m.http.microshop.HttpIncomeManager;
import com.raltevia.eshop.m.http.microshop.HttpProfitList;
import com.raltevia.library.base.StwRetT;

public class IncomeManagerPresent extends StwRereshPresenter<IncomeManagerView> {

    public IncomeManagerPresent(IncomeManagerView mView) {
        super(mView);
    }

    public void getStoreProfit() {
        DoHttp(new StwHttpConfig("/w2/store/profit_manage")
                .setList(true)
                .setBack(new StwHttpCallBack<StwRetT<HttpIncomeManager>>(mView, new TypeToken<StwRetT<HttpIncomeManager>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<HttpIncomeManager> t) {
                        super.onSuccess(t);
                        // The data may be null. setProfit returns early in that case.
                        mView.setProfit(t.getData());
                    }
                }));
    }

    public void getDetailList() {
        DoHttp(new StwHttpConfig("/v3/customer/billlist")
                .setList(true)
                .put("is_weidian", Config.getCurrCustomer().getIs_weidian())
                .setBack(new StwHttpCallBack<StwRetPage<HttpProfitList>>(mView, new TypeToken<StwRetPage<HttpProfitList>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetPage<HttpProfitList> retPage) {
                        super.onSuccess(retPage);
                        // Assumes the page has data with a list, since both are dereferenced
                        // without a check.
                        setSuccessList(retPage.getData().getList(), isLoadMore());
                    }
                }));
    }
}
