/*
 * Loads the managed products of the current label from /w2/product/manage, one page per request.
 * On success the first page replaces the accumulated products list and later pages are appended to
 * it. The page is then passed to setSuccessList. When no data comes back on the initial load for
 * label id "0", it clears the global flag that records whether the shop has agent products.
 */
package com.raltevia.eshop.vp.microshop.productmanage;

import android.text.TextUtils;

import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.httpreturn.StwPageT;
import com.raltevia.eshop.m.http.microshop.HttpProdectManageItem;
import com.raltevia.eshop.vp.product.manager.ProductManagerListPresenter;
import com.raltevia.library.base.StwRetT;

public class BigAngelProductListPresenter extends ProductManagerListPresenter {

    @Override
    public void getProductListByLabel() {
        // config is final because the success callback reads it to tell a first page from a later
        // one.
        final StwHttpConfig config = new StwHttpConfig("/w2/product/manage");
        config.put("label_id", label.getId());
        config.setBack(new StwHttpCallBack<StwRetT<StwPageT<HttpProdectManageItem>>>(mView) {
            @Override
            public void onSuccess(StwRetT<StwPageT<HttpProdectManageItem>> ret) {
                if (config.isFirstPage()) {
                    // A first page swaps in the returned list itself, so a refresh discards
                    // products from earlier pages. For example, 20 loaded items followed by a
                    // refresh returning 10 leave 10.
                    products = ret.getData().getList();
                } else {
                    products.addAll(ret.getData().getList());
                }
                setSuccessList(ret.getData(), ret.getData().getList(), isLoadMore());
            }
            @Override
            public void onNodata(String info) {
                super.onNodata(info);
                // Load-more requests are excluded because an empty later page only means there are
                // no more items, not that the shop has none.
                if (!isLoadMore() && TextUtils.equals(label.getId(), "0")) {
                    //微店宝,全部商品要判断没有商品的情况
                    Config.setHasAngelProduct(false);
                }
            }
        }).setList(true);
        DoHttp(config);
    }

}
