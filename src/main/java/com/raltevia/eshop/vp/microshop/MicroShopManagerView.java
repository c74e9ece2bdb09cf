/*
 * View contract through which the manager presenter delivers the fetched HttpMicroShopManager
 * payload via setStoreInfo.
 */
package com.raltevia.eshop.vp.microshop;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.microshop.HttpMicroShopManager;

public interface MicroShopManagerView extends StwMvpView<HttpMicroShopManager> {
    void setStoreInfo(HttpMicroShopManager httpMicroShopManager);
}
