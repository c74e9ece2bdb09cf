/*
 * Serializable bean holding three strings for shared content, cover, summary and title, each with
 * a plain getter and setter and null until set.
 */
package com.raltevia.eshop.vp.h5;

import java.io.Serializable;

public class HttpH5ShareBean implements Serializable {
    private String cover;
    private String summary;
    private String title;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
