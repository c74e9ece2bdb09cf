/*
 * Holds one order entry for sales management: order id, number, return status, and the recipient's
 * name, phone and address as strings, plus a boolean ischeck that sits alongside the order fields.
 */
package com.raltevia.eshop.m.http.microshop;

import java.io.Serializable;

public class HttpSellManageOrder implements Serializable {
    private String address;
    private String fullname;
    private String number;
    private String order_id;
    /**
     * return_status_id is a raw string, and the class defines no allowed values for it.
     */
    private String return_status_id;
    private String telephone;
    /**
     * The only non-string field; it defaults to false, so a new instance starts unchecked until
     * setIscheck(true) is called.
     */
    private boolean ischeck;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getReturn_status_id() {
        return return_status_id;
    }

    public void setReturn_status_id(String return_status_id) {
        this.return_status_id = return_status_id;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
