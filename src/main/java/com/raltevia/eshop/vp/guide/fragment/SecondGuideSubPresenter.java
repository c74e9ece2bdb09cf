/*
 * Loads one page of products for a guide sub-list and hands it to the bound view. The isAll flag
 * picks the request: when true it queries the all-products endpoint, and when false the classified
 * endpoint, with a sort value taken from selectIndex. Both requests add the cid field only when it
 * is non-null. The setters only store state, so callers set the flag, index and cid before the
 * list base class calls doListHttp. Both callbacks pass either the page's list or null to the
 * view's setList with the same paging flags.
 */
package com.raltevia.eshop.vp.guide.fragment;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.WxHttpCallBack;
import com.raltevia.eshop.base.basequick.view.WxListQuickPresenter;
import com.raltevia.eshop.m.http.httpreturn.StwRetPage;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;
import com.raltevia.library.base.app.Pub;

public class SecondGuideSubPresenter extends WxListQuickPresenter<SecondGuideSubView> {

     /**
      * Defaults to true, so until setAll(false) is called every request goes to the all-products
      * endpoint.
      */
     private boolean isAll = true;

    //分类选择index
    private int selectIndex;
    //分类
    private String cid;
    public void setAll(boolean all) {
        isAll = all;
    }

    public boolean isAll() {
        return isAll;
    }

    /**
     * Sets both values at once; the index is sent as sort only while isAll is false, while the cid
     * is sent on either branch.
     */
    public void setSelectIndex(int selectIndex,String cid) {
        this.selectIndex = selectIndex;
        this.cid = cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;

    }

    @Override
    public void doListHttp(final boolean isLoadMore, int currentPage, boolean isToUpdate) {


        // Only this branch sends sort, as text; for example selectIndex 2 goes out as the string
        // "2".
        if (!isAll) {

            //分类下的产品列表
            WxHttpCallBack<StwRetPage<HttpStoreProduct>> back = new WxHttpCallBack<StwRetPage<HttpStoreProduct>>(mView, new TypeToken<StwRetPage<HttpStoreProduct>>() {
            }) {

                @Override
                public void onSuccess(StwRetPage<HttpStoreProduct> httpStoreProductList) {
                    super.onSuccess(httpStoreProductList);
                    // If the view has detached before the response arrives, the result is dropped.
                    if (getView() != null) {
                        // A null body, null data or a missing or empty list all become
                        // setList(null, ...), leaving the empty or end-of-list handling to the
                        // view.
                        if (httpStoreProductList != null && httpStoreProductList.getData() != null && httpStoreProductList.getData() != null
                                && Pub.IsListExists(httpStoreProductList.getData().getList())) {
                            getView().setList(httpStoreProductList.getData().getList(), isLoadMore, isToUpdate);
                        } else {
                            getView().setList(null, isLoadMore, isToUpdate);
                        }
                    }
                }
            };
            back.setNeedGsonErrorReturn(true);

            StwHttpConfig config = new StwHttpConfig("/w2/mall/sec_classify");
            config.put("sort", selectIndex + "")
                    .setList(true).setLoadMore(isLoadMore).setCurrentPage(currentPage).setWxListPage(true)
                    .showLoadingVIew(true).setBack(back);
            // A null cid leaves the field out entirely, but an empty string is still sent.
            if (cid != null) {

                config.put("cid", cid);
            }

            doHttp(config);
        } else {

            //全部的产品列表
            WxHttpCallBack<StwRetPage<HttpStoreProduct>> back = new WxHttpCallBack<StwRetPage<HttpStoreProduct>>(mView, new TypeToken<StwRetPage<HttpStoreProduct>>() {
            }) {

                @Override
                public void onSuccess(StwRetPage<HttpStoreProduct> httpStoreProductList) {
                    super.onSuccess(httpStoreProductList);
                    if (getView() != null) {
                        if (httpStoreProductList != null && httpStoreProductList.getData() != null && httpStoreProductList.getData() != null
                                && Pub.IsListExists(httpStoreProductList.getData().getList())) {
                            getView().setList(httpStoreProductList.getData().getList(), isLoadMore, isToUpdate);
                        } else {
                            getView().setList(null, isLoadMore, isToUpdate);
                        }
                    }
                }
            };
            back.setNeedGsonErrorReturn(true);

            StwHttpConfig config = new StwHttpConfig("/w2/mall/cate_product");
            config.setList(true).setLoadMore(isLoadMore).setCurrentPage(currentPage).setWxListPage(true)
                    .showLoadingVIew(true).setBack(back);
            if (cid != null) {

                config.put("cid", cid);
            }

            doHttp(config);


        }
    }
}
