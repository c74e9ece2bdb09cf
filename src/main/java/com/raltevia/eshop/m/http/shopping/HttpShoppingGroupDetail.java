/*
 * Holds one group-buy record as string fields and builds the rows that describe its spec, price,
 * stock and per-batch earnings. getNewSkuBatchData and getNewSkuBatchDataForSetting both read
 * spec, spec_price, spec_sku and the stored sku_batch list, and each returns a new list that
 * starts with three rows of its own. The first keeps the price row as a price entry and appends
 * the stored batches untouched. The second turns every row, the stored batches included, into a
 * title and value pair. It rewrites the stored batch entries in place, so calling it changes what
 * the first method returns afterwards.
 */
package com.raltevia.eshop.m.http.shopping;

import android.text.TextUtils;

import com.raltevia.library.base.app.Pub;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

 public class HttpShoppingGroupDetail implements Serializable{

    private String groupon_time;
    private String quantity;
    private String product_id;
    private String product_name;
    private String image;
    private String product_price;
    @Deprecated
    private String product_original_price;
    /**
     * spec, spec_price and spec_sku feed the first three rows built by both list methods.
     */
    private String spec;
    private String spec_price;
    private String spec_sku;
    private String price;
    private String get_price;
    private String number;
    private String join_number;
    private String start_time;
    private String end_time;
    private String is_limited;
    private String limited_num;
    private String status;
    private String order_id;
    private String status_name;
    private String fullname;
    private String telephone;
    private String address;
    private String update_time;
    /**
     * The lists returned by both builder methods hold these same entry objects, because addAll
     * adds references, not copies.
     */
    private List<HttpSkuBatch> sku_batch;
    /**
     * Neither builder reads this; the earnings they show come from each batch's get_price.
     */
    private String min_get_price;//最小赚

    private String sku_id;

    private String id;
    private String address_id;



    /**
     * Returns spec, price and stock rows followed by the stored batches. A null spec or spec_sku
     * is passed through as a null value, with no fallback.
     */
    public List<HttpSkuBatch> getNewSkuBatchData() {
        List<HttpSkuBatch> sku_batch_new = new ArrayList<>();
        HttpSkuBatch spec = new HttpSkuBatch();
        spec.setPrice(false);
        spec.setNormal_title("拼团规格");
        spec.setNormal_name(this.spec);
        sku_batch_new.add(spec);

        HttpSkuBatch price = new HttpSkuBatch();
        // Only this row is left as a price entry, so its label goes in batch_text and its amount,
        // the raw spec_price, goes in get_price rather than in normal_title and normal_name.
        price.setPrice(true);
        price.setBatch_text("优惠价");
        price.setGet_price(this.spec_price);
        sku_batch_new.add(price);

        HttpSkuBatch stock = new HttpSkuBatch();
        stock.setPrice(false);
        stock.setNormal_title("库存");
        stock.setNormal_name(this.spec_sku);
        sku_batch_new.add(stock);
        // When Pub.IsListExists rejects sku_batch, the result holds just the three leading rows.
        if (Pub.IsListExists(this.sku_batch)) {
            // Entries are appended as they are stored, keeping whatever isPrice and title fields
            // they already hold.
            sku_batch_new.addAll(sku_batch);
        }
        return sku_batch_new;
    }

    /**
     * Builds the same three leading rows as getNewSkuBatchData, but all as title and value rows,
     * with colons on the labels and a yuan sign before amounts.
     */
    public List<HttpSkuBatch> getNewSkuBatchDataForSetting() {
        List<HttpSkuBatch> sku_batch_new = new ArrayList<>();
        HttpSkuBatch spec = new HttpSkuBatch();
        spec.setPrice(false);
        spec.setNormal_title("拼团规格:");
        spec.setNormal_name(this.spec);
        sku_batch_new.add(spec);

        HttpSkuBatch price = new HttpSkuBatch();
        price.setPrice(false);
        price.setNormal_title("优惠价:");
        price.setNormal_name("¥" + Pub.getStringTwoZero(spec_price));
        sku_batch_new.add(price);

        HttpSkuBatch stock = new HttpSkuBatch();
        stock.setPrice(false);
        stock.setNormal_title("库存:");
        // TextUtils.isEmpty is true for both null and "", so a missing spec_sku falls back to
        // quantity; for example, spec_sku "" and quantity "20" give a stock value of "20".
        if (TextUtils.isEmpty(spec_sku)) {
            stock.setNormal_name(quantity);
        } else {
            stock.setNormal_name(spec_sku);
        }
        sku_batch_new.add(stock);
        if (Pub.IsListExists(this.sku_batch)) {
            // Each non-null stored entry is changed in place into a title and value row, so the
            // stored list keeps this form after the call. A repeated call reads the same
            // batch_text and get_price and gives the same rows. Null entries are skipped here but
            // are still appended below.
            for (int i = 0; i < sku_batch.size(); i++) {
                if (sku_batch.get(i) != null) {
                    // The amount is get_price passed through Pub.getStringTwoZero, and batch_text
                    // becomes the title, so a batch with batch_text "A" and get_price "3" turns
                    // into title "A" with a yuan sign before the formatted 3.
                    String min_get_price_text = Pub.getStringTwoZero(sku_batch.get(i).getGet_price());
                    sku_batch.get(i).setPrice(false);
                    sku_batch.get(i).setNormal_title(sku_batch.get(i).getBatch_text());
                    sku_batch.get(i).setNormal_name("¥"+min_get_price_text);
                    sku_batch.set(i,sku_batch.get(i));
                }
            }
            // Every stored entry, nulls included, follows the three leading rows, and the returned
            // list shares those objects with sku_batch.
            sku_batch_new.addAll(sku_batch);
        }
        return sku_batch_new;
    }

    /**
     * latitude, longitude, range, type and the two name fields below take no part in the row
     * builders and are left out of toString.
     */
    private String latitude;//纬度
    private String longitude;//经度
    private String range;//范围
    private String type;

    private String type_name;//类型名称
    private String status_name2;//拼团状态名称



       /**
        * Read only through its getter; neither builder method uses it.
        */
       private String min_get_price_one;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getStatus_name2() {
        return status_name2;
    }

    public void setStatus_name2(String status_name2) {
        this.status_name2 = status_name2;
    }

    public String getMin_get_price() {
        return min_get_price;
    }

    public void setMin_get_price(String min_get_price) {
        this.min_get_price = min_get_price;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }


    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupon_time() {
        return groupon_time;
    }

    public void setGroupon_time(String groupon_time) {
        this.groupon_time = groupon_time;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    @Deprecated
    public String getProduct_original_price() {
        return product_original_price;
    }
    @Deprecated
    public void setProduct_original_price(String product_original_price) {
        this.product_original_price = product_original_price;
    }

    /**
     * A separate field from the deprecated product_original_price, with its own accessors; only
     * product_original_price appears in toString.
     */
    private String original_price;

     public String getOriginal_price() {
         return original_price;
     }

     public void setOriginal_price(String original_price) {
         this.original_price = original_price;
     }

     public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSpec_price() {
        return spec_price;
    }

    public void setSpec_price(String spec_price) {
        this.spec_price = spec_price;
    }

    public String getSpec_sku() {
        return spec_sku;
    }

    public void setSpec_sku(String spec_sku) {
        this.spec_sku = spec_sku;
    }



    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGet_price() {
        return get_price;
    }

    public void setGet_price(String get_price) {
        this.get_price = get_price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getJoin_number() {
        return join_number;
    }

    public void setJoin_number(String join_number) {
        this.join_number = join_number;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getIs_limited() {
        return is_limited;
    }

    public void setIs_limited(String is_limited) {
        this.is_limited = is_limited;
    }

    public String getLimited_num() {
        return limited_num;
    }

    public void setLimited_num(String limited_num) {
        this.limited_num = limited_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public List<HttpSkuBatch> getSku_batch() {
        return sku_batch;
    }

    public void setSku_batch(List<HttpSkuBatch> sku_batch) {
        this.sku_batch = sku_batch;
    }

    public String getMin_get_price_one() {
        return min_get_price_one;
    }

    public void setMin_get_price_one(String min_get_price_one) {
        this.min_get_price_one = min_get_price_one;
    }

    @Override
    public String toString() {
        // Lists the fields declared up to sku_batch; min_get_price, sku_id, id, address_id,
        // original_price, min_get_price_one and the location and type fields are left out.
        return "HttpShoppingGroupDetail{" +
                "groupon_time='" + groupon_time + '\'' +
                ", quantity='" + quantity + '\'' +
                ", product_id='" + product_id + '\'' +
                ", product_name='" + product_name + '\'' +
                ", image='" + image + '\'' +
                ", product_price='" + product_price + '\'' +
                ", product_original_price='" + product_original_price + '\'' +
                ", spec='" + spec + '\'' +
                ", spec_price='" + spec_price + '\'' +
                ", spec_sku='" + spec_sku + '\'' +
                ", price='" + price + '\'' +
                ", get_price='" + get_price + '\'' +
                ", number='" + number + '\'' +
                ", join_number='" + join_number + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", is_limited='" + is_limited + '\'' +
                ", limited_num='" + limited_num + '\'' +
                ", status='" + status + '\'' +
                ", order_id='" + order_id + '\'' +
                ", status_name='" + status_name + '\'' +
                ", fullname='" + fullname + '\'' +
                ", telephone='" + telephone + '\'' +
                ", address='" + address + '\'' +
                ", update_time='" + update_time + '\'' +
                ", sku_batch=" + sku_batch +
                '}';
    }


}
