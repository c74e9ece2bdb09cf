/*
 * Presenter for the global product search. getAllList posts the keyword to the mall search
 * endpoint as a list request. On success it first reports the page total to the view through
 * setCount. It then passes the page data, its product list and isLoadMore() to setSuccessList, so
 * the base presenter can replace or append rows.
 */
package com.raltevia.eshop.vp.markes.search;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.httpreturn.StwRetPage;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;

public class BigAngelSearchPresent extends StwRereshPresenter<BigAngelSearchView> {
    // 全局搜索接口
    public void getAllList(String keyword) {
        DoHttp(new StwHttpConfig("/w2/mall/search")
                .setList(true)
                .put("keywords", keyword)
                .setBack(new StwHttpCallBack<StwRetPage<HttpStoreProduct>>(mView, new TypeToken<StwRetPage<HttpStoreProduct>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetPage<HttpStoreProduct> ret) {
                        // 设置结果的数量
                        getView().setCount(ret.getData().getTotal());

                        setSuccessList(ret.getData(), ret.getData().getList(), isLoadMore());
                    }
                }));
    }

}
