/*
 * Loads paged goods rows of type HttpShoppingGroupDetail for a selection list. doListHttp builds a
 * request for the product list endpoint and passes it to doHttp, and an anonymous callback hands
 * each page's rows to the attached view.
 */
package com.raltevia.eshop.vp.microshop.collage.choose;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.WxHttpCallBack;
import com.raltevia.eshop.base.basequick.view.WxListQuickPresenter;
import com.raltevia.eshop.base.basequick.view.WxListQuickView;
import com.raltevia.eshop.m.http.httpreturn.StwPageT;
import com.raltevia.eshop.m.http.shopping.HttpShoppingGroupDetail;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;

public class ChooseCollageGoodsPresenter extends WxListQuickPresenter<ChooseCollageGoodsView> {

    @Override
    public void doListHttp(final boolean isLoadMore, int pageNum, final boolean isForce) {
        WxHttpCallBack<StwRetT<StwPageT<HttpShoppingGroupDetail>>> ret = new WxHttpCallBack<StwRetT<StwPageT<HttpShoppingGroupDetail>>>(mView, new TypeToken<StwRetT<StwPageT<HttpShoppingGroupDetail>>>() {}) {
            @Override
            public void onSuccess(StwRetT<StwPageT<HttpShoppingGroupDetail>> returnData) {
                if(getView()!=null){
                    // A null response or missing data is still passed on, as a null list, so
                    // setList runs with the same page size and load-more and force flags the
                    // request used.
                    getView().setList(returnData!=null&&returnData.getData()!=null?returnData.getData().getList():null, Pub.Page6,  isLoadMore, isForce);
                }
            }
        };
        ret.setNeedGsonErrorReturn(true);
        // The request and setList both use Pub.Page6, so if the page size changes, keep the two
        // equal.
        doHttp(new StwHttpConfig("/w2/groupon_manage/product_list")
                .setList(true, Pub.Page6)
                .setCurrentPage(pageNum)
                .setLoadMore(isLoadMore)
                .setWxListPage(true)
                .showLoadingVIew(true)
                .setBack(ret));
    }
}
