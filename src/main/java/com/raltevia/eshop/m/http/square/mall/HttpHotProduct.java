/*
 * Holds one product of a hot-product list: id, name, image and two prices, all as text with
 * pass-through accessors.
 */
package com.raltevia.eshop.m.http.square.mall;

import java.io.Serializable;

public class HttpHotProduct implements Serializable {
    private String product_id;
    private String name;
    private String image;
    /**
     * price and get_price are separate text values with no relation enforced between them, so
     * parse both before comparing.
     */
    private String price;
    private String get_price;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getGet_price() {
        return get_price;
    }

    public void setGet_price(String get_price) {
        this.get_price = get_price;
    }
}
