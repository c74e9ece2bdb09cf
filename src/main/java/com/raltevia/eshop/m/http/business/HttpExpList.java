/*
 * Pairs an id with an info text, both strings with plain accessors; despite the class name, each
 * instance holds one entry, not a list.
 */
package com.raltevia.eshop.m.http.business;

import java.io.Serializable;

public class HttpExpList implements Serializable {
    private String id;
    private String info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
