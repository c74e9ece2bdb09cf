/*
 * Holds one product as attached to a chat message: name, image, regular and activity prices,
 * activity title, product id, and a sending flag. Prices and ids are strings, so any arithmetic or
 * comparison on them needs parsing first.
 */
package com.raltevia.eshop.m.chat;

import java.io.Serializable;

public class HttpExtProduct implements Serializable {
    private String activity_price;
    private String activity_title;
    private String image;
    private String name;
    private String price;
    private String product_id;
    /**
     * The only boolean here. isBeingSend and setBeingSend read and write it, and as an ordinary
     * non-transient field it is serialized together with the product data.
     */
    private boolean isBeingSend;

    public String getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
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

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public boolean isBeingSend() {
        return isBeingSend;
    }

    public void setBeingSend(boolean isBeingSend) {
        this.isBeingSend = isBeingSend;
    }
}
