/*
 * Serializable query values for a store page. StoreIndexPresent sends store_id, from and bid as
 * request parameters, but takes module_key from StoreIndexActivity constants instead.
 */
package com.raltevia.eshop.vp.store;

import java.io.Serializable;

public class StoreParams implements Serializable {


    private String bid;

    private String from;
    /**
     * 店铺ID
     */
    private  String store_id;
    private String module_key;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getModule_key() {
        return module_key;
    }

    public void setModule_key(String module_key) {
        this.module_key = module_key;
    }
}
