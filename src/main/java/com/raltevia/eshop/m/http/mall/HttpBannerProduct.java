/*
 * Holds one product entry with price strings, a status string and a sold_over flag, and nests
 * ProductStatus, whose convert turns the status string into an enum value. The status string and
 * the soldOver flag come from separate keys, and nothing checks one against the other.
 */
package com.raltevia.eshop.m.http.mall;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class HttpBannerProduct implements Serializable {
    private String get_price;
    private String image;
    private String name;
    private String price;
    private String product_id;
    private String pv;
    private String status;
    /**
     * A primitive boolean, so when sold_over is missing from the JSON the field keeps its default
     * of false.
     */
    @SerializedName("sold_over")
    private boolean soldOver;

    public String getGet_price() {
        return get_price;
    }

    public void setGet_price(String get_price) {
        this.get_price = get_price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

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

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSoldOver() {
        return soldOver;
    }

    public void setSoldOver(boolean soldOver) {
        this.soldOver = soldOver;
    }

    public enum ProductStatus {
        /**
         * 下架
         */
        SOLD_OUT,
        /**
         * 正常
         */
        NORMAL;

        public static ProductStatus convert(String status) {
            // Only the exact string "1" gives NORMAL; null, "0", "2" and " 1" all give SOLD_OUT.
            // Putting the literal first keeps a null status from throwing.
            return "1".equals(status) ? NORMAL : SOLD_OUT;
        }
    }
}
