/*
 * Callback contract for screens that can be asked to reload their coupons.
 */
package com.raltevia.eshop.vp.makeorder;

public interface CouponFragmentImpl {
    /**
     * 刷新优惠券
     */
    void refreshCoupon();

}
