/*
 * Carries a single int point value, which is 0 until it is set.
 */
package com.raltevia.eshop.m.otherbean;

import java.io.Serializable;

public class ZanInfo implements Serializable {
    private int point;

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
