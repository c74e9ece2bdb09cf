/*
 * Data bean grouping one User_info record with two lists, Vip_buy and Vip_recommend, each a nested
 * static class of plain fields with getters and setters. No method validates, converts or copies
 * anything. Lists are stored and returned as the same references, and unset fields stay null, 0 or
 * 0.0.
 */
package com.raltevia.eshop.m.otherbean;

import java.util.List;

public class MerberCardInfo {
    /**
     * Stays null until setUser_info is called, so callers must check it before reading its fields.
     */
    private User_info user_info;
    /**
     * Both lists may be null when never set, as opposed to empty.
     */
    private List<Vip_buy> vip_buy;
    private List<Vip_recommend> vip_recommend;

    public void setUser_info(User_info user_info) {
        this.user_info = user_info;
    }

    public User_info getUser_info() {
        return user_info;
    }

    public void setVip_buy(List<Vip_buy> vip_buy) {
        this.vip_buy = vip_buy;
    }

    public List<Vip_buy> getVip_buy() {
        return vip_buy;
    }

    public void setVip_recommend(List<Vip_recommend> vip_recommend) {
        this.vip_recommend = vip_recommend;
    }

    public List<Vip_recommend> getVip_recommend() {
        return vip_recommend;
    }

    /**
     * Customer profile fields, all kept as strings, including store_properties, which Vip_buy
     * keeps as an int.
     */
    public static class User_info {

        /**
         * Field names mirror snake_case keys. When this class is filled by a reflection-based JSON
         * mapper such as Gson, renaming a field would leave it unset without any error.
         */
        private String customer_id;
        private String nickname;
        private String head_img;
        private String acount;
        private String vip_notice;
        private String store_properties;

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNickname() {
            return nickname;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setAcount(String acount) {
            this.acount = acount;
        }

        public String getAcount() {
            return acount;
        }

        public void setVip_notice(String vip_notice) {
            this.vip_notice = vip_notice;
        }

        public String getVip_notice() {
            return vip_notice;
        }

        public void setStore_properties(String store_properties) {
            this.store_properties = store_properties;
        }

        public String getStore_properties() {
            return store_properties;
        }
    }

    /**
     * One entry combining customer profile fields (customer_id, head_img, nickname) with product
     * and store fields.
     */
    public static class Vip_buy {

        /**
         * customer_id is an int here but a String in User_info, so comparing the two needs a
         * conversion.
         */
        private int customer_id;
        private String head_img;
        private String nickname;
        private int pv;
        private String name;
        /**
         * price and product_id are strings in this class, whereas Vip_recommend holds them as
         * double and int.
         */
        private String price;
        private String product_id;
        // 商品详情
        private String description;
        private String image;
        private int service_type;
        private int store_id;
        private int buy_count;
        private int store_properties;
        /**
         * created_at is kept as the raw string, with no parsing.
         */
        private String created_at;
        /**
         * status, service_type and store_properties are raw ints; this class defines no meaning
         * for their values.
         */
        private int status;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCustomer_id(int customer_id) {
            this.customer_id = customer_id;
        }

        public int getCustomer_id() {
            return customer_id;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNickname() {
            return nickname;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice() {
            return price;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }

        public void setService_type(int service_type) {
            this.service_type = service_type;
        }

        public int getService_type() {
            return service_type;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public int getStore_id() {
            return store_id;
        }

        public void setBuy_count(int buy_count) {
            this.buy_count = buy_count;
        }

        public int getBuy_count() {
            return buy_count;
        }

        public void setStore_properties(int store_properties) {
            this.store_properties = store_properties;
        }

        public int getStore_properties() {
            return store_properties;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setPv(int pv) {
            this.pv = pv;
        }

        public int getPv() {
            return pv;
        }
    }

    /**
     * Slimmer product entry: numeric id and price, name, image and pv, with no customer or store
     * fields.
     */
    public static class Vip_recommend {

        private int product_id;
        private String product_name;
        private String product_image;
        /**
         * price is a double here, so arithmetic on it needs no parsing, unlike the string price in
         * Vip_buy.
         */
        private double price;
        private int pv;

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_image(String product_image) {
            this.product_image = product_image;
        }

        public String getProduct_image() {
            return product_image;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getPrice() {
            return price;
        }

        public void setPv(int pv) {
            this.pv = pv;
        }

        public int getPv() {
            return pv;
        }
    }
}
