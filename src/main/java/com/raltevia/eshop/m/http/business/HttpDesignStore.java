/*
 * Groups four strings: a background image, a logo, a customer id and a store id. All are plain
 * settable fields with no validation; under Gson's default naming they bind to JSON keys spelled
 * exactly like the field names.
 */
package com.raltevia.eshop.m.http.business;

import java.io.Serializable;

public class HttpDesignStore implements Serializable {
    private String bg_img;
    private String customer_id;
    private String logo;
    private String store_id;

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
