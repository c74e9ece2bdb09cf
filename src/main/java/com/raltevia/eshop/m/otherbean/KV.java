/*
 * Holds one key and value pair of Strings, set together by the only constructor and changeable
 * afterwards through the setters.
 */
package com.raltevia.eshop.m.otherbean;

import java.io.Serializable;

public class KV implements Serializable {
    private String k;
    private String v;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public KV(String k, String v) {
        this.k = k;
        this.v = v;
    }
}
