/*
 * One store group in the cart: the store's fields, its product_list of HttpCarProduct items, a
 * group check flag and an optional coupon tip. WithAllChildCheck pushes the group flag down to
 * each item, while each item's WithParentChecked_ForProduct_list recomputes it upward; both are
 * needed to keep the flags in step. getProduct_list_price sums only checked items. The coupon
 * methods all go through getStore_coupon_tip, which hides a tip whose usable and disabled texts
 * are both empty.
 */
package com.raltevia.eshop.m.otherbean;

import com.raltevia.eshop.m.http.coupons.HttpCouponTip;
import com.raltevia.library.base.app.Pub;

import java.io.Serializable;
import java.util.List;

public class ShopChindInfo implements Serializable {
    private int store_id;
    private String store_name;
    private String image;
    private double discount_price;
    private String comment;
    private String taxation;
    private int num;

    private String  store_price;
    private String store_freight;
    private boolean group_checked;
    /**
     * Public, so reading the field directly skips the emptiness filter in getStore_coupon_tip.
     */
    public HttpCouponTip store_coupon_tip;


    private List<HttpCarProduct> product_list;
    private boolean sxshop;

    /**
     * order_list is separate from product_list and is not touched by the check or total methods.
     */
    private List<HttpCarProduct> order_list;

    public String getTaxation() {
        return taxation;
    }

    public void setTaxation(String taxation) {
        this.taxation = taxation;
    }

    public HttpCouponTip getStore_coupon_tip() {
        if(store_coupon_tip == null)
            return null;
        // A tip with both texts empty is treated as absent, so every coupon helper below returns
        // its empty value for it.
        if(Pub.IsStringEmpty(store_coupon_tip.getUsable_coupon()) &&
                Pub.IsStringEmpty(store_coupon_tip.getDisabled_coupon()))
        return null;
        return store_coupon_tip;
    }

    public void setStore_coupon_tip(HttpCouponTip store_coupon_tip) {
        this.store_coupon_tip = store_coupon_tip;
    }

    public double getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(double discount_price) {
        this.discount_price = discount_price;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        // Null is mapped to an empty string so callers can display or concatenate the name
        // directly.
        if(store_name == null)
            return "";
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isGroup_checked() {
        return group_checked;
    }

    public void setGroup_checked(boolean group_checked) {
        this.group_checked = group_checked;
    }

    // 对于 shopgood 的父 checked
    public void WithAllChildCheck(boolean checked){
        // 1.设置自己
        group_checked = checked;

        // 2.设置子项
        if(!Pub.IsListExists(product_list))
            return;
        // Only product_list is updated; a null or empty list leaves just the group flag changed.
        for (HttpCarProduct child : product_list) {
            child.setChild_checked(checked);
        }
    }

    public boolean isSxshop() {
        return sxshop;
    }

    public void setSxshop(boolean sxshop) {
        this.sxshop = sxshop;
    }

    public List<HttpCarProduct> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<HttpCarProduct> product_list) {
        this.product_list = product_list;
    }

    public String getStore_price() {
        return store_price;
    }

    public void setStore_price(String store_price) {
        this.store_price = store_price;
    }

    public String getStore_freight() {
        return store_freight;
    }

    public void setStore_freight(String store_freight) {
        this.store_freight = store_freight;
    }

    public List<HttpCarProduct> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<HttpCarProduct> order_list) {
        this.order_list = order_list;
    }

    public double getProduct_list_price(){
        if(!Pub.IsListExists(product_list))
            return 0;
        double allTotal = 0;
        for (HttpCarProduct child : product_list) {
            double total = Pub.multiply(Pub.GetDouble(child.getPrice()), child.getNumber());
            // An unchecked item contributes 0, so the sum covers checked items only; an empty or
            // missing list returns 0.
            if(!child.isChild_checked())
                total = 0;
            allTotal = Pub.add(allTotal,total);
        }
        return allTotal;
    }

    /**
     * 获取购物车id列表，以 | 分隔
     * @return
     */
    public String getOutTimeCarts() {
        String cartIds = "";

        // Only sxshop groups produce ids; any other group returns an empty string.
        if (!isSxshop())
            return cartIds;

        StringBuilder tmp = new StringBuilder();
        for (HttpCarProduct carProduct : getProduct_list()){
                tmp.append(carProduct.getCart_id()).append("|");
        }
        // Removes the trailing separator, so cart ids a1 and b2 give "a1|b2". A null cart_id is
        // appended by StringBuilder as the text null.
        if(tmp.length() > 0)
            tmp.deleteCharAt(tmp.length() - 1);
        cartIds = tmp.toString();

        return cartIds;
    }

    public String getStoreUnionTip(){
        if(getStore_coupon_tip() == null) return "";
        StringBuilder result = new StringBuilder();
                if(Pub.IsStringExists(getStore_coupon_tip().getUsable_coupon())){
                    result.append(getStore_coupon_tip().getUsable_coupon());
                }
                if(Pub.IsStringExists(getStore_coupon_tip().getDisabled_coupon())){
                    if(result.length() > 0){
                        result.append(",");
                    }
                    result.append(getStore_coupon_tip().getDisabled_coupon());
                }
        // The prefix is always added: usable "A" and disabled "B" give "【满减】A,B", and only
        // disabled "B" gives "【满减】B".
        return "【满减】"+result.toString();
    }

    public String getStore_coupon_tip_id(){
        if(getStore_coupon_tip() == null) return "";
        // Returns an empty string when there is no tip, otherwise getCoupon_id as it stands.
        return getStore_coupon_tip().getCoupon_id();
    }

    /**
     * 选中组的优惠额度
     * @return
     */
    public double getBenifit(){
        if(getStore_coupon_tip() == null) return 0;
        // The coupon money text is parsed with Pub.GetDouble; no tip gives 0.
        return Pub.GetDouble(getStore_coupon_tip().getCoupon_money());
    }

    public String getButtonText(){
        if(getStore_coupon_tip() == null) return "";
        // With no disabled-coupon text the button reads "去逛逛 >", otherwise "去凑单 >"; with no tip at
        // all it is empty.
        if(Pub.IsStringEmpty(getStore_coupon_tip().getDisabled_coupon())){
            return "去逛逛 >";
        }
        return "去凑单 >";
    }
}
