/*
 * One comment on a share: its own id and comment_id, the share it belongs to, the author's id and
 * nickname, the text, and the nickname of the customer it answers. The reply target is held only
 * as a nickname, with no id for that customer.
 */
package com.raltevia.eshop.m.http;

import java.io.Serializable;

public class HttpShareComment implements Serializable {
    /**
     * comment_id and id are separate fields, and nothing here makes them equal.
     */
    private String comment_id;
    private String customer_id;
    private String customer_nickname;
    private String description;
    private String id;
    /**
     * Links the comment to its share by id only. No share object is held.
     */
    private String share_id;
    private String to_customer_nickname;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_nickname() {
        return customer_nickname;
    }

    public void setCustomer_nickname(String customer_nickname) {
        this.customer_nickname = customer_nickname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getTo_customer_nickname() {
        return to_customer_nickname;
    }

    public void setTo_customer_nickname(String to_customer_nickname) {
        this.to_customer_nickname = to_customer_nickname;
    }
}
