/*
 * Holds one line of sales-management data that mixes product details (name, image, attr,
 * spec_option_ids, prices), order details (ids, counts, status) and buyer details (nickname,
 * phone, payment name). Each of the twenty-three string fields has a plain getter and setter, with
 * no derived values, parsing or checks. Every numeric-looking field must therefore be converted by
 * the caller.
 */
package com.raltevia.eshop.m.http.microshop;

import java.io.Serializable;

public class HttpSMSubItem implements Serializable {
    private String attr;
    /**
     * expect_one and expect_total are two separate strings; the class does not compute one from
     * the other, so they can disagree if they are set independently.
     */
    private String expect_one;
    private String expect_total;
    /**
     * get_price, original_price and price are kept apart as strings; nothing here orders them or
     * checks that they parse.
     */
    private String get_price;
    private String image;
    /**
     * min_batch_num and number are strings, so comparing number against min_batch_num means
     * parsing both; as text, "5" sorts after "12".
     */
    private String min_batch_num;
    private String name;
    /**
     * new_product_id sits beside product_id as a second identifier, and the class treats the two
     * as independent values.
     */
    private String new_product_id;
    private String nickname;
    private String number;
    /**
     * order_count is a string and is not tied to number or to any list held here.
     */
    private String order_count;
    private String order_id;
    /**
     * order_status and order_status_id are separate fields with no derivation between them, so a
     * caller that updates one should also update the other to keep them consistent.
     */
    private String order_status;
    private String order_status_id;
    private String original_price;
    /**
     * payment_customer_id and payment_name belong together but are stored independently.
     */
    private String payment_customer_id;
    private String payment_name;
    private String phone;
    private String price;
    private String product_id;
    /**
     * return_status_id is a status separate from order_status_id; both are raw strings with no
     * list of allowed values.
     */
    private String return_status_id;
    /**
     * spec_option_ids is a single string even though its name is plural, so splitting it into
     * separate ids is left to the caller.
     */
    private String spec_option_ids;
    private String store_id;

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getExpect_one() {
        return expect_one;
    }

    public void setExpect_one(String expect_one) {
        this.expect_one = expect_one;
    }

    public String getExpect_total() {
        return expect_total;
    }

    public void setExpect_total(String expect_total) {
        this.expect_total = expect_total;
    }

    public String getGet_price() {
        return get_price;
    }

    public void setGet_price(String get_price) {
        this.get_price = get_price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMin_batch_num() {
        return min_batch_num;
    }

    public void setMin_batch_num(String min_batch_num) {
        this.min_batch_num = min_batch_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNew_product_id() {
        return new_product_id;
    }

    public void setNew_product_id(String new_product_id) {
        this.new_product_id = new_product_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_id() {
        return order_status_id;
    }

    public void setOrder_status_id(String order_status_id) {
        this.order_status_id = order_status_id;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getPayment_customer_id() {
        return payment_customer_id;
    }

    public void setPayment_customer_id(String payment_customer_id) {
        this.payment_customer_id = payment_customer_id;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getReturn_status_id() {
        return return_status_id;
    }

    public void setReturn_status_id(String return_status_id) {
        this.return_status_id = return_status_id;
    }

    public String getSpec_option_ids() {
        return spec_option_ids;
    }

    public void setSpec_option_ids(String spec_option_ids) {
        this.spec_option_ids = spec_option_ids;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
