/*
 * Serializable label holding a name, a count kept as a String and an int status. Its only
 * constructor takes all three values, which the setters can later replace.
 */
package com.raltevia.eshop.vp.microshop.collage.model;

import java.io.Serializable;

public class TopLabel implements Serializable {
    private String name;
    private String count;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public TopLabel(String name, String count, int status) {
        this.name = name;
        this.count = count;
        this.status = status;
    }
}
