/*
 * Holds one SKU variant of a product: its spec text, price, stock string, batch list and two
 * selection flags. HttpCollageSku reads the first variant's spec, price, sku and sku_batch to
 * build its display rows. The remaining fields are only set and read through their accessors.
 * Every value except the two flags is a string.
 */
package com.raltevia.eshop.m.http.shopping;

import java.io.Serializable;
import java.util.List;

 public class HttpSkuList implements Serializable{

    /**
     * Starts true, so a variant is selectable until setSelectAble(false) is called; isSelect
     * starts false.
     */
    private boolean isSelectAble=true;
    private boolean isSelect;
    private String sku_id;
    private String spec_option_ids;
    /**
     * HttpCollageSku shows this as the value of its spec row.
     */
    private String spec;
    /**
     * HttpCollageSku formats this into its price row with a yuan sign in front.
     */
    private String price;
    /**
     * HttpCollageSku copies this raw string as its stock value.
     */
    private String sku;
    private String can_use;
    private String min_get_price;

    public String getMin_get_price_one() {
        return min_get_price_one;
    }

    public void setMin_get_price_one(String min_get_price_one) {
        this.min_get_price_one = min_get_price_one;
    }

    /**
     * Declared apart from the other fields and left out of toString, unlike min_number and
     * min_price.
     */
    private String min_get_price_one;
    public String getMin_number() {
        return min_number;
    }

    private String min_number;

    public void setMin_number(String min_number) {
        this.min_number = min_number;
    }

    private String min_price;
    /**
     * When this variant is first in an HttpCollageSku, every entry needs a non-null batch_num,
     * since that code calls equals on it.
     */
    private List<HttpSkuBatch> sku_batch;

    public boolean isSelectAble() {
        return isSelectAble;
    }

    public void setSelectAble(boolean selectAble) {
        isSelectAble = selectAble;
    }

    @Override
    public String toString() {
        // Covers every field except min_get_price_one.
        return "HttpSkuList{" +
                "isSelectAble=" + isSelectAble +
                ", isSelect=" + isSelect +
                ", sku_id='" + sku_id + '\'' +
                ", spec_option_ids='" + spec_option_ids + '\'' +
                ", spec='" + spec + '\'' +
                ", price='" + price + '\'' +
                ", sku='" + sku + '\'' +
                ", can_use='" + can_use + '\'' +
                ", min_get_price='" + min_get_price + '\'' +
                ", min_price='" + min_price + '\'' +
                ", min_number='" + min_number + '\'' +
                ", sku_batch=" + sku_batch +
                '}';
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSpec_option_ids() {
        return spec_option_ids;
    }

    public void setSpec_option_ids(String spec_option_ids) {
        this.spec_option_ids = spec_option_ids;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getCan_use() {
        return can_use;
    }

    public void setCan_use(String can_use) {
        this.can_use = can_use;
    }



    public String getMin_get_price() {
        return min_get_price;
    }

    public void setMin_get_price(String min_get_price) {
        this.min_get_price = min_get_price;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public List<HttpSkuBatch> getSku_batch() {
        return sku_batch;
    }

    public void setSku_batch(List<HttpSkuBatch> sku_batch) {
        this.sku_batch = sku_batch;
    }
}
