/*
 * Serializable holder for one string, is_cart, set and read only through its setter and getter.
 */
package com.raltevia.eshop.m.http.product;

import java.io.Serializable;

public class HttpActivity_attribute implements Serializable {

    String is_cart;

    public String getIs_cart() {
        return is_cart;
    }

    public void setIs_cart(String is_cart) {
        this.is_cart = is_cart;
    }
}
