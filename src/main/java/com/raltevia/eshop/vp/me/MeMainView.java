/*
 * Callbacks MeMainPresent uses to push the customer profile, partner-shop manager, order counts
 * and store info into the "me" screen.
 */
package com.raltevia.eshop.vp.me;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.HttpMeMain;
import com.raltevia.eshop.m.http.HttpMeMainOrder;
import com.raltevia.eshop.m.http.microshop.HttpMicroShopManager;
import com.raltevia.eshop.m.http.microshop.Storeinfo;
import com.raltevia.library.base.http.StwJsonMap;

public interface MeMainView extends StwMvpView<HttpMeMain> {
    void setMeMainModel(HttpMeMainOrder model);
    void setPartnerView(HttpMicroShopManager body);
    void setUserOrderNumber(StwJsonMap statics);
    void setStoreInfo(Storeinfo storeinfo);
}
