/*
 * Stores five profit figures as Strings, each with a plain getter and setter. Nothing here
 * computes one figure from another, so the total, usable and frozen values are only as consistent
 * as what callers set.
 */
package com.raltevia.eshop.m.http.microshop;

public class HttpIncomeManager {

    /**
     * The getters appear in a different order from these fields, which does not change behaviour.
     */
    private String total_profit;
    private String usable_profit;
    private String frozen_profit;
    private String today_profit;
    private String month_profit;

    public String getUsable_profit() {
        return usable_profit;
    }

    public void setUsable_profit(String usable_profit) {
        this.usable_profit = usable_profit;
    }

    public String getTotal_profit() {
        return total_profit;
    }

    public void setTotal_profit(String total_profit) {
        this.total_profit = total_profit;
    }

    public String getFrozen_profit() {
        return frozen_profit;
    }

    public void setFrozen_profit(String frozen_profit) {
        this.frozen_profit = frozen_profit;
    }

    public String getToday_profit() {
        return today_profit;
    }

    public void setToday_profit(String today_profit) {
        this.today_profit = today_profit;
    }

    public String getMonth_profit() {
        return month_profit;
    }

    public void setMonth_profit(String month_profit) {
        this.month_profit = month_profit;
    }
}
