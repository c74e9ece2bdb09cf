/*
 * Holds an order's shipping details as plain string fields, plus a list of tracking entries.
 * getStatusMsg turns the raw status code into display text. The nested HttpExpNewData adds a
 * product list, a service type and a title, and convert2Save copies its current shipping code,
 * number and info into a new ModifyOrderExpSave. The nested ProductList describes one product
 * line, also entirely as strings. The outer class and both nested classes implement Serializable,
 * so their instances can be serialized whole.
 */
package com.raltevia.eshop.m.http.business;

import android.text.TextUtils;

import com.raltevia.eshop.m.http.order.HttpExp;
import com.raltevia.eshop.m.http.orders.ModifyOrderExpSave;

import java.io.Serializable;
import java.util.List;

/**
 * Every scalar field is a String that stays null until its setter runs, so callers must handle
 * null for any value that was never set.
 */
public class HttpExpData implements Serializable {

    private String exp_name;
    private String exp_code;
    private String modify_exp_num;
    private String order_status_id;
    private String product_number;
    private String exp_tel;
    private String resultcode;
    private String reason;
    private String exp;
    private String com;
    private String exp_no;
    /**
     * Raw status code: getStatusMsg recognises only "0" and "1"; the getter returns the code
     * unchanged.
     */
    private String status;
    /**
     * getList hands back the stored reference itself, so changes a caller makes to the list also
     * change this object.
     */
    private List<HttpExp> list;

    public String getExp_name() {
        return exp_name;
    }

    public void setExp_name(String exp_name) {
        this.exp_name = exp_name;
    }

    public String getExp_code() {
        return exp_code;
    }

    public void setExp_code(String exp_code) {
        this.exp_code = exp_code;
    }

    public String getModify_exp_num() {
        return modify_exp_num;
    }

    public void setModify_exp_num(String modify_exp_num) {
        this.modify_exp_num = modify_exp_num;
    }

    public String getOrder_status_id() {
        return order_status_id;
    }

    public void setOrder_status_id(String order_status_id) {
        this.order_status_id = order_status_id;
    }

    public String getProduct_number() {
        return product_number;
    }

    public void setProduct_number(String product_number) {
        this.product_number = product_number;
    }

    public String getExp_tel() {
        return exp_tel;
    }

    public void setExp_tel(String exp_tel) {
        this.exp_tel = exp_tel;
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getExp_no() {
        return exp_no;
    }

    public void setExp_no(String exp_no) {
        this.exp_no = exp_no;
    }

    public String getStatus() {
        return status;
    }

    /**
     * TextUtils.equals is null-safe, so a null status falls through to the last branch instead of
     * throwing. For example, "0" gives the in-transit text and "1" the signed-for text, while "2",
     * "" or null all give the text saying no logistics status could be found.
     */
    public String getStatusMsg() {
        if (TextUtils.equals("0", status)) {
            return "运输中";
        } else if (TextUtils.equals("1", status)) {
            return "已签收";
        } else {
            return "查询不到物流状态";
        }
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<HttpExp> getList() {
        return list;
    }

    public void setList(List<HttpExp> list) {
        this.list = list;
    }

    /**
     * Subclass that keeps all the parent's shipping fields and adds the per-product lines, a
     * service type and a title.
     */
    public static class HttpExpNewData extends HttpExpData implements Serializable {
        private List<ProductList> product_list;

        public String getService_type() {
            return service_type;
        }

        public void setService_type(String service_type) {
            this.service_type = service_type;
        }

        /**
         * Declared after its accessors; Java field order does not affect how those accessors reach
         * it.
         */
        private String service_type;
        private String exp_title;

        public String getExp_title() {
            return exp_title;
        }

        public void setExp_title(String exp_title) {
            this.exp_title = exp_title;
        }

        /**
         * Builds a fresh object on each call: the current exp_code and exp_no become the old code
         * and old number, and exp becomes the info. Nothing else on the save object is set here,
         * and later changes to this instance do not reach an object that has already been
         * returned.
         */
        public ModifyOrderExpSave convert2Save() {
            ModifyOrderExpSave save = new ModifyOrderExpSave();
            save.setOld_exp_code(getExp_code());
            save.setOld_exp_no(getExp_no());
            save.setInfo(getExp());
            return save;
        }

        public List<ProductList> getProduct_list() {
            return product_list;
        }

        public void setProduct_list(List<ProductList> product_list) {
            this.product_list = product_list;
        }
    }

    /**
     * One product line: quantities, prices and totals are kept as Strings, so any arithmetic needs
     * parsing by the caller.
     */
    public static class ProductList implements Serializable {
        private String id;
        /**
         * A separate field from HttpExpNewData's service_type, so the two values can differ.
         */
        private String service_type;
        private String product_id;
        private String product_name;
        private String product_pic;
        private String attr;
        private String number;
        private String order_total;
        private String sku_price;
        private String original_total;
        private String freight;
        /**
         * Per-product status, held apart from the order_status_id on HttpExpData.
         */
        private String order_status_id;
        private String return_status_id;
        private String shipping;
        private String sku_id;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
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
    }
}
