/*
 * Per-state order counts and a point total, all as int. Because int fields default to 0, a count
 * that was never set reads as 0 and cannot be told apart from a real zero.
 */
package com.raltevia.eshop.m.http;

import java.io.Serializable;

public class HttpOrderStatusCount implements Serializable {
    private int complete_count;
    private int return_count;
    private int unpayed_count;
    private int unshipped_count;
    private int untakedelivery_count;
    /**
     * Unlike the other fields, point does not end in _count, but it is set and read the same way.
     */
    private int point;

    public int getComplete_count() {
        return complete_count;
    }

    public void setComplete_count(int complete_count) {
        this.complete_count = complete_count;
    }

    public int getReturn_count() {
        return return_count;
    }

    public void setReturn_count(int return_count) {
        this.return_count = return_count;
    }

    public int getUnpayed_count() {
        return unpayed_count;
    }

    public void setUnpayed_count(int unpayed_count) {
        this.unpayed_count = unpayed_count;
    }

    public int getUnshipped_count() {
        return unshipped_count;
    }

    public void setUnshipped_count(int unshipped_count) {
        this.unshipped_count = unshipped_count;
    }

    public int getUntakedelivery_count() {
        return untakedelivery_count;
    }

    public void setUntakedelivery_count(int untakedelivery_count) {
        this.untakedelivery_count = untakedelivery_count;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
