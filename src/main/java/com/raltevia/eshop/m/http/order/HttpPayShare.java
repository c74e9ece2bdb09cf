/*
 * Describes what a paid order offers to share: product id, title, image, price and original price,
 * a coupon pop flag and a customer id, plus an optional membership card object. Every field except
 * card is a string passed through plain accessors.
 */
package com.raltevia.eshop.m.http.order;

import java.io.Serializable;

public class HttpPayShare implements Serializable {
    private String image;
    /**
     * A string rather than a boolean, so callers must compare it with whatever text marks it as
     * on.
     */
    private String is_coupon_pop;
    private String original_price;
    private String price;
    private String product_id;
    private String title;
    private String weidian_customer_id;
    /** 会员卡充值/购买订单：到账后的会员卡 */
    private com.raltevia.eshop.m.http.membershipcard.HttpReturns card;

    /**
     * Only a getter is exposed for card and nothing in this class assigns it, so it reads null
     * unless the field is written by other means.
     */
    public com.raltevia.eshop.m.http.membershipcard.HttpReturns getCard() {
        return card;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIs_coupon_pop() {
        return is_coupon_pop;
    }

    public void setIs_coupon_pop(String is_coupon_pop) {
        this.is_coupon_pop = is_coupon_pop;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWeidian_customer_id() {
        return weidian_customer_id;
    }

    public void setWeidian_customer_id(String weidian_customer_id) {
        this.weidian_customer_id = weidian_customer_id;
    }
}
