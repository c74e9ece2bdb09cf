/*
 * Holds one promotional activity tied to an ordered product as three text values: type, title and
 * price. The accessors only set and read them, with no checks and no derived state.
 */
package com.raltevia.eshop.m.http.orders;

import java.io.Serializable;

public class HttpProductActivity implements Serializable {
    private String activity_type;
    private String activity_title;
    /**
     * The price is kept as a String, so parse it before doing any arithmetic.
     */
    private String activity_price;

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }
}
