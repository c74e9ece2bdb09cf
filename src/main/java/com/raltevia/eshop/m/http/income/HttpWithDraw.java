/*
 * Holds one record of six strings: amount, day, m, md, status and withdraw_no. Values are kept
 * exactly as set, with no parsing, so callers convert amount and interpret status themselves.
 */
package com.raltevia.eshop.m.http.income;

import java.io.Serializable;

public class HttpWithDraw implements Serializable {
    private String amount;
    private String day;
    private String m;
    /**
     * md is kept apart from day and m; nothing here derives one from another.
     */
    private String md;
    private String status;
    private String withdraw_no;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWithdraw_no() {
        return withdraw_no;
    }

    public void setWithdraw_no(String withdraw_no) {
        this.withdraw_no = withdraw_no;
    }
}
