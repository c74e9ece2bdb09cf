/*
 * Drives the "me" screen through MvpView callbacks. userMessage reloads the customer profile and
 * stores it in Config before updating the view. getStoreManager and getUserOrderNumber fetch
 * partner-shop manager data and order counts. getStoreInfo fetches store info keyed by the current
 * customer's id. Both userMessage and getStoreInfo dereference Config.getCurrCustomer(), so a
 * current customer must already be set when they are called.
 */
package com.raltevia.eshop.vp.me;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.HttpMeMainOrder;
import com.raltevia.eshop.m.http.microshop.HttpMicroShopManager;
import com.raltevia.eshop.m.http.microshop.Storeinfo;
import com.raltevia.eshop.vp.common.Url;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.http.EasyStwHttpCallBack;
import com.raltevia.library.base.http.StwJsonMap;
import com.raltevia.youmensharelibrary.UmengWrapper;

import java.lang.reflect.Type;

public class MeMainPresent extends StwPresenter<MeMainView> {

    /**
     * Assigned only in attachView, so it stays null until a view is attached.
     */
    private UmengWrapper umengWrapper;

    /**
     * The no-argument form leaves the view unset; attachView must run before any request method is
     * used, because every callback writes to the view.
     */
    public MeMainPresent() {
    }

    public MeMainPresent(MeMainView mMeMainView) {
        super(mMeMainView);
    }


    /**
     * Reads the store id from the current customer, fetches that customer's profile, and replaces
     * the cached customer with the result.
     */
    public void userMessage() {
        String id = Config.getCurrCustomer().getStore_id();
        StwHttpConfig config =new StwHttpConfig(Url.CUSTOMER_INFO)
                .put("store_id", id)
                .put("plate","1|2|3|5")
                .put("role", "customer");
        // The raw-string callback parses the JSON by hand so that the generic
        // StwRetT<HttpMeMainOrder> type can be given to Gson.
        DoEasyHttp(config, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                // The anonymous TypeToken subclass keeps the generic argument at runtime; without
                // it, Gson could not build HttpMeMainOrder inside the wrapper.
                Type classType = new TypeToken<StwRetT<HttpMeMainOrder>>() {
                }.getType();
                StwRetT<HttpMeMainOrder> body = new Gson().fromJson(response, classType);
                HttpMeMainOrder customerModel = body.getData();
                // A response with no data changes nothing: neither the cached customer nor the
                // view is touched.
                if (customerModel != null) {
                    // Config is updated before the view, so a view callback that reads
                    // Config.getCurrCustomer() already sees the new profile.
                    Config.setCurrCustomer(customerModel);
                    mView.setMeMainModel(customerModel);
                }
            }
        });
    }


    @Override
    public void attachView(MeMainView view) {
        super.attachView(view);
        // The wrapper is built from the activity that holds the view, so it is created here rather
        // than in a constructor.
        umengWrapper = UmengWrapper.newInstance(getHoldingActivity());
    }

    public void getStoreManager() {
        DoHttp(new StwHttpConfig("/w2/crm/weidian_manage")
                .setBack(new StwHttpCallBack<StwRetT<HttpMicroShopManager>>(mView, new TypeToken<StwRetT<HttpMicroShopManager>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<HttpMicroShopManager> response) {
                        // The data is passed on as returned, even when null.
                        mView.setPartnerView(response.getData());
                    }
                }));
    }

    public void getUserOrderNumber() {
        DoHttp(new StwHttpConfig("/w2/user/my_order_number")
                .setBack(new StwHttpCallBack<StwJsonMap>(mView, new TypeToken<StwJsonMap>() {
                }) {
                    @Override
                    public void onSuccess(StwJsonMap response) {
                        mView.setUserOrderNumber(response);
                    }
                }));
    }

    /**
     * Sends the current customer's customer_id as agent_id. The view is also registered on the
     * config, unlike the other requests here.
     */
    protected void getStoreInfo() {
        DoHttp(new StwHttpConfig("/w2/store/storeinfo")
                .put("agent_id", Config.getCurrCustomer().getCustomer_id())
                .setStwMvpView(getView())
                .setBack(new StwHttpCallBack<StwRetT<Storeinfo>>(getView()) {
                    @Override
                    public void onSuccess(StwRetT<Storeinfo> response) {
                        getView().setStoreInfo(response.getData());
                    }
                }));
    }
}
