/*
 * Holds shop statistics together with the owner's HttpCustomer record. Counts are int fields and
 * the two totals are Strings, all exposed through plain getters and setters that neither copy nor
 * check anything.
 */
package com.raltevia.eshop.m.http.microshop;

import com.raltevia.eshop.m.http.HttpCustomer;

public class HttpDataManager {
    /**
     * Null until setUser_info is called. The getter returns the same HttpCustomer instance it was
     * given, so changes made through it show up here.
     */
    private HttpCustomer user_info;
    private int product_total;
    private int visitor_total;
    /**
     * sales_total and profit_total are Strings while the counts around them are ints.
     * HttpMicroShopManager keeps sales_total as an int, so the same name carries different types
     * across these classes.
     */
    private String sales_total;
    private String profit_total;
    /**
     * The yestoday_ and seven_ counts are ints that default to 0, so a value that was never set
     * reads the same as zero.
     */
    private int yestoday_order;
    private int yestoday_pay_order;
    private int yestoday_visitor;
    private int seven_visitor;

    public HttpCustomer getUser_info() {
        return user_info;
    }

    public void setUser_info(HttpCustomer user_info) {
        this.user_info = user_info;
    }

    public int getProduct_total() {
        return product_total;
    }

    public void setProduct_total(int product_total) {
        this.product_total = product_total;
    }

    public int getVisitor_total() {
        return visitor_total;
    }

    public void setVisitor_total(int visitor_total) {
        this.visitor_total = visitor_total;
    }

    public String getSales_total() {
        return sales_total;
    }

    public void setSales_total(String sales_total) {
        this.sales_total = sales_total;
    }

    public String getProfit_total() {
        return profit_total;
    }

    public void setProfit_total(String profit_total) {
        this.profit_total = profit_total;
    }

    public int getYestoday_order() {
        return yestoday_order;
    }

    public void setYestoday_order(int yestoday_order) {
        this.yestoday_order = yestoday_order;
    }

    public int getYestoday_pay_order() {
        return yestoday_pay_order;
    }

    public void setYestoday_pay_order(int yestoday_pay_order) {
        this.yestoday_pay_order = yestoday_pay_order;
    }

    public int getYestoday_visitor() {
        return yestoday_visitor;
    }

    public void setYestoday_visitor(int yestoday_visitor) {
        this.yestoday_visitor = yestoday_visitor;
    }

    public int getSeven_visitor() {
        return seven_visitor;
    }

    public void setSeven_visitor(int seven_visitor) {
        this.seven_visitor = seven_visitor;
    }
}
