/*
 * Wraps one URL string. It stays null until set, and no format is checked.
 */
package com.raltevia.eshop.m.http;

import java.io.Serializable;

public class HttpMeMain implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
