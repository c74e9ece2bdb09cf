/*
 * Describes one product line of an order: ids, name, picture, quantity, status codes, prices,
 * freight, tax, coupon deductions and the sub-order fields for combined orders, mostly as strings.
 * Besides the server data it keeps a local selection flag and an HttpLogistics record. clone gives
 * a shallow copy. OrderProductChageSave wraps a product with a changed total, a changed freight
 * and a changed flag.
 */
package com.raltevia.eshop.m.http.orders;

import java.io.Serializable;

/**
 * Serialization writes the nested HttpLogistics too, since it is Serializable, whereas clone
 * leaves that record shared between copies.
 */
public class HttpOrderProduct implements Cloneable, Serializable {

    private String id;
    private String product_id;
    private String product_name;
    private String product_pic;
    private String attr;
    /**
     * Quantity is a string, so arithmetic on it needs parsing first.
     */
    private String number; // 数量
    private String order_status_id; // '订单状态0:未支付，1：已支付完成 2:发货，待收货 ,3:确认收货, 4:申请退货,5:退货成功，6申请换货，7，换货退货成功，-1取消支付
    private String return_status_id;
    private String shipping; // 是否发货 1 => 发货，0 => 不发货
    private String sku_id;
    private String order_status;
    private String return_status;
    /**
     * Several price fields coexist: by their comments original_total, sku_price and expect_total
     * are per-unit prices, while order_total is the line total.
     */
    private String original_total; //原购买单价
    private String order_total; // 产品购买总额
    private String taxation; //税
    private String sku_price; //sku 原单价
    private String freight; //运费
    private String is_change_price;
    private String expect_total; // 当前购买单价
    private String service_type; // 服务类型, 0=>普通产品
    /**
     * A primitive boolean, so it reads false when never set.
     */
    private boolean is_show_refund_button; // 是否显示申请售后按钮
    private String real_order_id; // 对应的order_id, 一般情况是跟order_id一样的，如果是组合订单, 该字段代表sub_order
    private String real_order_action_type; // 对应的order_action_type , 如果是组合订单, 该字段代表sub_order_action_type

    private String store_coupon; // 店铺卡券抵价, 用于改价使用的，不先constant的那个字段
    private String platform_coupon; // 平台卡券抵价, 用于改价使用的，不是constant的那个字段


    /**
     * Local selection state, false until setSelected is called; its accessors are named isSelected
     * and setSelected rather than following the underscore naming of the other fields.
     */
    private boolean isSelected;
    private HttpLogistics logistics;

    public String getExpect_total() {
        return expect_total;
    }

    public void setExpect_total(String expect_total) {
        this.expect_total = expect_total;
    }

    /**
     * The getter name is the field name is_show_refund_button with is prefixed.
     */
    public boolean isIs_show_refund_button() {
        return is_show_refund_button;
    }

    public void setIs_show_refund_button(boolean is_show_refund_button) {
        this.is_show_refund_button = is_show_refund_button;
    }

    public String getReal_order_id() {
        return real_order_id;
    }

    public void setReal_order_id(String real_order_id) {
        this.real_order_id = real_order_id;
    }

    public String getReal_order_action_type() {
        return real_order_action_type;
    }

    public void setReal_order_action_type(String real_order_action_type) {
        this.real_order_action_type = real_order_action_type;
    }

    public String getPlatform_coupon() {
        return platform_coupon;
    }

    public void setPlatform_coupon(String platform_coupon) {
        this.platform_coupon = platform_coupon;
    }

    public String getStore_coupon() {
        return store_coupon;
    }

    public void setStore_coupon(String store_coupon) {
        this.store_coupon = store_coupon;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getIs_change_price() {
        return is_change_price;
    }

    public void setIs_change_price(String is_change_price) {
        this.is_change_price = is_change_price;
    }

    public HttpLogistics getLogistics() {
        return logistics;
    }

    public void setLogistics(HttpLogistics logistics) {
        this.logistics = logistics;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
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

    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public String getTaxation() {
        return taxation;
    }

    public void setTaxation(String taxation) {
        this.taxation = taxation;
    }

    public String getSku_price() {
        return sku_price;
    }

    public void setSku_price(String sku_price) {
        this.sku_price = sku_price;
    }

    public String getOriginal_total() {
        return original_total;
    }

    public void setOriginal_total(String original_total) {
        this.original_total = original_total;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getOrder_status_id() {
        return order_status_id;
    }

    public void setOrder_status_id(String order_status_id) {
        this.order_status_id = order_status_id;
    }

    public String getReturn_status_id() {
        return return_status_id;
    }

    public void setReturn_status_id(String return_status_id) {
        this.return_status_id = return_status_id;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getReturn_status() {
        return return_status;
    }

    public void setReturn_status(String return_status) {
        this.return_status = return_status;
    }

    /**
     * Object.clone copies each field by reference. The strings cannot change in place, but the
     * copy and the original share one HttpLogistics, so changing its fields through either shows
     * in both. The override is protected with a covariant return type, so callers in this package
     * or subclasses get an HttpOrderProduct without casting.
     */
    @Override
    protected HttpOrderProduct clone() throws CloneNotSupportedException {
        return (HttpOrderProduct) super.clone();
    }

    /**
     * A static nested holder that keeps the product by reference, not as a copy, so edits through
     * getHttpOrderProduct reach the same object; unlike its outer class it is not Serializable.
     */
    public static class OrderProductChageSave {

        /**
         * The changed total and freight are stored as strings beside the product; setting them
         * here leaves the product's own order_total and freight fields as they are.
         */
        private String changedOrderTotal;
        private String changedOrderFreight;
        private HttpOrderProduct httpOrderProduct;
        /**
         * Defaults to false and is set on its own, so nothing here ties it to whether the strings
         * above differ from the product's values.
         */
        private boolean changed;


        public String getChangedOrderTotal() {
            return changedOrderTotal;
        }

        public void setChangedOrderTotal(String changedOrderTotal) {
            this.changedOrderTotal = changedOrderTotal;
        }

        public String getChangedOrderFreight() {
            return changedOrderFreight;
        }

        public void setChangedOrderFreight(String changedOrderFreight) {
            this.changedOrderFreight = changedOrderFreight;
        }

        public HttpOrderProduct getHttpOrderProduct() {
            return httpOrderProduct;
        }

        public void setHttpOrderProduct(HttpOrderProduct httpOrderProduct) {
            this.httpOrderProduct = httpOrderProduct;
        }

        public boolean isChanged() {
            return changed;
        }

        public void setChanged(boolean changed) {
            this.changed = changed;
        }
    }
}
