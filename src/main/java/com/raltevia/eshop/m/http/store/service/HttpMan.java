/*
 * Serializable record of a reduction rule whose values are all stored as strings. getMoneyValue
 * turns those strings into a reduction amount for a given subtotal. It parses type to choose
 * between a threshold-reached fixed amount, a discount on the whole subtotal, or a fixed amount
 * per full threshold. It parses order_full as the threshold and order_cat or order_discount as the
 * amount. Results always come back as strings. Every other field is only stored and read through
 * accessors.
 */
package com.raltevia.eshop.m.http.store.service;

import com.raltevia.library.base.app.Pub;

import java.io.Serializable;

public class HttpMan implements Serializable {
    /**
     * Of all these fields, getMoneyValue reads only type, order_full, order_cat and
     * order_discount. The rest are carried along unchanged.
     */
    private String id;
    private String coupon_name;
    private String customer_id;
    private String type;
    private String order_full;
    private String order_cat;
    private String order_discount;
    private String time_start;
    private String time_end;
    private String time_start_day;
    private String time_end_day;
    private String store_id;
    private String source_coupon_id;
    private String source_store_id;
    private String is_edit_allot;
    private String usable;
    private String status;
    private String counts;

    // type 1: fixed reduction once the threshold is reached; 2: discount; 3: reduction per full threshold
    public String getMoneyValue(double dbmoney, int Numb, double Percent) {
        // OrderMax is parsed from order_full once up front and is used as the threshold in cases 1
        // and 3.
        double shopSum = dbmoney;
        double OrderMax = Pub.GetDouble(getOrder_full());
        // Any parsed type other than 1, 2 or 3 matches no case and falls through to the final
        // return of "0".
        switch (Pub.GetInt(getType())) {
            case 1: {
                // Example: order_full "100" and order_cat "10" give "10" for a subtotal of 120,
                // and "0" for a subtotal of 80.
                if (shopSum >= OrderMax) {
                    // Returns the stored order_cat text as is, not a reformatted number.
                    return getOrder_cat();
                } else {
                    return "0";
                }

            }
            case 2: {
                // Ignores the threshold entirely. Example: order_discount "8" and a subtotal of
                // 100 give 100 × (1 − 8 / 10) = 20.
                double value = Pub.multiply(shopSum, Pub.sub(1.0, Pub.divide((Pub.GetDouble(getOrder_discount())), 10)));
                // Concatenating the double with an empty string yields Java's double text, for
                // example "20.0" rather than "20".
                return value + "";
            }
            case 3: {
                // The cast truncates the quotient. A subtotal of 250 with order_full "100" gives
                // 2.5, so i is 2.
                int i = (int) (shopSum / OrderMax);
                // Continuing the example, order_cat "10" times 2 gives a reduction of 20.
                return Pub.multiply(Pub.GetDouble(getOrder_cat()), i) + "";
            }
        }
        return "0";
    }


    public String getUsable() {
        return usable;
    }

    public void setUsable(String usable) {
        this.usable = usable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder_full() {
        return order_full;
    }

    public void setOrder_full(String order_full) {
        this.order_full = order_full;
    }

    public String getOrder_cat() {
        return order_cat;
    }

    public void setOrder_cat(String order_cat) {
        this.order_cat = order_cat;
    }

    public String getOrder_discount() {
        return order_discount;
    }

    public void setOrder_discount(String order_discount) {
        this.order_discount = order_discount;
    }

    public String getTime_start() {
        return time_start;
    }

    public void setTime_start(String time_start) {
        this.time_start = time_start;
    }

    public String getTime_end() {
        return time_end;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public String getTime_start_day() {
        return time_start_day;
    }

    public void setTime_start_day(String time_start_day) {
        this.time_start_day = time_start_day;
    }

    public String getTime_end_day() {
        return time_end_day;
    }

    public void setTime_end_day(String time_end_day) {
        this.time_end_day = time_end_day;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getSource_coupon_id() {
        return source_coupon_id;
    }

    public void setSource_coupon_id(String source_coupon_id) {
        this.source_coupon_id = source_coupon_id;
    }

    public String getSource_store_id() {
        return source_store_id;
    }

    public void setSource_store_id(String source_store_id) {
        this.source_store_id = source_store_id;
    }

    public String getIs_edit_allot() {
        return is_edit_allot;
    }

    public void setIs_edit_allot(String is_edit_allot) {
        this.is_edit_allot = is_edit_allot;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }
}
