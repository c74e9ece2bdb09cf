/*
 * Pairs an integer city id with its name. The id reads 0 when it was never set.
 */
package com.raltevia.eshop.m.http;

import java.io.Serializable;

public class HttpCity implements Serializable {
    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
