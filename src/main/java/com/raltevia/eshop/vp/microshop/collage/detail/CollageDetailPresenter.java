/*
 * Fetches pages of entries for one collage and feeds them to CollageDetailView. setCollageId sets
 * the id sent with each order_list request. The callback in doListHttp copies the page-level type
 * into each row, calls setList, and then reports the page's count through setCount.
 * CollageDetailPage adds those two page-level fields to the shared page wrapper.
 */
package com.raltevia.eshop.vp.microshop.collage.detail;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.WxHttpCallBack;
import com.raltevia.eshop.base.basequick.view.WxListQuickPresenter;
import com.raltevia.eshop.base.basequick.view.WxListQuickView;
import com.raltevia.eshop.m.http.httpreturn.StwPageT;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;

import java.util.ArrayList;
import java.util.List;

public class CollageDetailPresenter extends WxListQuickPresenter<CollageDetailView> {

    /**
     * Empty until setCollageId runs; whatever value it holds then is sent as the id parameter.
     */
    String collage_id = "";
    @Override
    public void doListHttp(final boolean isLoadMore, int pageNum, final boolean isForce) {
        WxHttpCallBack<StwRetT<CollageDetailPage<HttpCollageDetail>>> ret = new WxHttpCallBack<StwRetT<CollageDetailPage<HttpCollageDetail>>>(mView, new TypeToken<StwRetT<CollageDetailPage<HttpCollageDetail>>>() {}) {
            @Override
            public void onSuccess(StwRetT<CollageDetailPage<HttpCollageDetail>> returnData) {
                if(getView()!=null){
                    List<HttpCollageDetail>  list = new ArrayList<>();
                    // Rows are copied only when Pub.IsListExists accepts the list, and each row
                    // gets the page's type, e.g. a page of type "x" with three rows yields three
                    // rows typed "x".
                    if(returnData!=null && returnData.getData() != null && Pub.IsListExists(returnData.getData().getList())){
                        String type = returnData.getData().getType();
                        for(int j = 0; j < returnData.getData().getList().size(); j++){
                            returnData.getData().getList().get(j).setType(type);
                            list.add(returnData.getData().getList().get(j));
                        }
                    }
                    // Missing data passes null, while data without a usable list passes an empty
                    // list; the page size Pub.Page10 matches the request below.
                    getView().setList((returnData!=null&&returnData.getData()!=null)?list:null, Pub.Page10,  isLoadMore, isForce);
                    // Uses the page's product_num string, or "0" when the response, data or value
                    // is empty; this runs for every page, load-more pages included.
                    getView().setCount(returnData != null && returnData.getData() != null && !TextUtils.isEmpty(returnData.getData().getCount())?returnData.getData().getCount():"0");
                }
            }
        };
        ret.setNeedGsonErrorReturn(true);
        doHttp(new StwHttpConfig("/w2/groupon_manage/order_list")
                .setList(true, Pub.Page10)
                .setCurrentPage(pageNum)
                .setLoadMore(isLoadMore)
                .setWxListPage(true)
                .put("id", collage_id)
                .showLoadingVIew(true)
                .setBack(ret));
    }

    public void setCollageId(String collageId) {
        this.collage_id = collageId;
    }

    /**
     * Adds the page-level product_num, stored as count, and type to the shared paging fields.
     */
    class CollageDetailPage<T> extends StwPageT<T> {
        @SerializedName("product_num")
        private String count;
        private String type;


        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

    }
}
