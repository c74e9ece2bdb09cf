/*
 * Describes a store for its own page: identity, name, logo, background image, address, phone,
 * template id and properties as text, plus three int counters. Each accessor only stores or
 * returns its field. Strings stay null and ints stay 0 until set, so a missing counter reads as 0
 * and can't be told apart from a real zero.
 */
package com.raltevia.eshop.m.http.store;

import java.io.Serializable;

public class HttpStoreInfo implements Serializable {
    private String bg_img;
    /**
     * customer_id is stored beside store_id, with nothing in this class linking the two.
     */
    private String customer_id;
    private String full_address;
    private String logo;
    private String name;
    /**
     * Kept as text, so parse it before treating it as a number.
     */
    private String nps;
    /**
     * reimburse_count, undone_count and unshipped_count are ints, unlike the text counts in other
     * classes, so they can be used in arithmetic directly.
     */
    private int reimburse_count;
    private String store_id;
    private String store_properties;
    private String telephone;
    private String template_id;
    private int undone_count;
    private int unshipped_count;

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getFull_address() {
        return full_address;
    }

    public void setFull_address(String full_address) {
        this.full_address = full_address;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNps() {
        return nps;
    }

    public void setNps(String nps) {
        this.nps = nps;
    }

    public int getReimburse_count() {
        return reimburse_count;
    }

    public void setReimburse_count(int reimburse_count) {
        this.reimburse_count = reimburse_count;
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

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public int getUndone_count() {
        return undone_count;
    }

    public void setUndone_count(int undone_count) {
        this.undone_count = undone_count;
    }

    public int getUnshipped_count() {
        return unshipped_count;
    }

    public void setUnshipped_count(int unshipped_count) {
        this.unshipped_count = unshipped_count;
    }
}
