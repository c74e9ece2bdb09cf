/*
 * Holds an address record in public fields with no accessors, plus a nested AreaBean for the city,
 * area and province names.
 */
package com.raltevia.eshop.m.http.microshop;

public class HttpFallgroundDetail {

    public String fullname;
    public String telephone;
    public String area_id;
    public String city_id;
    public String province_id;
    public String number;
    public String address;
    public String door;
    public String id;
    /**
     * Null unless assigned, so reading area.city needs a null check on area first.
     */
    public AreaBean area;
    public String delivery_remark;

    public static class AreaBean {

        public String city;
        public String area;
        public String province;
    }
}
