/*
 * Holds the full detail of one order as a mutable bean. It carries the buyer address split into
 * province, city, area and address; amounts such as total, real_total, product_total, freight and
 * taxation; status and date strings; store details; activity fields; an optional membership card;
 * a self-pickup contact; and lists of products and logistics entries. Apart from
 * activity_shipping_type, every scalar field is a string, and each accessor stores or returns its
 * value unchanged. Nothing here parses amounts, derives one field from another or checks
 * consistency.
 */
package com.raltevia.eshop.m.http.orders;

import com.raltevia.eshop.m.http.business.HttpExpData;
import com.raltevia.eshop.m.http.membershipcard.HttpCard;
import java.io.Serializable;
import java.util.List;

public class HttpNewOrderDetails implements Serializable {
    private String activity_id;
    /**
     * The only int field; it reads 0 when never set, which cannot be told apart from an explicit
     * 0.
     */
    private int activity_shipping_type;
    private String activity_status;
    private String activity_type;
    private String address;
    private String area;
    /**
     * card holds a structured HttpCard, while card_info below is a separate plain string; the
     * class does not keep the two in step.
     */
    private HttpCard card;
    private String card_info;
    private String city;
    /**
     * close_date, created_at, deliver_date, pay_date and receiver_date are raw strings, so
     * ordering or formatting them requires parsing by the caller.
     */
    private String close_date;
    private String comment;
    private String created_at;
    /**
     * customs_identity and customs_name are stored beside fullname and telephone but are not
     * derived from them.
     */
    private String customs_identity;
    private String customs_name;
    private String deliver_date;
    private String delivery_remark;
    /**
     * freight, product_total, real_total, taxation and total are separate strings with no formula
     * relating them here, so any figure derived from the others must be parsed and computed by the
     * caller.
     */
    private String freight;
    private String fullname;
    /** 1 匿名购买：店铺里不显示这笔购买 */
    private String is_hiding;
    /**
     * Null unless set; getLogistic_list returns the same list object that was set, so changes made
     * through it show in this instance.
     */
    private List<HttpExpData> logistic_list;
    /**
     * order_id, order_no and real_order_id are three separate identifiers kept as strings, and
     * nothing here maps one to another.
     */
    private String order_id;
    private String order_no;
    /**
     * Holds HttpOrderProduct entries, the same element type that HttpOrders uses for its product
     * list.
     */
    private List<HttpOrderProduct> order_product;
    private String order_status;
    /**
     * order_status and order_status_id are independent strings; updating one does not update the
     * other.
     */
    private String order_status_id;
    private String pay_date;
    private String payment_name;
    private String product_total;
    /**
     * province, city, area and address are kept as four separate strings, so joining them into one
     * line, and choosing the order of the parts, is left to the caller.
     */
    private String province;
    private String real_order_id;
    private String real_total;
    private String receiver_date;
    /**
     * Null unless set, so callers reading its name or phone must check it first.
     */
    private SelfPickup self_pickup;
    private String service_type;
    private String store_coupon;
    private String store_id;
    /**
     * store_id, store_name, store_properties, store_telephone and logo describe the store;
     * store_telephone is separate from the buyer-side telephone field.
     */
    private String store_properties;
    private String store_telephone;
    private String store_name;
    private String logo;
    private String taxation;
    private String telephone;
    private String total;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public int getActivity_shipping_type() {
        return activity_shipping_type;
    }

    public void setActivity_shipping_type(int activity_shipping_type) {
        this.activity_shipping_type = activity_shipping_type;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public HttpCard getCard() {
        return card;
    }

    public void setCard(HttpCard card) {
        this.card = card;
    }

    public String getCard_info() {
        return card_info;
    }

    public void setCard_info(String card_info) {
        this.card_info = card_info;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getClose_date() {
        return close_date;
    }

    public void setClose_date(String close_date) {
        this.close_date = close_date;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCustoms_identity() {
        return customs_identity;
    }

    public void setCustoms_identity(String customs_identity) {
        this.customs_identity = customs_identity;
    }

    public String getCustoms_name() {
        return customs_name;
    }

    public void setCustoms_name(String customs_name) {
        this.customs_name = customs_name;
    }

    public String getDeliver_date() {
        return deliver_date;
    }

    public void setDeliver_date(String deliver_date) {
        this.deliver_date = deliver_date;
    }

    public String getDelivery_remark() {
        return delivery_remark;
    }

    public void setDelivery_remark(String delivery_remark) {
        this.delivery_remark = delivery_remark;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    /**
     * is_hiding has a getter but no setter here, so nothing in this class assigns it and it reads
     * null unless the field is written by other means; because it is a string, any check against
     * "1" is a text comparison.
     */
    public String getIs_hiding() {
        return is_hiding;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public List<HttpExpData> getLogistic_list() {
        return logistic_list;
    }

    public void setLogistic_list(List<HttpExpData> logistic_list) {
        this.logistic_list = logistic_list;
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

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public String getProduct_total() {
        return product_total;
    }

    public void setProduct_total(String product_total) {
        this.product_total = product_total;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getReal_order_id() {
        return real_order_id;
    }

    public void setReal_order_id(String real_order_id) {
        this.real_order_id = real_order_id;
    }

    public String getReal_total() {
        return real_total;
    }

    public void setReal_total(String real_total) {
        this.real_total = real_total;
    }

    public String getReceiver_date() {
        return receiver_date;
    }

    public void setReceiver_date(String receiver_date) {
        this.receiver_date = receiver_date;
    }

    public SelfPickup getSelf_pickup() {
        return self_pickup;
    }

    public void setSelf_pickup(SelfPickup self_pickup) {
        this.self_pickup = self_pickup;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getStore_coupon() {
        return store_coupon;
    }

    public void setStore_coupon(String store_coupon) {
        this.store_coupon = store_coupon;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_properties() {
        return store_properties;
    }

    public void setStore_properties(String store_properties) {
        this.store_properties = store_properties;
    }

    public String getStore_telephone() {
        return store_telephone;
    }

    public void setStore_telephone(String store_telephone) {
        this.store_telephone = store_telephone;
    }

    public String getTaxation() {
        return taxation;
    }

    public void setTaxation(String taxation) {
        this.taxation = taxation;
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

    /**
     * A static nested class, so it can be created without an outer HttpNewOrderDetails; it holds
     * only a pickup contact name and phone, both strings with plain accessors.
     */
    public static class SelfPickup implements Serializable {
        private String fullname;
        private String telephone;

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }

    /**
     * These store_name and logo accessors sit after the nested class but read and write the outer
     * fields declared above.
     */
    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
