/*
 * Carries four strings: coupon_id, coupon_money, disabled_coupon and usable_coupon. The class only
 * stores and returns them, so whatever disabled_coupon and usable_coupon hold stays raw text, and
 * the caller must parse any of them that is numeric.
 */
package com.raltevia.eshop.m.http.coupons;

import java.io.Serializable;

public class HttpCouponTip implements Serializable {
    private String coupon_id;
    private String coupon_money;
    private String disabled_coupon;
    private String usable_coupon;

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getDisabled_coupon() {
        return disabled_coupon;
    }

    public void setDisabled_coupon(String disabled_coupon) {
        this.disabled_coupon = disabled_coupon;
    }

    public String getUsable_coupon() {
        return usable_coupon;
    }

    public void setUsable_coupon(String usable_coupon) {
        this.usable_coupon = usable_coupon;
    }
}
