/*
 * Serializable record of one shipment for an order or order product: courier id and code, tracking
 * number and modify_exp_num, each a string with a getter and setter.
 */
package com.raltevia.eshop.m.http.orders;

import java.io.Serializable;

/**物流
 */
public class HttpLogistics implements Serializable {

    /**
     * HttpOrderProduct keeps one of these in its logistics field, and a shallow clone of that
     * product shares the same instance.
     */
    private String order_id;
    private String order_product_id;
    private String exp_code_id;
    private String exp_code;
    private String exp_no;
    private String modify_exp_num;

    public String getExp_code_id() {
        return exp_code_id;
    }

    public void setExp_code_id(String exp_code_id) {
        this.exp_code_id = exp_code_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_product_id() {
        return order_product_id;
    }

    public void setOrder_product_id(String order_product_id) {
        this.order_product_id = order_product_id;
    }

    public String getExp_code() {
        return exp_code;
    }

    public void setExp_code(String exp_code) {
        this.exp_code = exp_code;
    }

    public String getExp_no() {
        return exp_no;
    }

    public void setExp_no(String exp_no) {
        this.exp_no = exp_no;
    }

    public String getModify_exp_num() {
        return modify_exp_num;
    }

    public void setModify_exp_num(String modify_exp_num) {
        this.modify_exp_num = modify_exp_num;
    }
}
