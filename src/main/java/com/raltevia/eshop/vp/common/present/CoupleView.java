package com.raltevia.eshop.vp.common.present;

import com.raltevia.eshop.base.VpView;
import com.raltevia.eshop.m.http.coupons.HttpCoupon;

import java.util.List;

/**
 * Receives coupon results from CouplePresent. Each method matches one request.
 */
public interface CoupleView extends VpView {
    public void setProductCoupon(List<HttpCoupon> coupon);
    public void setMaxCouple(HttpCoupon data);
    public void receiveSuccess();
}
