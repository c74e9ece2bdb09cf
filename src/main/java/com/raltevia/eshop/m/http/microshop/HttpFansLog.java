/*
 * Carries one fan record as seven string fields, each with a plain getter and setter and no
 * validation or conversion.
 */
package com.raltevia.eshop.m.http.microshop;

import java.io.Serializable;

public class HttpFansLog implements Serializable {
    /**
     * become_time and updated_at are kept as raw strings, so any date parsing or comparison
     * happens in the caller.
     */
    private String become_time;
    private String customer_id;
    private String head_img;
    private String key;
    private String nickname;
    /**
     * total is also a string, so callers must parse it before doing arithmetic or numeric sorting.
     */
    private String total;
    private String updated_at;

    public String getBecome_time() {
        return become_time;
    }

    public void setBecome_time(String become_time) {
        this.become_time = become_time;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
