/*
 * Declares the coupon picker's view as an StwMvpView over HttpCoupon items.
 */
package com.raltevia.eshop.vp.makeorder.coupon;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.coupons.HttpCoupon;

public interface SelectCouponView extends StwMvpView<HttpCoupon> {
}
