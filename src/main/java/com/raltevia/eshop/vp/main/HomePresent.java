/*
 * Presenter for the home screen. Each method builds one request with StwHttpConfig and sends it
 * through DoHttp. Replies either update the global login state in Config or are handed to the
 * attached HomeView.
 */
package com.raltevia.eshop.vp.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.otherbean.CardNumModel;
import com.raltevia.eshop.vp.common.Url;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.http.StwJsonMap;

public class HomePresent extends StwPresenter<HomeView> {

    @Override
    public void handleArguments(@NonNull Bundle bundle) {
        super.handleArguments(bundle);

    }

    @Override
    public void attachView(HomeView mvpView) {
        super.attachView(mvpView);
    }


    public void handleLaunchData(Intent intent, Bundle savedInstanceState) {
    }

    /**
     * Reports a visit with the current customer's weidian id. It reads Config.getCurrCustomer
     * directly, and in this code it is called only from the login-gated tab.
     */
    public void sendPv() {
        DoHttp(new StwHttpConfig("/w1/crm/visitor_update")
                .put("weidian_id", Config.getCurrCustomer().getWeidian_customer_id())
                .setStwMvpView(getView()));
    }

    public void isLogin() {
        StwHttpConfig http = new StwHttpConfig(Url.IS_LOGIN);
        http.put("from", "app");
        // A reply whose data has is_login equal to the string "true" stores the returned token.
        // Any other value logs out, as does a failed request. A reply with no data changes
        // nothing.
        http.setBack(new StwHttpCallBack<StwJsonMap>() {
            @Override
            public void onSuccess(StwJsonMap stwJsonMap) {
                super.onSuccess(stwJsonMap);
                if (null != stwJsonMap.getData()) {
                    if (TextUtils.equals("true", stwJsonMap.getData().get("is_login"))) {
                        Config.setCurrToken(stwJsonMap.getData().get("token"));
                    } else {
                        Config.logout();
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                Config.logout();
            }
        });
        DoHttp(http);
    }

    public void getCartSum() {
        // The count arrives as text inside StwRetT<CardNumModel>, and the TypeToken gives the
        // callback that generic type to parse into.
        DoHttp(new StwHttpConfig("/v3/cart/sum")
                .setBack(new StwHttpCallBack<StwRetT<CardNumModel>>(mView, new TypeToken<StwRetT<CardNumModel>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<CardNumModel> response) {
                        // The view may have detached before the reply arrives; this check skips
                        // setCardNum in that case.
                        if (null != HomePresent.this.getView()) {
                            HomePresent.this.getView().setCardNum(response.getData().getCount());
                        }
                    }

                }));
    }

    public static class FriendCount {
        private int go;

        public int getGo() {
            return go;
        }

        public void setGo(int go) {
            this.go = go;
        }
    }

}
