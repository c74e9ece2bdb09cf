/*
 * Holds one order as a summary row: ids, status, totals, payment name, store name and logo,
 * activity fields, card fields and a list of HttpOrderProduct entries. Every field is either a
 * string or that list, and each accessor stores or returns its value unchanged, with nothing
 * derived or checked. Many field names match HttpNewOrderDetails, but the two classes are separate
 * and share no code, so a change to one leaves the other as it is.
 */
package com.raltevia.eshop.m.http.orders;

import java.io.Serializable;
import java.util.List;

public class HttpOrders implements Serializable {
    private String activity_id;
    private String activity_status;
    private String activity_type;
    /**
     * card_info and card_number are two separate strings; the class does not derive one from the
     * other.
     */
    private String card_info;
    private String card_number;
    private String created_at;
    /**
     * freight, real_total and total are strings, so comparing or adding them requires parsing; as
     * text, "100.00" sorts before "9.00".
     */
    private String freight;
    private String jhb_number;
    private String logo;
    /**
     * order_id and order_no are separate identifiers, and the class does not map one to the other.
     */
    private String order_id;
    private String order_no;
    /**
     * Null unless set; the getter returns the same list object, so edits made through it change
     * this order's products.
     */
    private List<HttpOrderProduct> order_product;
    private String order_status;
    /**
     * order_status and order_status_id are stored independently, so code that changes one must
     * also set the other to keep them matching.
     */
    private String order_status_id;
    private String payment_name;
    private String real_total;
    private String service_type;
    private String store_id;
    /**
     * store_id, store_name and store_properties describe the store as plain strings, with logo
     * kept alongside them.
     */
    private String store_name;
    private String store_properties;
    /**
     * telephone and weidian_telephone are two distinct phone strings, and the class gives no rule
     * for which one to show.
     */
    private String telephone;
    private String total;
    private String weidian_telephone;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(String activity_status) {
        this.activity_status = activity_status;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getCard_info() {
        return card_info;
    }

    public void setCard_info(String card_info) {
        this.card_info = card_info;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getJhb_number() {
        return jhb_number;
    }

    public void setJhb_number(String jhb_number) {
        this.jhb_number = jhb_number;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public List<HttpOrderProduct> getOrder_product() {
        return order_product;
    }

    public void setOrder_product(List<HttpOrderProduct> order_product) {
        this.order_product = order_product;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_id() {
        return order_status_id;
    }

    public void setOrder_status_id(String order_status_id) {
        this.order_status_id = order_status_id;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public String getReal_total() {
        return real_total;
    }

    public void setReal_total(String real_total) {
        this.real_total = real_total;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_properties() {
        return store_properties;
    }

    public void setStore_properties(String store_properties) {
        this.store_properties = store_properties;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getWeidian_telephone() {
        return weidian_telephone;
    }

    public void setWeidian_telephone(String weidian_telephone) {
        this.weidian_telephone = weidian_telephone;
    }
}
