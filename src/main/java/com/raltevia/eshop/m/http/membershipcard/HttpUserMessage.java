/*
 * Holds one user's profile for the membership card feature as a plain mutable bean: five fields,
 * each with a getter and setter that store and return the value unchanged, with no checks.
 */
package com.raltevia.eshop.m.http.membershipcard;

import java.io.Serializable;

public class HttpUserMessage implements Serializable {
    private String birthday;
    private String card_id;
    private String name;
    private String phone;
    /**
     * An int rather than a string, so it reads 0 until setSex is called; the class gives no
     * meaning to any value.
     */
    private int sex;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
