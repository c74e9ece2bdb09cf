/*
 * Stores one product's id, name, quantity, prices and image as strings, plus a list of HttpSkuList
 * entries, and turns the first of those entries into display rows. getNewSkuBatchDataForSetting
 * reads only sku_list. It builds HttpSkuBatch label and value pairs for the first SKU's spec,
 * price and stock, then adds one pair for each batch tier of that SKU. The other fields are only
 * stored and read back through accessors, and toString prints all of them.
 */
package com.raltevia.eshop.m.http.shopping;

import com.raltevia.library.base.app.Pub;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HttpCollageSku implements Serializable {

    private String product_id;
    private String product_name;
    private String quantity;
    private String price;
    private String original_price;
    private String image;
    private List<HttpSkuList> sku_list;


    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<HttpSkuList> getSku_list() {
        return sku_list;
    }

    public void setSku_list(List<HttpSkuList> sku_list) {
        this.sku_list = sku_list;
    }

    @Deprecated
    @Override
    public String toString() {
        return "HttpCollageSku{" +
                "product_id='" + product_id + '\'' +
                ", product_name='" + product_name + '\'' +
                ", quantity='" + quantity + '\'' +
                ", price='" + price + '\'' +
                ", original_price='" + original_price + '\'' +
                ", image='" + image + '\'' +
                ", sku_list=" + sku_list +
                '}';
    }



    /**
     * Always returns a new list, which is empty when Pub.IsListExists rejects sku_list or its
     * first entry is null. Only sku_list.get(0) is ever read, so any later SKUs are ignored.
     */
    public List<HttpSkuBatch> getNewSkuBatchDataForSetting() {
        List<HttpSkuBatch> skuBatchList = new ArrayList<>();
        // The null check on the first entry guards every later get(0) call in this method.
        if (Pub.IsListExists(sku_list) && sku_list.get(0) !=null) {
            HttpSkuBatch skuBatch1 = new HttpSkuBatch();
            // Every row is built the same way: setPrice(false), a label in normal_title and a
            // value in normal_name.
            skuBatch1.setPrice(false);
            skuBatch1.setNormal_title("拼团规格:");
            skuBatch1.setNormal_name(sku_list.get(0).getSpec());
            skuBatchList.add(skuBatch1);

            HttpSkuBatch skuBatch2 = new HttpSkuBatch();
            skuBatch2.setPrice(false);
            skuBatch2.setNormal_title("优惠价:");
            // The value is the first SKU's price passed through Pub.getStringTwoZero, with a yuan
            // sign in front.
            skuBatch2.setNormal_name("¥" + Pub.getStringTwoZero((sku_list.get(0).getPrice())));
            skuBatchList.add(skuBatch2);

            HttpSkuBatch skuBatch3 = new HttpSkuBatch();
            skuBatch3.setPrice(false);
            skuBatch3.setNormal_title("库存:");
            // Stock is taken from getSku() unchanged, with no formatting.
            skuBatch3.setNormal_name(sku_list.get(0).getSku() );
            skuBatchList.add(skuBatch3);

            if (Pub.IsListExists(sku_list.get(0).getSku_batch())) {
                List<HttpSkuBatch> sku_batch = sku_list.get(0).getSku_batch();
                for (int i = 0; i < sku_batch.size(); i++) {
                    // A batch_num of "0" gets the fixed one-piece drop-ship label. Any other value
                    // is inserted into a "bulk delivery >= N pieces" label, so batches "0" and
                    // "10" give two rows and the list ends with 3 + 2 = 5 rows.
                    if (sku_batch.get(i).getBatch_num().equals("0")) {
                        HttpSkuBatch skuBatch = new HttpSkuBatch();
                        skuBatch.setPrice(false);
                        skuBatch.setNormal_title("一件代发，单件可赚:");
                        skuBatch.setNormal_name("¥" + Pub.getStringTwoZero((sku_batch.get(i).getGet_price())));
                        skuBatchList.add(skuBatch);
                    } else {
                        HttpSkuBatch skuBatch = new HttpSkuBatch();
                        skuBatch.setPrice(false);
                        skuBatch.setNormal_title("落地配>=" + sku_batch.get(i).getBatch_num() + "份，单件可赚:");
                        skuBatch.setNormal_name("¥" + Pub.getStringTwoZero((sku_batch.get(i).getGet_price())));
                        skuBatchList.add(skuBatch);
                    }
                }
            }
        }
        return skuBatchList;
    }
}
