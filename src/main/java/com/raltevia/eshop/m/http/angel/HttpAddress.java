/*
 * Address record: province, city and area with their ids, street address, door number, recipient
 * name and phone, coordinates, and delivery and status flags. getFullAddress joins the five text
 * parts into one line.
 */
package com.raltevia.eshop.m.http.angel;

import com.raltevia.library.base.app.Pub;
import java.io.Serializable;

public class HttpAddress implements Serializable {
    private String address;
    private String address_id;
    private String area;
    /**
     * Each region name has a matching _id field. They are set independently, so a name and its id
     * can disagree.
     */
    private String area_id;
    private String city;
    private String city_id;
    private String door;
    private String fullname;
    /**
     * Flag held as text, like status.
     */
    private String is_delivery;
    /**
     * Coordinates are strings, so parse them before use.
     */
    private String latitude;
    private String longitude;
    private String province;
    private String province_id;
    private String status;
    private String telephone;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getIs_delivery() {
        return is_delivery;
    }

    public void setIs_delivery(String is_delivery) {
        this.is_delivery = is_delivery;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    // 省市区 + 详细地址 + 门牌号
    public String getFullAddress() {
        StringBuilder builder = new StringBuilder();
        // Parts are appended in the fixed order province, city, area, address, door, with no
        // separator. For example, "P", "C", null, "Rd 5", "#2" gives "PCRd 5#2".
        for (String part : new String[]{province, city, area, address, door}) {
            // A part is kept only if Pub.IsStringExists accepts it. Rejected parts are skipped
            // entirely, leaving no placeholder.
            if (Pub.IsStringExists(part)) {
                builder.append(part);
            }
        }
        // If every part is rejected, the result is the empty string, never null.
        return builder.toString();
    }
}
