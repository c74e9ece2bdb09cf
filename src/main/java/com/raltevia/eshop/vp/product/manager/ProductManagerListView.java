/*
 * Declares the callbacks a product row raises, each with the row's item and its stored adapter
 * position, plus updateList for redrawing rows after selection changes.
 */
package com.raltevia.eshop.vp.product.manager;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.microshop.HttpProdectManageItem;

public interface ProductManagerListView extends StwMvpView<HttpProdectManageItem> {

    void itemClick(HttpProdectManageItem product, int position);

    void itemShare(HttpProdectManageItem product, int position);

    void itemDelete(HttpProdectManageItem product, int position);

    void itemMove2Label(HttpProdectManageItem product, int position);

    void itemSetTopProduct(HttpProdectManageItem product, int position);

    void itemMaterial(HttpProdectManageItem product, int position);

    /**
     * 更新listview
     */
    void updateList();

}
