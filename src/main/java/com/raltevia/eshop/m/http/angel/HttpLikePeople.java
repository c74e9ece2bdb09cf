/*
 * Wraps a single head_img string behind one getter and setter, with no validation.
 */
package com.raltevia.eshop.m.http.angel;

import java.io.Serializable;

public class HttpLikePeople implements Serializable {
    private String head_img;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
}
