/*
 * A plain holder for three string values in package-private fields, read and written through
 * getters and setters. Unlike the other chat models, it has no JSON conversion and is not
 * Serializable.
 */
package com.raltevia.eshop.m.chat;

public class HttpJiheAdmin {
    /*
    "jihe_id": 集和员工id
	"jihe_im_id": 集和员工环信id
	"jihe_telephone": 集和员工电话
     */
    String jihe_id;
    String jihe_im_id;
    String jihe_telephone;

    public String getJihe_id() {
        return jihe_id;
    }

    public void setJihe_id(String jihe_id) {
        this.jihe_id = jihe_id;
    }

    public String getJihe_im_id() {
        return jihe_im_id;
    }

    public void setJihe_im_id(String jihe_im_id) {
        this.jihe_im_id = jihe_im_id;
    }

    public String getJihe_telephone() {
        return jihe_telephone;
    }

    public void setJihe_telephone(String jihe_telephone) {
        this.jihe_telephone = jihe_telephone;
    }
}
