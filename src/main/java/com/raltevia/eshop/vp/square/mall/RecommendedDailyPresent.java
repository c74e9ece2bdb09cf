/*
 * Loads the hot-recommend product list for RecommendedDailyFragment, which calls getRecommend on
 * each refresh. The response is parsed as a paged result and handed to the refreshing base
 * presenter. The base presenter then chooses between replacing and appending the view's list.
 */
package com.raltevia.eshop.vp.square.mall;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.httpreturn.StwRetPage;
import com.raltevia.eshop.m.http.square.mall.HttpRecommendProduct;

public class RecommendedDailyPresent extends StwRereshPresenter<RecommendedDailyView> {

    public RecommendedDailyPresent(RecommendedDailyView mView) {
        super(mView);
    }

    public void getRecommend(){
        DoHttp(new StwHttpConfig("/w2/mall/hot_recommend")
                .setList(true)
                .setBack(new StwHttpCallBack<StwRetPage<HttpRecommendProduct>>(mView, new TypeToken<StwRetPage<HttpRecommendProduct>>(){}){
                    @Override
                    public void onSuccess(StwRetPage<HttpRecommendProduct> recommendProductStwRetPage) {
                        // The page object and its item list are both passed on, with isLoadMore
                        // telling the base whether this reply appends or replaces; the response
                        // must carry data, because getData() is dereferenced.
                        setSuccessList(recommendProductStwRetPage.getData(), recommendProductStwRetPage.getData().getList(), isLoadMore());
                    }
                }));
    }

}
