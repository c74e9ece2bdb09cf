/*
 * Pairs a product with its product activity record in a mutable holder with one getter and setter
 * per field. No field is checked, and either one may stay null.
 */
package com.raltevia.eshop.m.chat;

import com.raltevia.eshop.m.http.orders.HttpProductActivity;

public class HttpChartProductInfo {
    private HttpExtProduct product;
    private HttpProductActivity product_activity;

    public HttpExtProduct getProduct() {
        return product;
    }

    public void setProduct(HttpExtProduct product) {
        this.product = product;
    }

    public HttpProductActivity getProduct_activity() {
        return product_activity;
    }

    public void setProduct_activity(HttpProductActivity product_activity) {
        this.product_activity = product_activity;
    }
}
