/*
 * Describes one video by path, url and thumburl strings and a long duration; nothing links path to
 * url or checks that either one is set.
 */
package com.raltevia.eshop.m.otherbean;

import java.io.Serializable;

public class Video implements Serializable {
    private String path;
    private String url;
    private String thumburl;
    /**
     * A primitive long, so it reads 0 until setDuration is called.
     */
    private long duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
