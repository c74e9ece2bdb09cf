/*
 * Holds one activity-priced product entry as Serializable data: the Gson @SerializedName
 * annotations bind snake_case JSON keys to camelCase fields, while unannotated fields use their
 * own names as keys. Nearly all members are plain getter and setter pairs over these fields, but
 * two getters derive values: getId falls back to activity_id when id is empty, and getPrice
 * returns "0.00" in place of a null price. Nested spec options and SKUs sit in the hasSpecOption
 * and product_sku lists, and the three time stamps are boxed Longs that stay null when unset.
 */
package com.raltevia.eshop.m.http.product;

import com.google.gson.annotations.SerializedName;
import com.raltevia.library.base.app.Pub;

import java.io.Serializable;
import java.util.List;

/**
 * 活动商品的详情
 */
public class HttpActivityInfo implements Serializable {
    /**
     * May be empty in the payload; getId then hands out activity_id instead, so read this through
     * getId rather than assuming it is set.
     */
    private String     id;
    @SerializedName(value = "store_id")
    private String     storeId;
    @SerializedName(value = "product_id")
    private String     productId;
    private String     type;
    private String     attr;
    /**
     * Starts as "0" rather than null, as do game_id and spec_option_ids, so callers reading these
     * get "0" until a setter or the decoded data replaces it.
     */
    private String     groupon_id = "0";
    private String     game_id    = "0";
    private String     activity_id;
    private String     sku_id;
    private String     spec_option_ids = "0";
    private String     spec_option_info;
    private String     join_number;            //已经参与人数
    private String     is_begin;               //是否已开始
    private String     discount;               //限购信息
    private String     max_discount;               //最大优惠
    /**
     * Flags such as this one and isLimited are strings, so a check compares against "1" or "0" as
     * text rather than as a boolean.
     */
    @SerializedName(value = "is_partner_profit")
    private String     isPartnerProfit;        //是否可参与拼团：1、0
    @SerializedName(value = "is_limited")
    private String     isLimited;              //是否限购：1、0
    @SerializedName(value = "time_limit")
    private String     timeLimit;              //时间限制
    private String     price;                  //价格
    private String       status;                 //状态
    /**
     * Primitive counts like this, finish_num and quota read as 0 when never set, which cannot be
     * told apart from a real zero.
     */
    private int          number;                 //数量
    private int          finish_num;             //已购买数量
    private int          quota;                  //限购数量
    @SerializedName(value = "start_time")
    private String     startTime;              //开始时间
    @SerializedName(value = "end_time")
    private String     endTime;                //结束时间
    /**
     * Boxed Long, so it stays null when unset; unboxing it into a long at that point throws a
     * NullPointerException.
     */
    @SerializedName(value = "end_time_stamp")
    private Long       endTimeStamp;           //结束时间 时间戳
    @SerializedName(value = "start_time_stamp")
    private Long       startTimeStamp;         //开始时间 时间戳
    /**
     * Field name differs from its key, so the accessors are getCurrentTmeStamp and
     * setCurrentTmeStamp; like the other stamps it may be null.
     */
    @SerializedName(value = "current_time_stamp")
    private Long       currentTmeStamp;        //当前时间 时间戳
    @SerializedName(value = "created_at")
    private String     createdAt;              //创建时间
    private int          safe_stock;             //安全库存
    private int          sku;
    /**
     * Stored as a string, unlike the int counts only_num and now_num, so numeric use needs parsing
     * first.
     */
    private String surplus_number; //	剩余库存---预约这个字段
    /**
     * Primitive long, so it reads 0 when never set, unlike the boxed time stamps.
     */
    private long     countdown;    //	剩余时间

    private int only_num;  //剩余数量
    private int now_num;  //预约剩余数
    @SerializedName(value ="has_spec_option")
    private List<HttpHasSpecOption> hasSpecOption;
    private List<HttpProductSku> product_sku;


    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getSurplus_number() {
        return surplus_number;
    }

    public void setSurplus_number(String surplus_number) {
        this.surplus_number = surplus_number;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getJoin_number() {
        return join_number;
    }

    public void setJoin_number(String join_number) {
        this.join_number = join_number;
    }

    public String getIs_begin() {
        return is_begin;
    }

    public void setIs_begin(String is_begin) {
        this.is_begin = is_begin;
    }

    public int getOnly_num() {
        return only_num;
    }

    public void setOnly_num(int only_num) {
        this.only_num = only_num;
    }

    public int getNow_num() {
        return now_num;
    }

    public void setNow_num(int now_num) {
        this.now_num = now_num;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    /**
     * Besides storing the value, this changes what getId returns whenever id is empty.
     */
    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getSpec_option_ids() {
        return spec_option_ids;
    }

    public void setSpec_option_ids(String spec_option_ids) {
        this.spec_option_ids = spec_option_ids;
    }

    public String getSpec_option_info() {
        return spec_option_info;
    }

    public void setSpec_option_info(String spec_option_info) {
        this.spec_option_info = spec_option_info;
    }

    public int getSku() {
        return sku;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public int getFinish_num() {
        return finish_num;
    }

    public void setFinish_num(int finish_num) {
        this.finish_num = finish_num;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public String getMax_discount() {
        return max_discount;
    }

    public void setMax_discount(String max_discount) {
        this.max_discount = max_discount;
    }

    public Long getCurrentTmeStamp() {
        return currentTmeStamp;
    }

    public void setCurrentTmeStamp(Long currentTmeStamp) {
        this.currentTmeStamp = currentTmeStamp;
    }

    public int getSafe_stock() {
        return safe_stock;
    }

    public void setSafe_stock(int safe_stock) {
        this.safe_stock = safe_stock;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getGroupon_id() {
        return groupon_id;
    }

    public void setGroupon_id(String groupon_id) {
        this.groupon_id = groupon_id;
    }

    public List<HttpProductSku> getProduct_sku() {
        return product_sku;
    }

    public void setProduct_sku(List<HttpProductSku> product_sku) {
        this.product_sku = product_sku;
    }

    public Long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(Long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    /**
     * Returns id unless Pub.IsStringEmpty reports it empty, then activity_id. With id "" and
     * activity_id "12" the result is "12"; with id "7" it is "7". If both are unset the result is
     * activity_id as it stands, possibly null.
     */
    public String getId() {
        if (Pub.IsStringEmpty(id)){
            return activity_id;
        }else{
            return id;
        }
    }

    /**
     * Setting an empty id does not clear the identifier seen by callers, because getId then falls
     * back to activity_id.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Only null is replaced: a null price reads as "0.00", but an empty string or any other text
     * is returned unchanged.
     */
    public String getPrice() {
        if (price==null){
            return "0.00";
        }else{
            return price;
        }
    }

    /**
     * Passing null here makes getPrice report "0.00" afterward.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getIsLimited() {
        return isLimited;
    }

    public void setIsLimited(String isLimited) {
        this.isLimited = isLimited;
    }

    public String getIsPartnerProfit() {
        return isPartnerProfit;
    }

    public void setIsPartnerProfit(String isPartnerProfit) {
        this.isPartnerProfit = isPartnerProfit;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Long getStartTimeStamp() {
        return startTimeStamp;
    }

    public void setStartTimeStamp(Long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public List<HttpHasSpecOption> getHasSpecOption() {
        return hasSpecOption;
    }

    public void setHasSpecOption(List<HttpHasSpecOption> hasSpecOption) {
        this.hasSpecOption = hasSpecOption;
    }
}
