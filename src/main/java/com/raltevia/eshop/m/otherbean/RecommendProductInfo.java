/*
 * Holds one product entry with name, image, price, get_price and relation_id as text and quantity
 * as an int, all through plain getters and setters.
 */
package com.raltevia.eshop.m.otherbean;

import java.io.Serializable;

public class RecommendProductInfo implements Serializable {
    /**
     * Kept separately from price; neither value is derived from the other.
     */
    private String get_price;
    private String image;
    private String name;
    private String price;
    /**
     * Unlike the price fields, quantity is a primitive int, so it is never null and reads 0 until
     * it is set.
     */
    private int quantity;
    private String relation_id;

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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }
}
