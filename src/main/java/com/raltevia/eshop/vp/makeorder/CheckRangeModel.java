/*
 * Serializable holder for a delivery range check: an address id and address object, latitude and
 * longitude kept as strings, a range and a type. Each field has a plain getter and setter with no
 * checks.
 */
package com.raltevia.eshop.vp.makeorder;

import com.raltevia.eshop.m.http.angel.HttpAddress;
import java.io.Serializable;

public class CheckRangeModel implements Serializable {
    private String address_id;
    /**
     * Java serialization writes this object along with the model, so when it is non-null its class
     * must be Serializable or writing throws NotSerializableException.
     */
    private HttpAddress httpAddress;
    private String latitude;
    private String longitude;
    private String range;
    private String type;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public HttpAddress getHttpAddress() {
        return httpAddress;
    }

    public void setHttpAddress(HttpAddress httpAddress) {
        this.httpAddress = httpAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
