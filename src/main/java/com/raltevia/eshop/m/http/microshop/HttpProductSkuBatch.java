/*
 * Holds three batch values as Strings with plain accessors. The class is Serializable, so it can
 * travel inside Java-serialized objects.
 */
package com.raltevia.eshop.m.http.microshop;

import java.io.Serializable;

public class HttpProductSkuBatch implements Serializable {

    /**
     * batch_num : 22
     * batch_price : 33
     * get_price : 444
     */

    private String batch_num;
    /**
     * Prices stay as text, so comparing or adding them needs parsing first.
     */
    private String batch_price;
    private String get_price;

    public String getBatch_num() {
        return batch_num;
    }

    public void setBatch_num(String batch_num) {
        this.batch_num = batch_num;
    }

    public String getBatch_price() {
        return batch_price;
    }

    public void setBatch_price(String batch_price) {
        this.batch_price = batch_price;
    }

    public String getGet_price() {
        return get_price;
    }

    public void setGet_price(String get_price) {
        this.get_price = get_price;
    }
}
