/*
 * Typed list view contract for HttpStoreProduct items; it adds no methods of its own.
 */
package com.raltevia.eshop.vp.classify.category;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;

public interface CategoryProductListView extends StwMvpView<HttpStoreProduct> {

}
