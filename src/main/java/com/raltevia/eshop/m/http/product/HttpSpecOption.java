/*
 * Serializable record for one spec option: string fields describe the option and its spec, while
 * three boolean flags hold selected, usable and clicked state. The boolean accessors follow the
 * is/set pattern, so isSelected pairs with setSelected, isEnabel with setEnabel and isChekcked
 * with setChekcked.
 */
package com.raltevia.eshop.m.http.product;

import java.io.Serializable;

public class HttpSpecOption implements Serializable {
    /**
     * All three flags start false, so a new option is unselected, unusable and unclicked until a
     * setter changes it.
     */
    private boolean isSelected; //是否被选中
    private boolean isEnabel; //是否可用
    private boolean isChekcked; //是否处于点击状态
    private String spec_option_id;
    private String spec_option_name;
    /**
     * Held as a string, so ordering by it as text puts "10" before "9"; parse it for numeric
     * order.
     */
    private String sort_num;
    private String spec_id;
    private String spec_name;
    private String store_id;
    private String created_at;
    private String updated_at;

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isEnabel() {
        return isEnabel;
    }

    public void setEnabel(boolean enabel) {
        isEnabel = enabel;
    }

    public boolean isChekcked() {
        return isChekcked;
    }

    public void setChekcked(boolean chekcked) {
        isChekcked = chekcked;
    }

    public String getSpec_option_id() {
        return spec_option_id;
    }

    public void setSpec_option_id(String spec_option_id) {
        this.spec_option_id = spec_option_id;
    }

    public String getSpec_option_name() {
        return spec_option_name;
    }

    public void setSpec_option_name(String spec_option_name) {
        this.spec_option_name = spec_option_name;
    }

    public String getSort_num() {
        return sort_num;
    }

    public void setSort_num(String sort_num) {
        this.sort_num = sort_num;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
