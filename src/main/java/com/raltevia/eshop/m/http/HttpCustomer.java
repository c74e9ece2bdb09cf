/*
 * Profile of a customer as a flat bean: identity and contact fields, region and coordinates, store
 * ids, IM account, and a nested new-coupon price. Every value, including coordinates and flags, is
 * a string, so numeric or boolean use needs parsing first. HttpMeMainOrder extends this class, so
 * adding, removing or renaming a field here changes that class too. Java serialization matches
 * fields by name, and since no serialVersionUID is declared, any field change also changes the
 * class identity Java computes.
 */
package com.raltevia.eshop.m.http;

import java.io.Serializable;

public class HttpCustomer implements Serializable {
    private String address;
    private String affiliate_about;
    private String area;
    private String back_img;
    private String city;
    /**
     * Held apart from store_id. The two are set independently and nothing here keeps them equal.
     */
    private String current_store_id;
    private String customer_id;
    private String fullname;
    private String have_manager;
    private String head_img;
    /**
     * IM account name as text. Nothing in this class ties it to the chat login state.
     */
    private String im_user;
    /**
     * Flag kept as a string, not a boolean, so callers compare its text.
     */
    private String is_weidian;
    /**
     * Latitude and longitude are strings. Parse both before using them as coordinates, and expect
     * either one to be null.
     */
    private String latitude;
    private String longitude;
    /**
     * Nested object that is null when absent, so check it before reading its price.
     */
    private NewCouponBean new_coupon;
    private String nickname;
    private String phone;
    private String province;
    /**
     * Stored as text with no fixed set of values in this class.
     */
    private String sex;
    private String store_id;
    /**
     * Kept separate from phone. The bean does not copy one into the other.
     */
    private String telephone;
    private String unionid;
    /**
     * weidian_customer_id and weidian_status are independent strings with no checks between them.
     */
    private String weidian_customer_id;
    private String weidian_status;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAffiliate_about() {
        return affiliate_about;
    }

    public void setAffiliate_about(String affiliate_about) {
        this.affiliate_about = affiliate_about;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBack_img() {
        return back_img;
    }

    public void setBack_img(String back_img) {
        this.back_img = back_img;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCurrent_store_id() {
        return current_store_id;
    }

    public void setCurrent_store_id(String current_store_id) {
        this.current_store_id = current_store_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getHave_manager() {
        return have_manager;
    }

    public void setHave_manager(String have_manager) {
        this.have_manager = have_manager;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getIm_user() {
        return im_user;
    }

    public void setIm_user(String im_user) {
        this.im_user = im_user;
    }

    public String getIs_weidian() {
        return is_weidian;
    }

    public void setIs_weidian(String is_weidian) {
        this.is_weidian = is_weidian;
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

    public NewCouponBean getNew_coupon() {
        return new_coupon;
    }

    public void setNew_coupon(NewCouponBean new_coupon) {
        this.new_coupon = new_coupon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getWeidian_customer_id() {
        return weidian_customer_id;
    }

    public void setWeidian_customer_id(String weidian_customer_id) {
        this.weidian_customer_id = weidian_customer_id;
    }

    public String getWeidian_status() {
        return weidian_status;
    }

    public void setWeidian_status(String weidian_status) {
        this.weidian_status = weidian_status;
    }

    /**
     * Holds only a price string. It implements Serializable so an HttpCustomer holding one can be
     * serialized whole.
     */
    public static class NewCouponBean implements Serializable {
        private String price;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
