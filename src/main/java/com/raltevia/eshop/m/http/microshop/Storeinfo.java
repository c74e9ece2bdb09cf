/*
 * Holds a store's profile: identity and image strings, a visit count and two int codes. Each is
 * read and written through its own getter and setter with no checks.
 */
package com.raltevia.eshop.m.http.microshop;

public class Storeinfo {

    private String customer_id;
    private String head_img;
    /**
     * total_uv is an int, matching the field of the same name in HttpMicroShopManager.
     */
    private int total_uv;
    /**
     * fans_count is a String here but an int in HttpMicroShopManager, so moving it between the two
     * needs a conversion such as Integer.parseInt.
     */
    private String fans_count;
    private String nickname;
    /**
     * is_self and phone_bind are Strings, so any flag test on them compares text rather than a
     * boolean.
     */
    private String is_self;
    private String phone_bind;
    private String back_img;
    private String affiliate_about;
    private String type;
    private String sex;
    /**
     * package_id and store_status are primitive ints that read 0 until set, so a record that never
     * received them looks the same as one holding 0.
     */
    private int package_id;
    private int store_status;


    public int getStore_status() {
        return store_status;
    }

    public void setStore_status(int store_status) {
        this.store_status = store_status;
    }

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public int getTotal_uv() {
        return total_uv;
    }

    public void setTotal_uv(int total_uv) {
        this.total_uv = total_uv;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getFans_count() {
        return fans_count;
    }

    public void setFans_count(String fans_count) {
        this.fans_count = fans_count;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public String getPhone_bind() {
        return phone_bind;
    }

    public void setPhone_bind(String phone_bind) {
        this.phone_bind = phone_bind;
    }

    public String getBack_img() {
        return back_img;
    }

    public void setBack_img(String back_img) {
        this.back_img = back_img;
    }

    public String getAffiliate_about() {
        return affiliate_about;
    }

    public void setAffiliate_about(String affiliate_about) {
        this.affiliate_about = affiliate_about;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
