/*
 * Serializable record for one order-product review. It holds the order, order line, product and
 * store ids, plus a description, grade, service type and image string, all kept as strings.
 * notCompleteImageCount is the one int field. No method here reads or changes it except its own
 * getter and setter.
 */
package com.raltevia.eshop.m.http.store;

import java.io.Serializable;

public class HttpOrderComments implements Serializable {

    /**
     * Every id is stored exactly as set, with no parsing or checking.
     */
    private String order_id;
    private String order_product_id;
    private String product_id;
    private String evaluation_desc;
    private String grade;
    private String store_id;
    private String service_type;
    private String comment_img;

    /**
     * Starts at 0 for each new instance. Only setNotCompleteImageCount changes it, so whoever
     * tracks the count must write it back explicitly.
     */
    private int notCompleteImageCount = 0;

    public String getOrder_product_id() {
        return order_product_id;
    }

    public void setOrder_product_id(String order_product_id) {
        this.order_product_id = order_product_id;
    }

    public int getNotCompleteImageCount() {
        return notCompleteImageCount;
    }

    public void setNotCompleteImageCount(int notCompleteImageCount) {
        this.notCompleteImageCount = notCompleteImageCount;
    }

    public String getComment_img() {
        return comment_img;
    }

    public void setComment_img(String comment_img) {
        this.comment_img = comment_img;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getEvaluation_desc() {
        return evaluation_desc;
    }

    public void setEvaluation_desc(String evaluation_desc) {
        this.evaluation_desc = evaluation_desc;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
