/*
 * Carries the progress of one return: the order and return keys, its current status, an edit flag,
 * and a list of RefundContent entries. Each entry has a title, body text, creation time and
 * remaining time. The outer object and its nested entries are plain holders with pass-through
 * accessors. The list is stored and returned by reference, so changes made through getList() show
 * up in this object.
 */
package com.raltevia.eshop.m.http.orders;

import java.io.Serializable;
import java.util.List;

public class HttpRefundProgress implements Serializable {
    /**
     * A flag held as text rather than boolean, so callers compare the string value themselves.
     */
    private String have_edit;
    /**
     * Null until set, so check it before iterating. Serializing this object needs the list's
     * runtime class and its entries to be Serializable as well.
     */
    private List<RefundContent> list;
    private String order_id;
    private String progress_id;
    private String reg_order_id;
    private String return_id;
    private String return_status;

    public String getHave_edit() {
        return have_edit;
    }

    public void setHave_edit(String have_edit) {
        this.have_edit = have_edit;
    }

    public List<RefundContent> getList() {
        return list;
    }

    public void setList(List<RefundContent> list) {
        this.list = list;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getProgress_id() {
        return progress_id;
    }

    public void setProgress_id(String progress_id) {
        this.progress_id = progress_id;
    }

    public String getReg_order_id() {
        return reg_order_id;
    }

    public void setReg_order_id(String reg_order_id) {
        this.reg_order_id = reg_order_id;
    }

    public String getReturn_id() {
        return return_id;
    }

    public void setReturn_id(String return_id) {
        this.return_id = return_id;
    }

    public String getReturn_status() {
        return return_status;
    }

    public void setReturn_status(String return_status) {
        this.return_status = return_status;
    }

    public static class RefundContent implements Serializable {
        private String content;
        private String created_at;
        /**
         * Held as text, so any countdown must parse it first.
         */
        private String remaining_time;
        private String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getRemaining_time() {
            return remaining_time;
        }

        public void setRemaining_time(String remaining_time) {
            this.remaining_time = remaining_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
