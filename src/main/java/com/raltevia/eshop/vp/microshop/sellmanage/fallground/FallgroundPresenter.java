/*
 * Loads the detail list for one order and passes the result to the refresh-and-paging base
 * presenter. getFallground posts order_id to "/w2/sale_manage/luodi_order_detail" as a list
 * request with the loading view shown. On success it hands the page data and its entries to
 * setSuccessList.
 */
package com.raltevia.eshop.vp.microshop.sellmanage.fallground;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.httpreturn.StwRetPage;
import com.raltevia.eshop.m.http.microshop.HttpFallgroundDetail;

public class FallgroundPresenter extends StwRereshPresenter<FallgroundView> {


    public void getFallground(String orderId){
        StwHttpConfig config = new StwHttpConfig("/w2/sale_manage/luodi_order_detail").setList(true).put("order_id", orderId).showLoadingVIew(true);
        StwHttpCallBack<StwRetPage<HttpFallgroundDetail>> back = new StwHttpCallBack<StwRetPage<HttpFallgroundDetail>>(mView, new TypeToken<StwRetPage<HttpFallgroundDetail>>() {
        }) {
            @Override
            public void onSuccess(StwRetPage<HttpFallgroundDetail> stwRetPage) {
                // Passes the whole page, its list and the current load-more flag, so the base
                // presenter can decide between replacing and appending.
                FallgroundPresenter.this.setSuccessList(stwRetPage.getData(),stwRetPage.getData().getList(),isLoadMore());
            }
        };
        config.setBack(back);
        DoHttp(config);

    }
}
