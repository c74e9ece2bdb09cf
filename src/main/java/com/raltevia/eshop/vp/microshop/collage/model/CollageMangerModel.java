/*
 * Serializable entry of a name, an int resId and a String type. The only constructor takes all
 * three, so every instance starts with them set, and the setters can change each one afterwards.
 */
package com.raltevia.eshop.vp.microshop.collage.model;

import java.io.Serializable;

public class CollageMangerModel implements Serializable {
    private String name;
    private int resId;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CollageMangerModel(String name, int resId, String type) {
        this.name = name;
        this.resId = resId;
        this.type = type;
    }
}
