/*
 * Holds one card record in twenty-three fields: ids (card_id, store_id, customer_id, product_id),
 * display data (title, brand, logo, image), money values (money, price, discount), status text,
 * numbers and an expiry time. Every field is a String except is_activation, an int, and fromBuy, a
 * boolean, so most values need parsing before use. Under Gson's default naming, unannotated fields
 * bind to keys spelled exactly like the field names, so cardNoOrTimer, cardStatus and fromBuy
 * expect camelCase keys.
 */
package com.raltevia.eshop.m.http.membershipcard;

import java.io.Serializable;

public class HttpMemberShipCard implements Serializable {
    private String belong;
    private String cardNoOrTimer;
    private String cardStatus;
    private String card_id;
    private String discount;
    private String image;
    /**
     * An int, unlike the string fields around it, so a missing JSON key leaves it at 0 and
     * comparisons need no parsing.
     */
    private int is_activation;
    private String logo;
    /**
     * money, price and discount are separate strings; nothing computes one from the others, so a
     * price of "100" and a discount of "8" produce no stored result.
     */
    private String money;
    private String price;
    private String product_id;
    private String source;
    private String store_id;
    private String store_properties;
    private String title;
    private String type;
    /**
     * use_count is a string, so changing it locally means parsing it, adding, and writing the
     * result back with setUse_count.
     */
    private String use_count;
    /**
     * A plain boolean that starts false; only setFromBuy changes it here, so the code that builds
     * or receives the object decides its value.
     */
    private boolean fromBuy;
    private String brand;
    private String customer_id;
    /**
     * Kept as raw text with no date parsing, so checking expiry against the current time means
     * parsing it first.
     */
    private String expired_at;
    /**
     * offline_no and online_no are stored independently; either can be null while the other is
     * set.
     */
    private String offline_no;
    private String online_no;

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getCardNoOrTimer() {
        return cardNoOrTimer;
    }

    public void setCardNoOrTimer(String cardNoOrTimer) {
        this.cardNoOrTimer = cardNoOrTimer;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_activation() {
        return is_activation;
    }

    public void setIs_activation(int is_activation) {
        this.is_activation = is_activation;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_properties() {
        return store_properties;
    }

    public void setStore_properties(String store_properties) {
        this.store_properties = store_properties;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUse_count() {
        return use_count;
    }

    public void setUse_count(String use_count) {
        this.use_count = use_count;
    }

    public boolean isFromBuy() {
        return fromBuy;
    }

    public void setFromBuy(boolean fromBuy) {
        this.fromBuy = fromBuy;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }

    public String getOffline_no() {
        return offline_no;
    }

    public void setOffline_no(String offline_no) {
        this.offline_no = offline_no;
    }

    public String getOnline_no() {
        return online_no;
    }

    public void setOnline_no(String online_no) {
        this.online_no = online_no;
    }
}
