/*
 * Holds nine strings: activity_type, balance_money, bussness_name, card_id, card_name, pay_count,
 * pay_money, renew_time and use_count, each stored and returned unchanged.
 */
package com.raltevia.eshop.m.http.membershipcard;

import java.io.Serializable;

public class HttpReturns implements Serializable {
    private String activity_type;
    /**
     * balance_money is not recomputed from pay_money; the class keeps whatever value it was given,
     * so a balance after a payment must come from the data or be computed by the caller.
     */
    private String balance_money;
    private String bussness_name;
    private String card_id;
    private String card_name;
    /**
     * pay_count and use_count are separate text fields, and nothing checks one against the other.
     */
    private String pay_count;
    private String pay_money;
    /**
     * renew_time is raw text, with no date parsing.
     */
    private String renew_time;
    private String use_count;

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getBalance_money() {
        return balance_money;
    }

    public void setBalance_money(String balance_money) {
        this.balance_money = balance_money;
    }

    public String getBussness_name() {
        return bussness_name;
    }

    public void setBussness_name(String bussness_name) {
        this.bussness_name = bussness_name;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getPay_count() {
        return pay_count;
    }

    public void setPay_count(String pay_count) {
        this.pay_count = pay_count;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getRenew_time() {
        return renew_time;
    }

    public void setRenew_time(String renew_time) {
        this.renew_time = renew_time;
    }

    public String getUse_count() {
        return use_count;
    }

    public void setUse_count(String use_count) {
        this.use_count = use_count;
    }
}
