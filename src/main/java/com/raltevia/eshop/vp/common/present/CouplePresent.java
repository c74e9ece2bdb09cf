package com.raltevia.eshop.vp.common.present;

import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.VpPresenter;
import com.raltevia.eshop.m.http.coupons.HttpCoupon;
import com.raltevia.library.base.StwRetT;

import java.util.List;

/**
 * Presenter for a product's coupons in one store. Every result goes straight to the attached
 * CoupleView.
 */
public class CouplePresent extends VpPresenter<CoupleView> {

    /**
     * Fetches the coupon list for one product in one store and passes the list to
     * setProductCoupon.
     */
    public void getProductCoupon (String storeId, String productId) {
        StwHttpConfig config = new StwHttpConfig("/v3/coupon/unconditionalList");
        config.put("store_id", storeId);
        config.put("product_id", productId);
        config.setBack(new StwHttpCallBack<StwRetT<List<HttpCoupon>>>() {
            @Override
            public void onSuccess(StwRetT<List<HttpCoupon>> t) {
                getView().setProductCoupon(t.getData());
            }
        });
        DoHttp(config);
    }
    /**
     * Requests a single coupon for this product and store and delivers it through setMaxCouple.
     */
    public void getMaxCoupon (String storeId, String productId) {
        StwHttpConfig config = new StwHttpConfig("/v3/coupon/maxdiscount");
        config.put("store_id", storeId);
        config.put("product_id", productId);
        config.setBack(new StwHttpCallBack<StwRetT<HttpCoupon>>() {
            @Override
            public void onSuccess(StwRetT<HttpCoupon> t) {
                getView().setMaxCouple(t.getData());
            }
        });
        DoHttp(config);
    }
    /**
     * Claims one coupon. The loading view is shown while the request runs.
     */
    public void receiveCoupon (String couponId) {
        StwHttpConfig config = new StwHttpConfig("/v3/coupon/receive").showLoadingVIew(true);
        config.put("coupon_id", couponId);
        config.setBack(new StwHttpCallBack<StwRetT<HttpCoupon>>() {
            @Override
            public void onSuccess(String t) {
                getView().receiveSuccess();
            }
        });
        DoHttp(config);
    }

}
