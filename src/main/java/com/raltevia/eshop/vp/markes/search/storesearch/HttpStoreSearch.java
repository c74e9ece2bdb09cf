/*
 * Holds one product from a store search as Gson reads it from JSON. The keys page_views,
 * product_id and product_name map onto camel-case fields through @SerializedName, while the other
 * fields take their JSON keys as names. Every value, price and page views included, stays a
 * String, so callers parse any numbers themselves. Being Serializable, a result can be put whole
 * into a Bundle or Intent extra.
 */
package com.raltevia.eshop.vp.markes.search.storesearch;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class HttpStoreSearch implements Serializable {
    private String activity_id;
    private String customer_profit;
    private String image;
    @SerializedName("page_views")
    private String pageViews;
    private String price;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("product_name")
    private String productName;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getCustomer_profit() {
        return customer_profit;
    }

    public void setCustomer_profit(String customer_profit) {
        this.customer_profit = customer_profit;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPageViews() {
        return pageViews;
    }

    public void setPageViews(String pageViews) {
        this.pageViews = pageViews;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
