/*
 * Serializable origin record with a city name, a sale flag and listing and delisting times, all
 * kept as strings; getShort_City_name adds a shortened form of the city name.
 */
package com.raltevia.eshop.m.http.product;

import java.io.Serializable;

/**
 * 产品来源地信息
 */

public class HttpProductOrigin implements Serializable {
    String city_name;
    String is_sell;//是否出售
    String listing_time;    //最早开始时间
    String delisting_time;  //最后结束时间

    public String getListing_time() {
        return listing_time;
    }

    public void setListing_time(String listing_time) {
        this.listing_time = listing_time;
    }

    public String getDelisting_time() {
        return delisting_time;
    }

    public void setDelisting_time(String delisting_time) {
        this.delisting_time = delisting_time;
    }

    public String getIs_sell() {
        return is_sell;
    }

    public void setIs_sell(String is_sell) {
        this.is_sell = is_sell;
    }

    public String getCity_name() {
        return city_name;
    }

    /**
     * Returns null for a null name, the name unchanged up to four characters, and otherwise its
     * first four UTF-16 chars plus "...": "Springfield" becomes "Spri...", while "Rome" stays
     * "Rome".
     */
    public String getShort_City_name() {
        if(city_name==null){
            return null;
        }
        if(city_name.length()>4){
            String short_c = city_name.substring(0,4)+"...";
            return short_c;
        }else {
            return city_name;
        }

    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
