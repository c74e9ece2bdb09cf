/*
 * Loads one page of stores for a category and passes it to the bound view. The cid set by the
 * fragment is sent only when non-null, so an empty string is still sent. On success the callback
 * passes the list to setList with the caller's paging flags, or null when the body or the list is
 * missing or empty.
 */
package com.raltevia.eshop.vp.guide.personal;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.WxHttpCallBack;
import com.raltevia.eshop.base.basequick.view.WxListQuickPresenter;
import com.raltevia.eshop.m.http.guide.HttpGuidePersonal;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;

import java.util.List;

public class PersonalPresenter extends WxListQuickPresenter<PersonalView> {

    private String cid;
    private boolean isAll = true;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public boolean isAll() {
        return isAll;
    }

    /**
     * 获取分类下的店铺列表
     **/
    @Override
    public void doListHttp(final boolean isLoadMore, int currentPage, boolean isToUpdate) {
        WxHttpCallBack<StwRetT<List<HttpGuidePersonal>>> back = new WxHttpCallBack<StwRetT<List<HttpGuidePersonal>>>(mView, new TypeToken<StwRetT<List<HttpGuidePersonal>>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<List<HttpGuidePersonal>> httpGuidePersonalList) {
                super.onSuccess(httpGuidePersonalList);
                // If the view has detached before the response arrives, the result is dropped.
                if (getView() != null) {
                    if (httpGuidePersonalList != null && httpGuidePersonalList.getData() != null && httpGuidePersonalList.getData() != null
                            && Pub.IsListExists(httpGuidePersonalList.getData())) {
                        getView().setList(httpGuidePersonalList.getData(), isLoadMore, isToUpdate);
                    } else {
                        getView().setList(null, isLoadMore, isToUpdate);
                    }
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        };

        back.setNeedGsonErrorReturn(true);
        StwHttpConfig config = new StwHttpConfig("/w2/mall/cate_store");

        config.setList(true).setLoadMore(isLoadMore).setCurrentPage(currentPage)
                .setWxListPage(true).showLoadingVIew(true).setBack(back);
        // A null cid, which is the initial value, sends the request without a category field.
        if(cid!=null)
            config.put("cid",cid);
        doHttp(config);

    }
}
