/*
 * Fetches fans data from one endpoint in two variants, which differ only in the "type" parameter:
 * "0" in getValidFans and "1" in getFlowFans. Each request carries a callback that runs on
 * success. The callback gives the typed page to the view's refreshData, then passes the returned
 * list to setSuccessList together with the presenter's load-more flag. The onError and onFailed
 * overrides only call super, so failures go through the base callback's handling.
 */
package com.raltevia.eshop.vp.microshop.fans.presenter;

import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.HttpUIcallback;
import com.raltevia.eshop.m.http.microshop.HttpFansLog;
import com.raltevia.eshop.vp.microshop.fans.fragment.FansFragment;
import com.raltevia.library.base.StwRetT;

import java.util.List;

public class FansPresenter extends StwRereshPresenter<FansView> {

    public void getValidFans() {
        StwHttpCallBack<StwRetT<FansFragment.HttpFansPage>> back = new StwHttpCallBack<StwRetT<FansFragment.HttpFansPage>>(new HttpUIcallback()) {
            @Override
            public void onSuccess(StwRetT<FansFragment.HttpFansPage> t) {
                super.onSuccess(t);
                // The view is used only when one is attached. Without a view, a successful
                // response updates nothing.
                if (mView != null) {
                    // The view turns the page into fan records. That result is the only thing the
                    // presenter stores.
                    List<HttpFansLog> list = mView.refreshData(t);
                    setSuccessList(list, isLoadMore());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
            }
        };
        back.setNeedGsonErrorReturn(true);

        // Same URL as getFlowFans. Only the "type" value here, "0", separates the two requests.
        DoHttp(new StwHttpConfig()
                .setUrl("/w2/crm/fans_data")
                .put("type", "0")
                .setList(true)
                .setBack(back));
    }

    /**
     * Same as getValidFans, except the request sends type "1".
     */
    public void getFlowFans() {
        StwHttpCallBack<StwRetT<FansFragment.HttpFansPage>> back = new StwHttpCallBack<StwRetT<FansFragment.HttpFansPage>>(new HttpUIcallback()) {
            @Override
            public void onSuccess(StwRetT<FansFragment.HttpFansPage> t) {
                super.onSuccess(t);
                if (mView != null) {
                    List<HttpFansLog> list = mView.refreshData(t);
                    setSuccessList(list, isLoadMore());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
            }
        };
        back.setNeedGsonErrorReturn(true);

        DoHttp(new StwHttpConfig()
                .setUrl("/w2/crm/fans_data")
                .put("type", "1")
                .setList(true)
                .setBack(back));
    }
}
