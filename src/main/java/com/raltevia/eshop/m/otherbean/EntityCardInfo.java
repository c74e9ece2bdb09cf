/*
 * Holds one card holder record as eight String fields, from card_id, store_id and offline_no to
 * name, phone, sex, birthday and type, each with a plain getter and setter.
 */
package com.raltevia.eshop.m.otherbean;

import java.io.Serializable;

public class EntityCardInfo implements Serializable {
    /**
     * Birthday is plain text; no date format is parsed or enforced, so whatever string is set
     * comes back unchanged.
     */
    private String birthday;
    private String card_id;
    private String name;
    private String offline_no;
    private String phone;
    /**
     * Sex and type are also free text rather than enums, so any value, including null, is
     * accepted.
     */
    private String sex;
    private String store_id;
    private String type;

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

    public String getOffline_no() {
        return offline_no;
    }

    public void setOffline_no(String offline_no) {
        this.offline_no = offline_no;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
