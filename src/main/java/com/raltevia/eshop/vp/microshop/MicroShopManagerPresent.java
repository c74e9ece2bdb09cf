/*
 * Fetches the micro-shop management data for the bound view: getStoreManager posts to the
 * weidian_manage endpoint and passes the parsed payload to MicroShopManagerView.setStoreInfo.
 */
package com.raltevia.eshop.vp.microshop;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.m.http.microshop.HttpMicroShopManager;
import com.raltevia.library.base.StwRetT;

public class MicroShopManagerPresent extends StwPresenter<MicroShopManagerView> {
    public MicroShopManagerPresent(MicroShopManagerView stwMvpView) {
        super(stwMvpView);
    }

    public void getStoreManager()  {
        DoHttp(new StwHttpConfig("/w2/crm/weidian_manage")
                .setBack(new StwHttpCallBack<StwRetT<HttpMicroShopManager>>(mView,new TypeToken<StwRetT<HttpMicroShopManager>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<HttpMicroShopManager> httpMicroShopManagerStwRetT) {
                        // Only the data part of the wrapper reaches the view. The TypeToken above
                        // keeps the full generic StwRetT<HttpMicroShopManager> type so the reply
                        // is parsed into that shape.
                        getView().setStoreInfo(httpMicroShopManagerStwRetT.getData());
                    }
                }));
    }
}
