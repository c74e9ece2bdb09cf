/*
 * Fetches a channel's detail, with its banner and brands, and its product list for ChannelSubView.
 * getBrandById and getPage each build a callback, turn on setNeedGsonErrorReturn for it and send
 * one request with a loading view. The detail result goes straight to the view. Product results go
 * to the refresh/load-more base class through setSuccessList, together with the isLoadMore() flag.
 */
package com.raltevia.eshop.vp.channel.presenter;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.view.StwRefreshLoadMorePresenter;
import com.raltevia.eshop.m.http.HttpUIcallback;
import com.raltevia.eshop.m.http.httpreturn.StwPageT;
import com.raltevia.eshop.vp.channel.ChannelSubView;
import com.raltevia.eshop.vp.channel.model.HttpChannelPage;
import com.raltevia.eshop.vp.channel.model.HttpChannelSub;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;

public class ChannelSubPresenter extends StwRefreshLoadMorePresenter<ChannelSubView> {

    private String TAG = getClass().getSimpleName();

    public void getBrandById(String id) {

        StwHttpCallBack<StwRetT<HttpChannelSub>> stwHttpCallBack = new StwHttpCallBack<StwRetT<HttpChannelSub>>(new HttpUIcallback(), new TypeToken<StwRetT<HttpChannelSub>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<HttpChannelSub> subStwRetT) {
                // The view may be detached by the time the response arrives, so delivery is
                // skipped then; a null envelope is passed on as null data rather than dropped.
                if (getView() != null) {
                    getView().setBannerAndBrand(subStwRetT == null ? null : subStwRetT.getData());
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
            }
        };
        stwHttpCallBack.setNeedGsonErrorReturn(true);
        DoHttp(new StwHttpConfig("/w2/mall/channel_detail").put("id", id).showLoadingVIew(true).setBack(stwHttpCallBack));

    }

    public void getPage(String id) {

        StwHttpCallBack<StwRetT<StwPageT<HttpChannelPage.ChannelProduct>>> stwHttpCallBack = new StwHttpCallBack<StwRetT<StwPageT<HttpChannelPage.ChannelProduct>>>(new HttpUIcallback(), new TypeToken<StwRetT<StwPageT<HttpChannelPage.ChannelProduct>>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<StwPageT<HttpChannelPage.ChannelProduct>> pageTStwRetT) {
                // Passes both the page wrapper and its list. When getData() is null the list
                // argument is null as well, so getList() is never called on a null page.
                setSuccessList(pageTStwRetT.getData(), pageTStwRetT.getData() == null ? null : pageTStwRetT.getData().getList(), isLoadMore(), true);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
            }
        };
        stwHttpCallBack.setNeedGsonErrorReturn(true);
        // Sends the same id as the channel_detail request; setList with Pub.Page8 sets this up as
        // a list request, the form whose results setSuccessList above consumes.
        DoHttp(new StwHttpConfig("/w2/mall/channel_product").put("id", id).setList(true, Pub.Page8).showLoadingVIew(true).setBack(stwHttpCallBack));

    }


}
