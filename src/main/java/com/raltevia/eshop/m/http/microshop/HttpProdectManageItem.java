/*
 * Describes one product row in a shop's product management list: ids, name, image, several price
 * figures, sales totals and status strings, plus a selected flag. Every field except selected is a
 * string, and each accessor just stores or returns its value, so the class does no parsing,
 * formatting or checks.
 */
package com.raltevia.eshop.m.http.microshop;

import java.io.Serializable;

public class HttpProdectManageItem implements Serializable {
    /**
     * ar_id, label_id, product_id and store_id are separate identifiers held as strings; nothing
     * here links one to another.
     */
    private String ar_id;
    private String get_price;
    private String image;
    private String is_agent;
    private String label_id;
    private String name;
    /**
     * get_price, original_price and price are three distinct amounts kept as strings; comparing or
     * summing them requires parsing first, and the class enforces no ordering between them.
     */
    private String original_price;
    private String price;
    private String product_id;
    private String status;
    private String store_id;
    /**
     * total_profit and total_sale are strings too, so sorting them as text puts "10" before "9".
     */
    private String total_profit;
    private String total_sale;
    private String type;
    /**
     * The only non-string field; it defaults to false, so a fresh instance starts unselected until
     * setSelected(true) is called.
     */
    private boolean selected;

    public String getAr_id() {
        return ar_id;
    }

    public void setAr_id(String ar_id) {
        this.ar_id = ar_id;
    }

    public String getGet_price() {
        return get_price;
    }

    public void setGet_price(String get_price) {
        this.get_price = get_price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIs_agent() {
        return is_agent;
    }

    public void setIs_agent(String is_agent) {
        this.is_agent = is_agent;
    }

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getTotal_profit() {
        return total_profit;
    }

    public void setTotal_profit(String total_profit) {
        this.total_profit = total_profit;
    }

    public String getTotal_sale() {
        return total_sale;
    }

    public void setTotal_sale(String total_sale) {
        this.total_sale = total_sale;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
