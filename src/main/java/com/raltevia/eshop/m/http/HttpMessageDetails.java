/*
 * Full content of one message: title, body text and creation time, all as strings with no parsing
 * or checks.
 */
package com.raltevia.eshop.m.http;

import java.io.Serializable;

public class HttpMessageDetails implements Serializable {
    /**
     * Timestamp text kept as delivered, with no format check.
     */
    private String created_at;
    private String message;
    private String title;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
