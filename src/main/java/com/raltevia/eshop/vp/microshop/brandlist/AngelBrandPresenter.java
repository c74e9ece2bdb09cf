/*
 * Loads the paged brand list for the brand tab from the store index endpoint and passes each page
 * to the refresh presenter's setSuccessList.
 */
package com.raltevia.eshop.vp.microshop.brandlist;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.angel.HttpAngelBrand;
import com.raltevia.eshop.m.http.httpreturn.StwRetPage;

public class AngelBrandPresenter extends StwRereshPresenter<AngelBrandView> {
    public AngelBrandPresenter(AngelBrandView stwMvpView) {
        super(stwMvpView);
    }

    public void getList() {
        // setList(true) marks this as a paged list request; agent_id is the current customer's
        // weidian id.
        DoHttp(new StwHttpConfig("/w2/store/index").setList(true)
                .put("agent_id", Config.getCurrCustomer().getWeidian_customer_id())
                .put("label_id", "-2")  //品牌馆-2   分销码-1
                .setBack(new StwHttpCallBack<StwRetPage<HttpAngelBrand>>(getView(), new TypeToken<StwRetPage<HttpAngelBrand>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetPage<HttpAngelBrand> data) {
                        // Passes the page object, its list and isLoadMore, so the base presenter
                        // gets both the items and whether this was a later page.
                        setSuccessList(data.getData(), data.getData().getList(), isLoadMore());
                    }
                }));
    }

}
