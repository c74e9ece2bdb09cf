/*
 * A response with a code and message text plus a URL and a thumbnail URL, all as strings.
 */
package com.raltevia.eshop.m.http;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class HttpUpyun implements Serializable {
    private String code;
    private String message;
    /**
     * Gson maps the JSON key thumb_url to the camelCase field thumbUrl. The other fields rely on
     * their names matching the keys exactly.
     */
    @SerializedName("thumb_url")
    private String thumbUrl;
    private String url;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
