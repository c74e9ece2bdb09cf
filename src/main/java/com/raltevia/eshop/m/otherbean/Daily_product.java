/*
 * Holds one product entry as six String fields (product_id, title, desc, image, price and
 * customer_profit), each read and written through a plain getter and setter.
 */
package com.raltevia.eshop.m.otherbean;

import java.io.Serializable;

public class Daily_product implements Serializable {
    /**
     * Kept as text, like price, so any arithmetic on it needs parsing by the caller; an unset
     * value is null.
     */
    private String customer_profit;
    private String desc;
    private String image;
    private String price;
    /**
     * The product id is a String, so comparisons on it are text comparisons.
     */
    private String product_id;
    private String title;

    public String getCustomer_profit() {
        return customer_profit;
    }

    public void setCustomer_profit(String customer_profit) {
        this.customer_profit = customer_profit;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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
}
