/*
 * View contract for the search screen. It has a setter for each result kind, each taking a
 * load-more flag. It also has showRecommend for an empty first page and setCount for the total
 * reported by the server.
 */
package com.raltevia.eshop.vp.markes.search.storesearch;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.square.mall.HttpAllSearchAstoreList;
import com.raltevia.eshop.m.http.square.mall.HttpAllSearchGoodsList;
import com.raltevia.eshop.m.http.square.mall.HttpAllSearchGstoreList;
import com.raltevia.eshop.m.http.square.mall.HttpSquareShare;

import java.util.List;

public interface SquareSearchView extends StwMvpView<HttpSquareShare> {
    void setGoodsList(List<HttpAllSearchGoodsList> list, boolean isLoadMore);

    void setAstoreList(List<HttpAllSearchAstoreList> list, boolean isLoadMore);

    void setStoreSearchList(List<HttpStoreSearch> list, boolean isloadmore, int recommend);

    void setGstoreList(List<HttpAllSearchGstoreList> list, boolean isLoadMore);

    /**
     * Called by the presenter when a first-page search with isshow returns nothing, or when its
     * no-data message cannot be parsed.
     */
    void showRecommend();

    /**
     * Receives the server's total match count, or 0 after a failure in every handler except the
     * type 2 one.
     */
    void setCount(int count);
}
