/*
 * Requests the pay-share data for a paid order and product from /v3/order/pay_share and passes the
 * parsed HttpPayShare to the view's setPayShare.
 */
package com.raltevia.eshop.vp.marketingtools.freerate.freeshare;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.VpPresenter;
import com.raltevia.eshop.m.http.order.HttpPayShare;
import com.raltevia.library.base.StwRetT;

public class PaymentSuccessFreeSharePresent extends VpPresenter<PaymentSuccessFreeShareView> {

    public void getPayShare(String order_id,String product_id) {
        DoHttp(new StwHttpConfig("/v3/order/pay_share")
                .setMethod(0)
                .put("order_id",order_id)
                .put("product_id",product_id)
                .setBack(new StwHttpCallBack<StwRetT<HttpPayShare>>(getView(),new TypeToken<StwRetT<HttpPayShare>>(){}) {
                    @Override
                    public void onSuccess(StwRetT<HttpPayShare> s1) {
                        // Only the success path is handled here, and it passes along just the data
                        // part of the wrapper.
                        PaymentSuccessFreeSharePresent.this.getView().setPayShare(s1.getData());
                    }
                }));
    }
}
