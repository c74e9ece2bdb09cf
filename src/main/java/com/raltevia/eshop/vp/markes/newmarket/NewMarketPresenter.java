/*
 * Sends the three requests behind the market screen and pushes each parsed result into
 * NewMarketView. Each request pairs a mall endpoint with a callback, and a TypeToken tells the
 * callback how to deserialize the wrapped response. Market data and the hot list show a loading
 * view. The group-book request does not show a loading view and ignores errors.
 */
package com.raltevia.eshop.vp.markes.newmarket;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.GroupBookDetail;
import com.raltevia.eshop.m.http.HttpUIcallback;
import com.raltevia.eshop.m.http.httpreturn.StwRetPage;
import com.raltevia.eshop.m.otherbean.RecommendInfo;
import com.raltevia.library.base.StwRetT;

public class NewMarketPresenter extends StwRereshPresenter<NewMarketView>{
    public void getMarketData(){
        // The whole RecommendInfo payload is handed to the view, which splits it across the header
        // sections.
        DoHttp(new StwHttpConfig("/w2/mall/index").showLoadingVIew(true).setBack(new StwHttpCallBack<StwRetT<RecommendInfo>>(new HttpUIcallback(),new TypeToken<StwRetT<RecommendInfo>>(){}) {
            @Override
            public void onSuccess(StwRetT<RecommendInfo> data) {
                mView.setMarketData(data.getData());
            }
        }));
    }
    public void getListData(){
        // The request is marked as a list, and isLoadMore decides whether setSuccessList treats
        // the page as a replacement or an append. A response with null data is dropped, and the
        // view is not updated.
        DoHttp(new StwHttpConfig("/w2/mall/hot_recommend").setList(true).showLoadingVIew(true).setBack(new StwHttpCallBack<StwRetPage<RecommendInfo.Hot>>(new HttpUIcallback(),new TypeToken<StwRetPage<RecommendInfo.Hot>>(){}) {
            @Override
            public void onSuccess(StwRetPage<RecommendInfo.Hot> data) {
                if (data.getData()!=null) {
                    setSuccessList(data.getData(), data.getData().getList(), isLoadMore());
                }
            }
        }));
    }
    public void getGroupBookList() {
        // The view itself serves as the UI callback here. onError is empty, so a failed request
        // leaves the current group-book section unchanged.
        StwHttpConfig httpConfig = new StwHttpConfig("/w2/mall/agent_groupon_list").setBack(new StwHttpCallBack<StwRetPage<GroupBookDetail>>(mView, new TypeToken<StwRetPage<GroupBookDetail>>() {
        }) {
            @Override
            public void onError(String errid) {
            }

            @Override
            public void onSuccess(StwRetPage<GroupBookDetail> data) {
                if (data.getData()!=null) {
                    getView().setMarketGroupBookData(data.getData().getList());
                }
            }
        });
        // Cache time is set to zero for this request only.
        httpConfig.setCacheTime(0);
        DoHttp(httpConfig);
    }
}
