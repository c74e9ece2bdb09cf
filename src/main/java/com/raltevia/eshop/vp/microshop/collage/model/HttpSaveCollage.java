/*
 * Request body for saving a group-buy setting. SetCollageActivity.save fills every field from the
 * screen and hands the object to saveCollageInfo. Values are kept as the strings the user entered
 * or picked, except the two booleans, which save always sets as opposites of each other.
 */
package com.raltevia.eshop.vp.microshop.collage.model;

import java.io.Serializable;

public class HttpSaveCollage implements Serializable {
    private String address_id;
    /**
     * Holds the end time text as shown on screen, in yyyy-MM-dd HH:mm form. Before sending, save
     * has checked that it parses and is later than start_time.
     */
    private String end_time;
    private String id;
    /**
     * Per-person limit text. save sends it even when limitedOpen is "0", and in that case it may
     * be empty.
     */
    private String limited;
    private String number;
    private String price;
    private String product_id;
    private String range;
    private String sku_id;
    private String start_time;
    /**
     * save writes "1" for a community group and "0" otherwise, the same flag that coummity and
     * notCoummity carry as booleans.
     */
    private String type;
    private boolean coummity;
    /**
     * Holds "1" or "0" as a String from save. It is read back through isLimitedOpen, which returns
     * that String.
     */
    private String limitedOpen;
    private boolean notCoummity;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLimited() {
        return limited;
    }

    public void setLimited(String limited) {
        this.limited = limited;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCoummity() {
        return coummity;
    }

    public void setCoummity(boolean coummity) {
        this.coummity = coummity;
    }

    public String isLimitedOpen() {
        return limitedOpen;
    }

    public void setLimitedOpen(String limitedOpen) {
        this.limitedOpen = limitedOpen;
    }

    public boolean isNotCoummity() {
        return notCoummity;
    }

    public void setNotCoummity(boolean notCoummity) {
        this.notCoummity = notCoummity;
    }
}
