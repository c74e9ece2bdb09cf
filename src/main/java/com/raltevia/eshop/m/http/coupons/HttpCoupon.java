/*
 * Describes one coupon as seven strings: coupon_name, id, order_full, price, remaining_days,
 * time_end and use_status. No field is parsed or checked here, so amounts and day counts must be
 * converted by callers before they are compared or used in sums.
 */
package com.raltevia.eshop.m.http.coupons;

import java.io.Serializable;

public class HttpCoupon implements Serializable {
    private String coupon_name;
    private String id;
    private String order_full;
    /**
     * Held as text, so comparing two prices as strings orders them lexically and puts "9" after
     * "10" unless they are parsed first.
     */
    private String price;
    private String remaining_days;
    private String time_end;
    private String use_status;

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_full() {
        return order_full;
    }

    public void setOrder_full(String order_full) {
        this.order_full = order_full;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemaining_days() {
        return remaining_days;
    }

    public void setRemaining_days(String remaining_days) {
        this.remaining_days = remaining_days;
    }

    public String getTime_end() {
        return time_end;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public String getUse_status() {
        return use_status;
    }

    public void setUse_status(String use_status) {
        this.use_status = use_status;
    }
}
