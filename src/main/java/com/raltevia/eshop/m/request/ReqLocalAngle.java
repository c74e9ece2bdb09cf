/*
 * Holds a location query made of longitude, latitude, a keyword and two category strings, built
 * through the nested Builder. Callers chain setters on a Builder and call build(), which copies
 * each value into a new request that has getters but no setters. Any value never set on the
 * Builder reaches the request as the Java default: 0.0 for the coordinates and null for the
 * strings.
 */
package com.raltevia.eshop.m.request;

public class ReqLocalAngle extends BaseReq {
    private double lng;
    private double lat;
    private String keyword;
    private String ccate;
    private String pcate;

    /**
     * Private, so a request can only come from Builder.build(). Changing the Builder afterwards
     * does not alter a request already built.
     */
    private ReqLocalAngle(Builder builder) {
        this.lng = builder.lng;
        this.lat = builder.lat;
        this.keyword = builder.keyword;
        this.ccate = builder.ccate;
        this.pcate = builder.pcate;
    }

    public static class Builder {
        private double lng;
        private double lat;
        private String keyword;
        private String ccate;
        private String pcate;

        public Builder() {

        }

        public Builder lng(double val) {
            this.lng = val;
            return this;
        }

        public Builder lat(double val) {
            this.lat = val;
            return this;
        }

        public Builder keyword(String val) {
            this.keyword = val;
            return this;
        }

        public Builder ccate(String val) {
            this.ccate = val;
            return this;
        }

        public Builder pcate(String val) {
            this.pcate = val;
            return this;
        }

        public ReqLocalAngle build() {
            return new ReqLocalAngle(this);
        }
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCcate() {
        return ccate;
    }

    public String getPcate() {
        return pcate;
    }
}
