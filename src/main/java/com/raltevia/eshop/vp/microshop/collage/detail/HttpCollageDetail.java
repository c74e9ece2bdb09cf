/*
 * Serializable bean of String fields plus a boolean commity and an int position, with plain
 * getters and setters. The empty constructor leaves the strings null, commity false and position
 * 0. The three-argument constructor fills only id, delivery_remark and position and leaves every
 * other field at those defaults, so callers that build one that way must use the setters for
 * anything else they need.
 */
package com.raltevia.eshop.vp.microshop.collage.detail;

import java.io.Serializable;

public class HttpCollageDetail implements Serializable {
    private String address;
    private String delivery_remark;
    private String fullname;
    private String id;
    private String number;
    private String order_time;
    private String receive_type;
    private String telephone;
    /**
     * Stays false until setCommity is called, the Java default for a boolean field.
     */
    private boolean commity;
    private int position;
    private String type;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDelivery_remark() {
        return delivery_remark;
    }

    public void setDelivery_remark(String delivery_remark) {
        this.delivery_remark = delivery_remark;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getReceive_type() {
        return receive_type;
    }

    public void setReceive_type(String receive_type) {
        this.receive_type = receive_type;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public boolean isCommity() {
        return commity;
    }

    public void setCommity(boolean commity) {
        this.commity = commity;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public HttpCollageDetail() {
    }

    /**
     * Example: new HttpCollageDetail("7", "", 2) gives id "7", an empty delivery_remark and
     * position 2, while address, telephone, type and the rest stay null.
     */
    public HttpCollageDetail(String id, String delivery_remark, int position) {
        this.id = id;
        this.delivery_remark = delivery_remark;
        this.position = position;
    }
}
