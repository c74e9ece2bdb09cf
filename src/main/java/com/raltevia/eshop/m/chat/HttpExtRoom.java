/*
 * Serializable holder of chat room details as plain strings: the chat and group ids, the store
 * logo and name, the peer's identity, avatar and nickname, and the sender's fields. Being
 * Serializable lets it travel in Intent extras or a Bundle. Values are stored exactly as given;
 * nothing here checks or parses them.
 */
package com.raltevia.eshop.m.chat;

import java.io.Serializable;

public class HttpExtRoom implements Serializable {
    private String chat_id;
    private String group_id;
    private String store_logo;
    private String store_name;
    private String to;
    private String to_head_img;
    private String to_id;
    private String to_nickname;
    private String from;
    /**
     * Written only through setFrom_id; this class has no getter that reads it back.
     */
    private String from_id;

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTo_head_img() {
        return to_head_img;
    }

    public void setTo_head_img(String to_head_img) {
        this.to_head_img = to_head_img;
    }

    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public String getTo_nickname() {
        return to_nickname;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }
}
