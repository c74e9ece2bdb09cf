/*
 * Describes one refundable or returned order line as flat text fields: which product and order
 * line it is, its price, quantity and totals, and where the return stands. Each accessor only
 * stores or returns its own field, so nothing is checked, derived or defaulted, and every field
 * stays null until set. Every field is a String, so the object can go through Java serialization
 * with no further requirement.
 */
package com.raltevia.eshop.m.http.orders;

import java.io.Serializable;

public class HttpRefund implements Serializable {
    private String activity_type;
    private String amount;
    private String attr;
    /**
     * Quantity- and money-like fields such as number, amount, sku_price and total are all held as
     * text. Nothing here ties them together, so any sum or product must be parsed and checked by
     * the caller.
     */
    private String number;
    private String order_product_id;
    private String product_name;
    private String product_pic;
    /**
     * progress_id, return_id and return_status_id are separate keys kept side by side. This class
     * does not link them, and HttpRefundProgress carries its own progress_id and return_id, which
     * can be matched against these.
     */
    private String progress_id;
    private String refund_name;
    private String return_id;
    /**
     * return_status and return_status_id are set independently, so nothing keeps the status text
     * consistent with the id.
     */
    private String return_status;
    private String return_status_id;
    private String sku_price;
    private String store_id;
    private String total;

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOrder_product_id() {
        return order_product_id;
    }

    public void setOrder_product_id(String order_product_id) {
        this.order_product_id = order_product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_pic() {
        return product_pic;
    }

    public void setProduct_pic(String product_pic) {
        this.product_pic = product_pic;
    }

    public String getProgress_id() {
        return progress_id;
    }

    public void setProgress_id(String progress_id) {
        this.progress_id = progress_id;
    }

    public String getRefund_name() {
        return refund_name;
    }

    public void setRefund_name(String refund_name) {
        this.refund_name = refund_name;
    }

    public String getReturn_id() {
        return return_id;
    }

    public void setReturn_id(String return_id) {
        this.return_id = return_id;
    }

    public String getReturn_status() {
        return return_status;
    }

    public void setReturn_status(String return_status) {
        this.return_status = return_status;
    }

    public String getReturn_status_id() {
        return return_status_id;
    }

    public void setReturn_status_id(String return_status_id) {
        this.return_status_id = return_status_id;
    }

    public String getSku_price() {
        return sku_price;
    }

    public void setSku_price(String sku_price) {
        this.sku_price = sku_price;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
