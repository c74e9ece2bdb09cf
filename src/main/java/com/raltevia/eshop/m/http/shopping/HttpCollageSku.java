/*
 * Carries one collage product with its price fields and a list of SKU variants, and turns the
 * first variant into display rows. getNewSkuBatchDataForSetting reads sku_list.get(0) and that
 * variant's own batch list. It builds HttpSkuBatch entries with isPrice set to false, so each row
 * is shown as a title and a value. The product's other fields take no part in that list.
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


    /**
     * Only the first entry is read when display rows are built; later variants are ignored there.
     */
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
    } public List<HttpSkuBatch> getNewSkuBatchDataForSetting() {
        // Rows come out in a fixed order: spec, price, stock, then one row per batch of the first
        // variant. Example: spec "Red", price "10", sku "50" and batches with batch_num "0" and
        // "5" give five rows, the last two being the single-item row and the row titled with
        // ">=5份".
        List<HttpSkuBatch> sku_batch = new ArrayList<>();
        // When Pub.IsListExists rejects sku_list, or its first entry is null, the empty list is
        // returned before get(0) is used any further.
        if (!(Pub.IsListExists(sku_list) && sku_list.get(0) != null)) {
            return sku_batch;
        }

        HttpSkuBatch spec = new HttpSkuBatch();
        spec.setPrice(false);
        spec.setNormal_title("拼团规格:");
        spec.setNormal_name(sku_list.get(0).getSpec());
        sku_batch.add(spec);

        HttpSkuBatch price = new HttpSkuBatch();
        price.setPrice(false);
        price.setNormal_title("优惠价:");
        // The value is the first variant's price passed through Pub.getStringTwoZero, with a yuan
        // sign in front.
        price.setNormal_name("¥" + Pub.getStringTwoZero(sku_list.get(0).getPrice()));
        sku_batch.add(price);

        HttpSkuBatch stock = new HttpSkuBatch();
        stock.setPrice(false);
        stock.setNormal_title("库存:");
        // The first variant's raw sku string becomes the stock value, unformatted.
        stock.setNormal_name(sku_list.get(0).getSku());
        sku_batch.add(stock);

        if (Pub.IsListExists(sku_list.get(0).getSku_batch())) {
            List<HttpSkuBatch> batches = sku_list.get(0).getSku_batch();
            for (int i = 0; i < batches.size(); i++) {
                // batch_num "0" selects the single-item label; any other value is written into the
                // threshold label. Each entry and its batch_num must be non-null, since equals is
                // called on them.
                if (batches.get(i).getBatch_num().equals("0")) {
                    HttpSkuBatch stock_remain = new HttpSkuBatch();
                    stock_remain.setPrice(false);
                    stock_remain.setNormal_title("一件代发，单件可赚:");
                    stock_remain.setNormal_name("¥" + Pub.getStringTwoZero(batches.get(i).getGet_price()));
                    sku_batch.add(stock_remain);
                } else {
                    HttpSkuBatch stock_remain = new HttpSkuBatch();
                    stock_remain.setPrice(false);
                    stock_remain.setNormal_title("落地配>=" + batches.get(i).getBatch_num() + "份，单件可赚:");
                    stock_remain.setNormal_name("¥" + Pub.getStringTwoZero(batches.get(i).getGet_price()));
                    sku_batch.add(stock_remain);
                }
            }
        }
        return sku_batch;
    }



}
