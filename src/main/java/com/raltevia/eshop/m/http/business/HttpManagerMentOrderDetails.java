/*
 * Adds seller-side figures to the order details it inherits: expected income, commission,
 * transaction fee, income amount, original and real prices and freight, plus a change-price flag.
 * It also bundles an HttpOrderDate with the order's lifecycle timestamps and an HttpExpData with
 * shipping details. Every money figure is a String that is stored and returned unchanged, with no
 * arithmetic between them.
 */
package com.raltevia.eshop.m.http.business;

import com.raltevia.eshop.m.http.HttpOrderDetails;

import java.io.Serializable;

/**
 * Nothing in this class computes one value from another, so a value such as expected_income has to
 * be supplied already worked out.
 */
public class HttpManagerMentOrderDetails extends HttpOrderDetails implements Serializable{
    private String expected_income;
    private String commission;
    private String income_amount;
    private String transaction_fee;
    /**
     * exp_tel and modify_exp_num also exist inside exp_data; the two copies are independent
     * fields, and setting one never updates the other.
     */
    private String exp_tel;
    private String modify_exp_num;
    /**
     * original_price, original_price_total and original_freight sit beside real_total; any
     * comparison between them happens outside this class.
     */
    private String original_price;
    private String original_price_total;
    private String real_total;
    private String payment_customer_phone;
    private String original_freight;
    /**
     * Kept as the raw string; this class does not interpret its values.
     */
    private String is_change_price;
    /**
     * Stays null until set, so read through getOrder_date with a null check.
     */
    private HttpOrderDate order_date;
    /**
     * The getter returns the stored HttpExpData reference, and it may be null or a
     * HttpExpData.HttpExpNewData instance.
     */
    private HttpExpData exp_data;

    public String getPayment_customer_phone() {
        return payment_customer_phone;
    }

    public void setPayment_customer_phone(String payment_customer_phone) {
        this.payment_customer_phone = payment_customer_phone;
    }

    public String getReal_total() {
        return real_total;
    }

    public void setReal_total(String real_total) {
        this.real_total = real_total;
    }

    public String getIs_change_price() {
        return is_change_price;
    }

    public void setIs_change_price(String is_change_price) {
        this.is_change_price = is_change_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getOriginal_price_total() {
        return original_price_total;
    }

    public void setOriginal_price_total(String original_price_total) {
        this.original_price_total = original_price_total;
    }

    public String getOriginal_freight() {
        return original_freight;
    }

    public void setOriginal_freight(String original_freight) {
        this.original_freight = original_freight;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getIncome_amount() {
        return income_amount;
    }

    public void setIncome_amount(String income_amount) {
        this.income_amount = income_amount;
    }

    public String getTransaction_fee() {
        return transaction_fee;
    }

    public void setTransaction_fee(String transaction_fee) {
        this.transaction_fee = transaction_fee;
    }

    public String getExpected_income() {
        return expected_income;
    }

    public void setExpected_income(String expected_income) {
        this.expected_income = expected_income;
    }

    public String getExp_tel() {
        return exp_tel;
    }

    public void setExp_tel(String exp_tel) {
        this.exp_tel = exp_tel;
    }

    public String getModify_exp_num() {
        return modify_exp_num;
    }

    public void setModify_exp_num(String modify_exp_num) {
        this.modify_exp_num = modify_exp_num;
    }

    public HttpOrderDate getOrder_date() {
        return order_date;
    }

    public void setOrder_date(HttpOrderDate order_date) {
        this.order_date = order_date;
    }

    public HttpExpData getExp_data() {
        return exp_data;
    }

    public void setExp_data(HttpExpData exp_data) {
        this.exp_data = exp_data;
    }
}
