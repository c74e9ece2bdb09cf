/*
 * Holds a product id and an image string for one child entry of a search result, set and read only
 * through accessors.
 */
package com.raltevia.eshop.m.http.square.mall;

public class HttpAllSearchAstoreListChild {

    private String product_id;
    private String simage;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getSimage() {
        return simage;
    }

    public void setSimage(String simage) {
        this.simage = simage;
    }
}
