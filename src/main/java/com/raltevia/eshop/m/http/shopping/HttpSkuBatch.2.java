package com.raltevia.eshop.m.http.shopping;

import java.io.Serializable;

public class HttpSkuBatch implements Serializable {

    private String batch_num;
    private String batch_text;
    private String get_price;
    private boolean isPrice = true;
    private String normal_title;
    private String normal_name;

    public String getBatch_num() {
        return batch_num;
    }

    public void setBatch_num(String batch_num) {
        this.batch_num = batch_num;
    }


    public String getNormal_title() {
        return normal_title;
    }

    public void setNormal_title(String normal_title) {
        this.normal_title = normal_title;
    }

    public String getNormal_name() {
        return normal_name;
    }

    public void setNormal_name(String normal_name) {
        this.normal_name = normal_name;
    }

    public boolean isPrice() {
        return isPrice;
    }

    public void setPrice(boolean price) {
        isPrice = price;
    }

    public String getBatch_text() {
        return batch_text;
    }

    public void setBatch_text(String batch_text) {
        this.batch_text = batch_text;
    }

    public String getGet_price() {
        return get_price;
    }

    public void setGet_price(String get_price) {
        this.get_price = get_price;
    }

    @Override
    public String toString() {
        return "HttpSkuBatch{" +
                "batch_num='" + batch_num + '\'' +
                ", batch_text='" + batch_text + '\'' +
                ", get_price='" + get_price + '\'' +
                ", isPrice=" + isPrice +
                ", normal_title='" + normal_title + '\'' +
                ", normal_name='" + normal_name + '\'' +
                '}';
    }
}
