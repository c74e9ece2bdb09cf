/*
 * Collects a shop owner's dashboard values: identity fields, int counters, String profit totals,
 * and String order and collage counters. Each sits behind a plain getter and setter with no
 * validation or conversion. Unset int fields read 0 and unset String fields read null, so display
 * code must decide how to show a missing String.
 */
package com.raltevia.eshop.m.http.microshop;

public class HttpMicroShopManager {
    private String customer_id;
    private String head_img;
    /**
     * These counters are primitive ints, so a missing value and a real zero both read 0.
     */
    private int fans_count;
    private int total_uv;
    private int product_total;
    /**
     * sales_total is an int here but a String in HttpDataManager, so code that copies between them
     * must convert.
     */
    private int sales_total;
    private String nickname;
    private String total_profit;
    private String today_profit;
    private String month_profit;
    private int pending_order;
    /**
     * type is kept as free text, and nothing in this class limits which values it may hold.
     */
    private String type;
    /**
     * The order_ and collage_ counters are Strings while pending_order is an int, so adding them
     * needs parsing first. For example, Integer.parseInt("3") + 2 gives 5.
     */
    private String order_wait_send;
    private String order_complete;
    private String collage_wait_start;
    private String collage_started;
    private String collage_success;


    /**
     * Declared apart from the other order fields but behaves the same way: a String that stays
     * null until setOrder_wait_receive runs.
     */
    private String order_wait_receive;
    public String getOrder_wait_receive() {
        return order_wait_receive;
    }


    public void setOrder_wait_receive(String order_wait_receive) {
        this.order_wait_receive = order_wait_receive;
    }

    public String getCollage_wait_start() {
        return collage_wait_start;
    }

    public void setCollage_wait_start(String collage_wait_start) {
        this.collage_wait_start = collage_wait_start;
    }

    public String getCollage_started() {
        return collage_started;
    }

    public void setCollage_started(String collage_started) {
        this.collage_started = collage_started;
    }

    public String getCollage_success() {
        return collage_success;
    }

    public void setCollage_success(String collage_success) {
        this.collage_success = collage_success;
    }

    public String getOrder_wait_send() {
        return order_wait_send;
    }

    public void setOrder_wait_send(String order_wait_send) {
        this.order_wait_send = order_wait_send;
    }

    public String getOrder_complete() {
        return order_complete;
    }

    public void setOrder_complete(String order_complete) {
        this.order_complete = order_complete;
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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTotal_profit() {
        return total_profit;
    }

    public void setTotal_profit(String total_profit) {
        this.total_profit = total_profit;
    }

    public String getToday_profit() {
        return today_profit;
    }

    public void setToday_profit(String today_profit) {
        this.today_profit = today_profit;
    }

    public int getSales_total() {
        return sales_total;
    }

    public void setSales_total(int sales_total) {
        this.sales_total = sales_total;
    }

    public String getMonth_profit() {
        return month_profit;
    }

    public void setMonth_profit(String month_profit) {
        this.month_profit = month_profit;
    }

    public int getTotal_uv() {
        return total_uv;
    }

    public void setTotal_uv(int total_uv) {
        this.total_uv = total_uv;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getPending_order() {
        return pending_order;
    }

    public void setPending_order(int pending_order) {
        this.pending_order = pending_order;
    }

    public int getProduct_total() {
        return product_total;
    }

    public void setProduct_total(int product_total) {
        this.product_total = product_total;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
