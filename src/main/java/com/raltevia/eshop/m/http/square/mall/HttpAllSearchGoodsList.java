/*
 * Holds one product hit of a search result: id, image, name, price and pv, all as text with plain
 * accessors.
 */
package com.raltevia.eshop.m.http.square.mall;

import java.io.Serializable;

public class HttpAllSearchGoodsList implements Serializable {
    private String id;
    private String image;
    private String name;
    /**
     * price and pv are text, so sorting or comparing them numerically needs parsing first. Both
     * are null until set.
     */
    private String price;
    private String pv;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }
}
