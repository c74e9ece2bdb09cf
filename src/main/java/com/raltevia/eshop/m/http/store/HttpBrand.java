/*
 * Holds one brand as three text values, bid, image and name, with plain accessors and no
 * validation.
 */
package com.raltevia.eshop.m.http.store;

import java.io.Serializable;

public class HttpBrand implements Serializable {
    private String bid;
    private String image;
    private String name;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
