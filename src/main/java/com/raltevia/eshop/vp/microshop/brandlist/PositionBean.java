/*
 * Serializable holder of two ints, size and position. position has package access, so code in the
 * same package can also set it directly.
 */
package com.raltevia.eshop.vp.microshop.brandlist;

import java.io.Serializable;

public class PositionBean implements Serializable {
    private int size;
    int position;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
