/*
 * View contract for product search: a list view plus setCount for the result total.
 */
package com.raltevia.eshop.vp.markes.search;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;

public interface BigAngelSearchView extends StwMvpView<HttpStoreProduct> {
    void setCount(int count);
}
