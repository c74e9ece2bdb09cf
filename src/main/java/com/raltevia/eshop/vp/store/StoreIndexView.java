/*
 * Results the store presenter hands to the store screen, on top of the base view contract for
 * HttpStoreProduct lists.
 */
package com.raltevia.eshop.vp.store;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;
import com.raltevia.eshop.m.http.store.service.HttpSaleTop;

import java.util.List;

public interface StoreIndexView extends StwMvpView<HttpStoreProduct> {
    void setEmptyView();
    void setIsFocused(boolean isFocused);
    void setRecommendList(List<HttpStoreProduct> list);
    void setSaleTopList(List<HttpSaleTop> list);
}
