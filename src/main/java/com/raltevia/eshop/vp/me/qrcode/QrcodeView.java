/*
 * Callback the QR presenter uses to hand the screen the fetched image URL, together with the
 * customer, dir and store the URL was built from.
 */
package com.raltevia.eshop.vp.me.qrcode;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.http.HttpMeMain;
import com.raltevia.eshop.m.http.store.HttpStoreInfo;

public interface QrcodeView  extends StwMvpView<HttpMeMain> {
    void getQrCodeSuccess(String url, HttpCustomer httpCustomer,String dir,HttpStoreInfo storeInfo);
}
