/*
 * Describes one sellable SKU of a product: its ids and names, a price held as text, its batches as
 * HttpProductSkuBatch entries, and the spec options that define it. Those options appear in three
 * forms: an id string, a list of HttpSpecOption objects and a name string. The accessors only
 * store and return values, so none of these parallel forms is checked against the others.
 */
package com.raltevia.eshop.m.http.product;

import com.raltevia.eshop.m.http.microshop.HttpProductSkuBatch;
import java.io.Serializable;
import java.util.List;

public class HttpProductSku implements Serializable {
    private String name;
    private String price;
    /**
     * Null until set, and stored by reference.
     */
    private List<HttpProductSkuBatch> product_sku_batch;
    private String s_name;
    private String sku;
    private String sku_id;
    private String sku_name_str;
    /**
     * spec_option_ids is one string while spec_option_info is a list. Splitting the string is the
     * caller's job, and the two may disagree because they are set separately.
     */
    private String spec_option_ids;
    private List<HttpSpecOption> spec_option_info;
    private String spec_option_name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<HttpProductSkuBatch> getProduct_sku_batch() {
        return product_sku_batch;
    }

    public void setProduct_sku_batch(List<HttpProductSkuBatch> product_sku_batch) {
        this.product_sku_batch = product_sku_batch;
    }

    public String getS_name() {
        return s_name;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_name_str() {
        return sku_name_str;
    }

    public void setSku_name_str(String sku_name_str) {
        this.sku_name_str = sku_name_str;
    }

    public String getSpec_option_ids() {
        return spec_option_ids;
    }

    public void setSpec_option_ids(String spec_option_ids) {
        this.spec_option_ids = spec_option_ids;
    }

    public List<HttpSpecOption> getSpec_option_info() {
        return spec_option_info;
    }

    public void setSpec_option_info(List<HttpSpecOption> spec_option_info) {
        this.spec_option_info = spec_option_info;
    }

    public String getSpec_option_name() {
        return spec_option_name;
    }

    public void setSpec_option_name(String spec_option_name) {
        this.spec_option_name = spec_option_name;
    }
}
