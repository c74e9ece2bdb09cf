/*
 * Loads the full category list from the mall category endpoint and hands it to the attached
 * SecondGuideView. Errors and failures both switch the view to its empty state. On success, the
 * list goes to setTabData together with the caller's isQuiet flag and position, and the view
 * decides what a quiet result changes.
 */
package com.raltevia.eshop.vp.guide;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.m.http.HttpCategory;
import com.raltevia.library.base.StwRetT;

import java.util.List;

/**
 * 获取标题分类以及对应的接口
 */
public class SecondGuidePresenter extends StwPresenter<SecondGuideView> {

    String channelId;


    public void setChannelId(String channelId){
        this.channelId = channelId;
    }

    public void getTabs(boolean isQuiet, int position){
        // The loading view is shown for every request, quiet or not; the callback captures isQuiet
        // and position and passes them through unchanged.
        StwHttpConfig config = new StwHttpConfig("/w1/mall/all_category").showLoadingVIew(true)
                .setBack(new StwHttpCallBack<StwRetT<List<HttpCategory>>>(mView, new TypeToken<StwRetT<List<HttpCategory>>>() {
                }) {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // The view may be detached by the time the response arrives, so it is
                        // checked before use.
                        if (getView() != null) {
                            getView().setEmptyView();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                        if (getView() != null) {
                            getView().setEmptyView();
                        }
                    }

                    @Override
                    public void onSuccess(StwRetT<List<HttpCategory>> t) {
                        List<HttpCategory> data = t.getData();
                        if (mView != null) {
                            // Both branches pass the response's data list; they differ only in the
                            // isQuiet flag they forward.
                            if (isQuiet) {
                                mView.setTabData(t != null ? t.getData() : null, isQuiet, position);
                            } else {
                                mView.setTabData(data, isQuiet, position);
                            }
                        }
                    }
                });
        DoHttp(config);
    }
}
