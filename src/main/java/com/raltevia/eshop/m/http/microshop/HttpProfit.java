/*
 * Holds profit and sales figures, mostly as Strings with a few int counts, behind getters and
 * setters. getAll_sale and getMonth_profit differ from the rest: when Pub.IsStringEmpty reports
 * the stored value as empty, they return a fallback string instead. Every other getter returns its
 * field as stored, null included.
 */
package com.raltevia.eshop.m.http.microshop;

import com.raltevia.library.base.app.Pub;

public class HttpProfit {

    /**
     * total_profit : 0
     * frozen_profit : 0
     * today_total : d
     * today_self_profit : d
     * month_total : d
     * month_self_profit : d
     * month_profit : d
     * uv_num : 0
     * team_member_num : 0
     * today_profit : 0
     */


    private String total_profit;
    private String frozen_profit;
    private String today_total;
    private String today_self_profit;
    private String month_total;
    private String month_self_profit;
    private String month_profit;
    /**
     * uv_num and team_member_num are ints and read 0 when unset.
     */
    private int uv_num;
    private int team_member_num;
    private String today_profit;
    private String all_sale;

    public String getAll_sale() {
        // When Pub.IsStringEmpty reports all_sale as empty, "0" is returned in its place, while a
        // stored "125.5" comes back unchanged. The setter stores whatever it is given, so the
        // fallback applies only when reading.
        if(Pub.IsStringEmpty(all_sale)){
            return "0";
        }
        return all_sale;
    }

    public void setAll_sale(String all_sale) {
        this.all_sale = all_sale;
    }

    public String getFrozen_profit() {
        return frozen_profit;
    }

    public void setFrozen_profit(String frozen_profit) {
        this.frozen_profit = frozen_profit;
    }

    public String getToday_total() {
        return today_total;
    }

    public void setToday_total(String today_total) {
        this.today_total = today_total;
    }

    public String getToday_self_profit() {
        return today_self_profit;
    }

    public void setToday_self_profit(String today_self_profit) {
        this.today_self_profit = today_self_profit;
    }

    public String getMonth_total() {
        return month_total;
    }

    public void setMonth_total(String month_total) {
        this.month_total = month_total;
    }

    public String getMonth_self_profit() {
        return month_self_profit;
    }

    public void setMonth_self_profit(String month_self_profit) {
        this.month_self_profit = month_self_profit;
    }

    /**
     * An ordinary int field declared among the methods, 0 until setToday_sale runs. Unlike the
     * String totals, it needs no parsing.
     */
    private int today_sale;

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

    public int getToday_sale() {
        return today_sale;
    }

    public void setToday_sale(int today_sale) {
        this.today_sale = today_sale;
    }

    public String getMonth_profit() {
        // Falls back to "0.00" rather than the "0" that getAll_sale uses, so the two defaults
        // differ in format. A stored "88.00" is returned as is.
        if(Pub.IsStringEmpty(month_profit)){
            return "0.00";
        }
        return month_profit;
    }

    public void setMonth_profit(String month_profit) {
        this.month_profit = month_profit;
    }

    public int getUv_num() {
        return uv_num;
    }

    public void setUv_num(int uv_num) {
        this.uv_num = uv_num;
    }

    public int getTeam_member_num() {
        return team_member_num;
    }

    public void setTeam_member_num(int team_member_num) {
        this.team_member_num = team_member_num;
    }
}
