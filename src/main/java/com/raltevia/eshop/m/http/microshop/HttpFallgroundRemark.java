/*
 * A mutable bean holding an id, a remark text and an int position, with plain getters and setters.
 */
package com.raltevia.eshop.m.http.microshop;

import java.io.Serializable;

public class HttpFallgroundRemark implements Serializable {
    private String id;
    private String remark;
    private int position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * This is the only constructor, so every instance starts with all three values set; there is
     * no no-argument form.
     */
    public HttpFallgroundRemark(String id, String remark, int position) {
        this.id = id;
        this.remark = remark;
        this.position = position;
    }
}
