/*
 * Sends requests to three recommendation endpoints and routes each reply to the view.
 * getNewProduct and getSProduct parse a paged result and pass the page and its item list to
 * setSuccessList. getHPlatform parses a plain list and hands it to setHorToMainData. Each method
 * builds a config with the path and a typed callback, then sends it with DoHttp.
 */
package com.raltevia.eshop.vp.markes.recommend.otherrecommend;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.HttpUIcallback;
import com.raltevia.eshop.m.http.httpreturn.StwRetPage;
import com.raltevia.eshop.m.otherbean.RecommendProductInfo;
import com.raltevia.library.base.StwRetT;

import java.util.List;

public class NewProductRecommendPresenter extends StwRereshPresenter<NewProductRecommendView> {

    public void getNewProduct() {
        // Only this request turns on the loading view; the other two calls load silently.
        StwHttpConfig config = new StwHttpConfig("/w1/mall/new_recommend").showLoadingVIew(true).setList(true);
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse the
        // nested page wrapper at runtime.
        config.setBack(new StwHttpCallBack<StwRetPage<RecommendProductInfo>>(new HttpUIcallback(), new TypeToken<StwRetPage<RecommendProductInfo>>() {
        }) {
            @Override
            public void onSuccess(StwRetPage<RecommendProductInfo> info) {
                // The page wrapper and its item list are passed together with the current
                // load-more state.
                setSuccessList(info.getData(), info.getData().getList(), isLoadMore());
            }
        });
        DoHttp(config);
    }

    /**
     * 平台水平商品
     */
    public void getHPlatform() {
        StwHttpConfig config = new StwHttpConfig("/w1/mall/plat_recommend_h").setList(true);
        config.setBack(new StwHttpCallBack<StwRetT<List<RecommendProductInfo>>>(new HttpUIcallback(), new TypeToken<StwRetT<List<RecommendProductInfo>>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<List<RecommendProductInfo>> listStwRetPage) {
                // Only null data is dropped. An empty list still reaches the view, which decides
                // whether to show it.
                if (listStwRetPage.getData() != null) {
                    getView().setHorToMainData(listStwRetPage.getData());
                }
            }
        });
        DoHttp(config);
    }

    public void getSProduct() {
        // Same paged handling as getNewProduct, but for a different endpoint and without the
        // loading view.
        StwHttpConfig config = new StwHttpConfig("/w1/mall/plat_recommend_s").setList(true);
        config.setBack(new StwHttpCallBack<StwRetPage<RecommendProductInfo>>(new HttpUIcallback(), new TypeToken<StwRetPage<RecommendProductInfo>>() {
        }) {
            @Override
            public void onSuccess(StwRetPage<RecommendProductInfo> info) {
                setSuccessList(info.getData(), info.getData().getList(), isLoadMore());
            }
        });
        DoHttp(config);
    }
}
