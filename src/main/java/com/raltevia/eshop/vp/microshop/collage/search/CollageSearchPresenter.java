/*
 * Loads one page of group-deal products that match the stored keyword and hands it to the view.
 * The activity sets the keyword with setKeyWord and then refreshes, which leads here to
 * doListHttp.
 */
package com.raltevia.eshop.vp.microshop.collage.search;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.WxHttpCallBack;
import com.raltevia.eshop.base.basequick.view.WxListQuickPresenter;
import com.raltevia.eshop.base.basequick.view.WxListQuickView;
import com.raltevia.eshop.m.http.httpreturn.StwPageT;
import com.raltevia.eshop.m.http.shopping.HttpShoppingGroupDetail;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;

public class CollageSearchPresenter extends WxListQuickPresenter<CollageSearchView> {
    private String keyWord;

    @Override
    public void doListHttp(final boolean isLoadMore, int page, final boolean isRefresh) {
        // With no keyword there is nothing to search, so only the refresh spinner is stopped and
        // no request is made.
        if (TextUtils.isEmpty(keyWord)) {
            if (getView() != null) {
                getView().closeSwipeRefresh();
            }
            return;
        }
        WxHttpCallBack<StwRetT<StwPageT<HttpShoppingGroupDetail>>> back = new WxHttpCallBack<StwRetT<StwPageT<HttpShoppingGroupDetail>>>((WxListQuickView) mView, new TypeToken<StwRetT<StwPageT<HttpShoppingGroupDetail>>>() {

        }) {
            @Override
            public void onSuccess(StwRetT<StwPageT<HttpShoppingGroupDetail>> data) {
                if (getView() != null) {
                    // A missing body or page becomes a null list, passed with the same page size
                    // constant as the request; the empty view is then switched on.
                    getView().setList(data != null && data.getData() != null ? data.getData().getList() : null, Pub.Page6, isLoadMore, true);
                    getView().setEmptyViewVisible(true);
                }

            }
        };

        back.setNeedGsonErrorReturn(true);
        // The keyword goes to the server as the name parameter, along with the page number and the
        // load-more flag.
        doHttp(new StwHttpConfig("/w2/groupon_manage/product_list")
                .setList(true, Pub.Page6)
                .put("name", keyWord)
                .setCurrentPage(page)
                .setLoadMore(isLoadMore)
                .setWxListPage(true)
                .showLoadingVIew(true)
                .setBack(back));
    }

    /**
     * Stored until the next doListHttp; a null or empty keyword makes that call skip the request.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
