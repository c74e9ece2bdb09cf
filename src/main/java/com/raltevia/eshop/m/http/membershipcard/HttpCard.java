/*
 * Holds a card's name, number and discount as strings; card_discount is not parsed, so a caller
 * applying it to a price must convert it first and decide its scale.
 */
package com.raltevia.eshop.m.http.membershipcard;

import java.io.Serializable;

public class HttpCard implements Serializable {
    private String card_discount;
    private String card_number;
    private String name;

    public String getCard_discount() {
        return card_discount;
    }

    public void setCard_discount(String card_discount) {
        this.card_discount = card_discount;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
