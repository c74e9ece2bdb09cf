/*
 * Plain serializable holder for a product's activity entry: ids, name, image, prices, number,
 * start and end times, a countdown and two int flags, each with a getter and setter and no checks
 * or conversions.
 */
package com.raltevia.eshop.common;

import java.io.Serializable;

/**
 * Implements Serializable with no transient fields, so every value below is written when the
 * object is serialized.
 */
public class GroupBookDetail implements Serializable {
    /**
     * The only long field; this class sets no unit or starting point for it.
     */
    private long countdown;
    /**
     * Kept as plain ints, as is is_begin; this class defines no constants or meaning for their
     * values.
     */
    private int is_refresh;
    /**
     * Times are kept as strings exactly as set, with no parsing or format check.
     */
    private String end_time;
    private int is_begin;
    private String start_time;
    private String product_id;
    private String activity_id;
    private String product_name;
    private String image;
    /**
     * Prices are strings, so no arithmetic or rounding happens here; a caller has to parse them to
     * compare or compute.
     */
    private String price;
    private String original_price;
    /**
     * Also a string rather than a count, so it is never checked for being numeric.
     */
    private String number;

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public int getIs_refresh() {
        return is_refresh;
    }

    public void setIs_refresh(int is_refresh) {
        this.is_refresh = is_refresh;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getIs_begin() {
        return is_begin;
    }

    public void setIs_begin(int is_begin) {
        this.is_begin = is_begin;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
