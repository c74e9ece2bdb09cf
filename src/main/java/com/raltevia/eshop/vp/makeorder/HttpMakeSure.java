/*
 * Serializable data for confirming an order: string amounts for total, freight, shipping and
 * taxation, a range and a type, the platform coupon, the self-pickup customer record and counts of
 * platform and store coupons. Each is reached through a plain getter and setter with no checks.
 */
package com.raltevia.eshop.vp.makeorder;

import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.http.coupons.HttpCoupon;
import java.io.Serializable;

public class HttpMakeSure implements Serializable {
    private String c_total;
    private String freight;
    /**
     * Serialized along with this model when non-null, so its class, like the self-pickup record's,
     * must be Serializable.
     */
    private HttpCoupon plat_coupon;
    private String range;
    private HttpCustomer self_pickup;
    private String shipping;
    private String taxation;
    private String type;
    /**
     * The coupon counts are primitive ints and read 0 when never set, while the string and object
     * fields stay null.
     */
    private int plat_coupon_num;
    private int store_coupon_num;

    public String getC_total() {
        return c_total;
    }

    public void setC_total(String c_total) {
        this.c_total = c_total;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public HttpCoupon getPlat_coupon() {
        return plat_coupon;
    }

    public void setPlat_coupon(HttpCoupon plat_coupon) {
        this.plat_coupon = plat_coupon;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public HttpCustomer getSelf_pickup() {
        return self_pickup;
    }

    public void setSelf_pickup(HttpCustomer self_pickup) {
        this.self_pickup = self_pickup;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public String getTaxation() {
        return taxation;
    }

    public void setTaxation(String taxation) {
        this.taxation = taxation;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPlat_coupon_num() {
        return plat_coupon_num;
    }

    public void setPlat_coupon_num(int plat_coupon_num) {
        this.plat_coupon_num = plat_coupon_num;
    }

    public int getStore_coupon_num() {
        return store_coupon_num;
    }

    public void setStore_coupon_num(int store_coupon_num) {
        this.store_coupon_num = store_coupon_num;
    }
}
