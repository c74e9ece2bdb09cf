/*
 * Holds one store product as a serializable bean: every scalar value, including prices, counts and
 * ids, is kept as a String and passed through unchanged by plain getters and setters, and one
 * nested HttpProductActivity object travels with it. Nothing here parses, checks or converts
 * anything, so callers must turn price, quantity or sales_count text into numbers themselves and
 * must cope with null for any field that was never set.
 */
package com.raltevia.eshop.m.http.store;

import com.raltevia.eshop.m.http.orders.HttpProductActivity;
import java.io.Serializable;

/**
 * Java serialization of an instance also writes product_activity, so that object's class must
 * itself be Serializable, or writing a non-null value fails with NotSerializableException.
 */
public class HttpStoreProduct implements Serializable {
    private String activity_id;
    private String commission;
    /**
     * Kept as separate text beside price, original_price and less_commission; no field here is
     * computed from another.
     */
    private String get_price;
    private String image;
    private String less_commission;
    private String name;
    private String original_price;
    private String price;
    /**
     * Stays null until setProduct_activity is called, and the getter returns it without a check.
     */
    private HttpProductActivity product_activity;
    private String product_id;
    private String pv;
    private String quantity;
    private String sales_count;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getGet_price() {
        return get_price;
    }

    public void setGet_price(String get_price) {
        this.get_price = get_price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLess_commission() {
        return less_commission;
    }

    public void setLess_commission(String less_commission) {
        this.less_commission = less_commission;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public HttpProductActivity getProduct_activity() {
        return product_activity;
    }

    public void setProduct_activity(HttpProductActivity product_activity) {
        this.product_activity = product_activity;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSales_count() {
        return sales_count;
    }

    public void setSales_count(String sales_count) {
        this.sales_count = sales_count;
    }
}
