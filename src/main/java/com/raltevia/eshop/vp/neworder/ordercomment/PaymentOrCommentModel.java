/*
 * Serializable carrier for a source page, an order id and a product id. Only fromPage is mapped to
 * a differently named JSON key, from_page; the other two fields keep their own names as keys.
 */
package com.raltevia.eshop.vp.neworder.ordercomment;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PaymentOrCommentModel implements Serializable {
    @SerializedName("from_page")
    private String fromPage;
    private String order_id;
    private String product_id;

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
