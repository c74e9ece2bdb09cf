/*
 * Gathers a store-management summary: the store's info, its rebate money as an HttpMoney, its
 * order-status counts, its store count and owner value, and its order and profit figures. The
 * class only stores and returns these values and does not combine them.
 */
package com.raltevia.eshop.m.http.business;

import com.raltevia.eshop.m.http.HttpOrderStatusCount;
import com.raltevia.eshop.m.http.store.HttpStoreInfo;

import java.io.Serializable;

/**
 * Nested objects stay null until set, so code reading getRebate or getStore_info must check for
 * null.
 */
public class HttpStoreManageInfo implements Serializable {

    private HttpStoreInfo store_info;
    private HttpMoney rebate;
    private HttpOrderStatusCount store_order_status_count;//店铺订单状态
    /**
     * Primitive int, so a value that is never set reads as 0 and cannot be told apart from a real
     * zero.
     */
    private int store_count;
    /**
     * today_order, total_order and today_profit are Strings, unlike the int counts, and so they
     * need parsing before any arithmetic.
     */
    private String today_order;
    private String total_order;
    /**
     * Also an int that defaults to 0; this class gives its values no meaning.
     */
    private int store_owner;
    private String today_profit;



    public HttpOrderStatusCount getStore_order_status_count() {
        return store_order_status_count;
    }

    public void setStore_order_status_count(HttpOrderStatusCount store_order_status_count) {
        this.store_order_status_count = store_order_status_count;
    }

    public int getStore_count() {
        return store_count;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }

    public int getStore_owner() {
        return store_owner;
    }

    public void setStore_owner(int store_owner) {
        this.store_owner = store_owner;
    }

    public HttpStoreInfo getStore_info() {
        return store_info;
    }

    public void setStore_info(HttpStoreInfo store_info) {
        this.store_info = store_info;
    }

    public String getToday_profit() {
        return today_profit;
    }

    public void setToday_profit(String today_profit) {
        this.today_profit = today_profit;
    }


    public HttpMoney getRebate() {
        return rebate;
    }

    public void setRebate(HttpMoney rebate) {
        this.rebate = rebate;
    }

    public String getToday_order() {
        return today_order;
    }

    public void setToday_order(String today_order) {
        this.today_order = today_order;
    }

    public String getTotal_order() {
        return total_order;
    }

    public void setTotal_order(String total_order) {
        this.total_order = total_order;
    }
}
