/*
 * Holds five strings: acount, logo, product_id, store_name and title, with getters and setters
 * that store and return them unchanged. The field keeps the acount spelling, so under Gson's
 * default naming a JSON key named account would not fill it.
 */
package com.raltevia.eshop.m.http.membershipcard;

import java.io.Serializable;

public class HttpReward implements Serializable {
    private String acount;
    private String logo;
    private String product_id;
    private String store_name;
    private String title;

    public String getAcount() {
        return acount;
    }

    public void setAcount(String acount) {
        this.acount = acount;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
