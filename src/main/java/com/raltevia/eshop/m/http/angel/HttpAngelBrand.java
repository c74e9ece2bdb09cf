/*
 * Carries one brand entry: banner, brand and logo strings, a store id, a product count and a list
 * of HttpStoreProduct items, exposed through plain getters and setters that store and return
 * values unchanged.
 */
package com.raltevia.eshop.m.http.angel;

import com.raltevia.eshop.m.http.store.HttpStoreProduct;
import java.io.Serializable;
import java.util.List;

public class HttpAngelBrand implements Serializable {
    private String banner;
    private String brand;
    private String logo;
    /**
     * Kept as text and set apart from products, so nothing makes it equal products.size(); parse
     * it before doing arithmetic.
     */
    private String product_count;
    private List<HttpStoreProduct> products;
    private String store_id;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getProduct_count() {
        return product_count;
    }

    public void setProduct_count(String product_count) {
        this.product_count = product_count;
    }

    public List<HttpStoreProduct> getProducts() {
        return products;
    }

    public void setProducts(List<HttpStoreProduct> products) {
        this.products = products;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
