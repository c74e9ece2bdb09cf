/*
 * Serializable holder of a store id with string lists of prices and products; the setters store
 * the given lists themselves, not copies.
 */
package com.raltevia.eshop.vp.makeorder;

import java.io.Serializable;
import java.util.List;

public class CouponModel implements Serializable {
    private String store_id;
    private List<String> prices;
    private List<String> products;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public List<String> getPrices() {
        return prices;
    }

    public void setPrices(List<String> prices) {
        this.prices = prices;
    }

    public List<String> getProducts() {
        return products;
    }

    public void setProducts(List<String> products) {
        this.products = products;
    }
}
