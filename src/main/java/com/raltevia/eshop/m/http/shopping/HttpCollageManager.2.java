package com.raltevia.eshop.m.http.shopping;

import com.raltevia.eshop.m.http.httpreturn.StwPageT;

public class HttpCollageManager<T> extends StwPageT<T> {
    public int collage_wait_start;
    public int collage_started;
    public int collage_success;

    public int getCollage_wait_start() {
        return collage_wait_start;
    }

    public void setCollage_wait_start(int collage_wait_start) {
        this.collage_wait_start = collage_wait_start;
    }

    public int getCollage_started() {
        return collage_started;
    }

    public void setCollage_started(int collage_started) {
        this.collage_started = collage_started;
    }

    public int getCollage_success() {
        return collage_success;
    }

    public void setCollage_success(int collage_success) {
        this.collage_success = collage_success;
    }

    @Override
    public String toString() {
        return "HttpCollageManager{" +
                "collage_wait_start=" + collage_wait_start +
                ", collage_started=" + collage_started +
                ", collage_success=" + collage_success +
                '}';
    }
}
