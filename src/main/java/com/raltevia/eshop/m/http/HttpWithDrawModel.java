/*
 * List item for a money record with action type, amount, day, payee names and status. It also
 * holds an itemType that MultiItemEntity exposes, so a multi-type adapter can pick the row layout.
 */
package com.raltevia.eshop.m.http;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

public class HttpWithDrawModel implements MultiItemEntity, Serializable {
    private String action_type;
    private String amount;
    private String day;
    private String m;
    private String md;
    private String nickname;
    private String payee_real_name;
    private String status;
    /**
     * Not part of the record's own data. It is set through the int constructor or setItemType, and
     * stays 0 when the no-arg constructor is used.
     */
    private int itemType;

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPayee_real_name() {
        return payee_real_name;
    }

    public void setPayee_real_name(String payee_real_name) {
        this.payee_real_name = payee_real_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Leaves itemType at 0 and every string null, for callers that fill the fields afterwards.
     */
    public HttpWithDrawModel() {
    }

    /**
     * For example, new HttpWithDrawModel(1) gives an item whose getItemType returns 1 and whose
     * data fields are all null.
     */
    public HttpWithDrawModel(int itemType) {
        this.itemType = itemType;
    }
}
