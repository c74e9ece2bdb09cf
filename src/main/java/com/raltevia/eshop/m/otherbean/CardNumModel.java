/*
 * Carries one count value, kept as a String, with a plain getter and setter.
 */
package com.raltevia.eshop.m.otherbean;

import java.io.Serializable;

public class CardNumModel implements Serializable {
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
