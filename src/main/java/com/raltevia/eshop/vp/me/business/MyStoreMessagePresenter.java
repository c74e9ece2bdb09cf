/*
 * Fetches the seller home data from "/w2/seller/seller_home". Gson parses the reply into
 * StwRetT<HttpStoreInfo>, using the TypeToken to keep the generic type at runtime. The success
 * callback runs the base class handling first and then passes the inner data, which may be null,
 * to the view's setStoreInfo.
 */
package com.raltevia.eshop.vp.me.business;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.m.http.HttpUIcallback;
import com.raltevia.eshop.m.http.store.HttpStoreInfo;
import com.raltevia.library.base.StwRetT;

public class MyStoreMessagePresenter extends StwPresenter<MyStoreMessageView>{


    public void getSellerHome()
    {
        StwHttpConfig config = new StwHttpConfig("/w2/seller/seller_home");
        config.setBack(new StwHttpCallBack<StwRetT<HttpStoreInfo>>(new HttpUIcallback(),new TypeToken<StwRetT<HttpStoreInfo>>(){}) {
            @Override
            public void onSuccess(StwRetT<HttpStoreInfo> data) {
                super.onSuccess(data);
                // The fragment's setStoreInfo ignores null, so an empty data field leaves the
                // screen unchanged.
                getView().setStoreInfo(data.getData());
            }
        });
        DoHttp(config);
    }
}
