/*
 * Loads the recommended-store list for MallGoodShopsView. A request is sent as soon as a view
 * attaches, and again each time getGoodStore is called, for example on refresh. Results go through
 * the base presenter's setSuccessList.
 */
package com.raltevia.eshop.vp.markes.search.storesearch;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.httpreturn.StwRetPage;
import com.raltevia.eshop.m.http.square.mall.HttpGoodStore;

public class MallGoodShopsPresent extends StwRereshPresenter<MallGoodShopsView> {
    public MallGoodShopsPresent(MallGoodShopsView mvpView) {
        super(mvpView);
    }

    @Override
    public void attachView(MallGoodShopsView mvpView) {
        super.attachView(mvpView);
        // Attaching the view starts the first load, so the screen fills without a separate call.
        getGoodStore();
    }

    public void getGoodStore() {
        // Marks the request as a list request. On success, the page object and its list are passed
        // to setSuccessList along with the callback's load-more flag, so the base presenter can
        // replace or append.
        StwHttpConfig config = new StwHttpConfig("/v1/recommend/store");
        DoHttp(
                config.setList(true).setBack(
                        new StwHttpCallBack<StwRetPage<HttpGoodStore>>(mView, new TypeToken<StwRetPage<HttpGoodStore>>() {
                        }) {
                            @Override
                            public void onSuccess(StwRetPage<HttpGoodStore> httpGoodStoreStwRetT) {
                                setSuccessList(httpGoodStoreStwRetT.getData(), httpGoodStoreStwRetT.getData().getList(), isLoadMore());
                            }
                        })
        );
    }
}
