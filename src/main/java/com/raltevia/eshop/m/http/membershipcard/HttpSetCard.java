/*
 * Pairs a title with above_amount_give, both strings. The class applies no rule to them; it only
 * stores and returns them.
 */
package com.raltevia.eshop.m.http.membershipcard;

import java.io.Serializable;

public class HttpSetCard implements Serializable {
    private String above_amount_give;
    private String title;

    public String getAbove_amount_give() {
        return above_amount_give;
    }

    public void setAbove_amount_give(String above_amount_give) {
        this.above_amount_give = above_amount_give;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
