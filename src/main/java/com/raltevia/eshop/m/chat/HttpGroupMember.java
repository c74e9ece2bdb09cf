/*
 * Describes one chat group member by customer id, nickname and head image, all as plain strings
 * with no checks, so any of them may be null.
 */
package com.raltevia.eshop.m.chat;

import java.io.Serializable;

public class HttpGroupMember implements Serializable {
    private String customer_id;
    private String nickname;
    private String head_img;

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
}
