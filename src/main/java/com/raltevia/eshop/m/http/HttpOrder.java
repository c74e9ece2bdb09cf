/*
 * Summary of one order: order id and number, store id, name, logo and properties, an image, the
 * total and the creation time. The total is a string, so sums or comparisons need parsing, and any
 * field may be null.
 */
package com.raltevia.eshop.m.http;

import java.io.Serializable;

public class HttpOrder implements Serializable {
    private String created_at;
    /**
     * image and logo are separate URLs, and logo sits with the store fields.
     */
    private String image;
    private String logo;
    private String order_id;
    /**
     * Held apart from order_id. Neither is derived from the other.
     */
    private String order_no;
    private String store_id;
    private String store_name;
    /**
     * Opaque string that this class does not interpret.
     */
    private String store_properties;
    private String total;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_properties() {
        return store_properties;
    }

    public void setStore_properties(String store_properties) {
        this.store_properties = store_properties;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
