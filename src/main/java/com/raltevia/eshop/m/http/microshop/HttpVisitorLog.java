/*
 * Holds a visitor record (customer id, nickname, head image, key, update time) and can also carry
 * a list of further HttpVisitorLog objects in log, so one type serves both as a single entry and
 * as a group of entries.
 */
package com.raltevia.eshop.m.http.microshop;

import java.io.Serializable;
import java.util.List;

public class HttpVisitorLog implements Serializable {
    private String head_img;
    private String key;
    /**
     * Null unless set; the entries inside may hold their own log lists, and nothing here limits
     * how deep that nesting goes.
     */
    private List<HttpVisitorLog> log;
    private String nickname;
    private String updated_at;
    private String customer_id;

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

    public List<HttpVisitorLog> getLog() {
        return log;
    }

    public void setLog(List<HttpVisitorLog> log) {
        this.log = log;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }
}
