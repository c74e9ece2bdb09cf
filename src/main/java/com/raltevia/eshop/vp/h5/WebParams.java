/*
 * Serializable parameter set of customer id, id, page type and store id; Gson's @SerializedName
 * maps the JSON keys customer_id and store_id onto the camel-case fields, while id and page_type
 * use their field names.
 */
package com.raltevia.eshop.vp.h5;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class WebParams implements Serializable {
    @SerializedName("customer_id")
    private String customerId;
    private String id;
    /**
     * An int, so an absent page type reads as 0.
     */
    private int page_type;
    @SerializedName("store_id")
    private String storeId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPage_type() {
        return page_type;
    }

    public void setPage_type(int page_type) {
        this.page_type = page_type;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
