/*
 * Coupon list view contract; adds nothing beyond the base HttpCoupon list view.
 */
package com.raltevia.eshop.vp.me.coupon;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.coupons.HttpCoupon;

public interface MeCouponView extends StwMvpView<HttpCoupon> {
}
