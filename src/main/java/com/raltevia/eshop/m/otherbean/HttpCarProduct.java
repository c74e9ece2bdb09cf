/*
 * One cart line item: it extends the product detail bean with cart fields and keeps a reference to
 * its owning ShopChindInfo group. Check state flows both ways between the two classes.
 * WithParentChecked_ForProduct_list updates this item and then recomputes the group flag, while
 * the group's WithAllChildCheck pushes a flag down to every item. getTotal combines the inherited
 * price with the check flag, and getItemType hands itemType to the adapter library's multi-type
 * list through MultiItemEntity.
 */
package com.raltevia.eshop.m.otherbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.library.base.app.Pub;

import java.io.Serializable;

public class HttpCarProduct extends HttpProductDetails implements Serializable,MultiItemEntity{
    /**
     * Back reference used only to recompute the group's check flag. It must be set, and this item
     * must be in the parent's product_list, for the recomputation to include it.
     */
    ShopChindInfo parent;
    String taxation;
    boolean isSxShop;
    boolean child_checked;
    // 购物车商品id
    String  sku_id;
    String  product_name;
    // 分享id
    String  affiliate_id;
    int goods_type;
    // 个数
    int number;
    String product_status;

    String cart_id;
    // 规格
    private String sku_spec;
    // 是否可以左滑删除
    private boolean isCanSwipe;

    /**
     * Returned by getItemType; the adapter picks the row layout by this value, so it must match a
     * layout type registered with the adapter.
     */
    private int itemType;

    public String getTaxation() {
        return taxation;
    }

    public void setTaxation(String taxation) {
        this.taxation = taxation;
    }

    public boolean isCanSwipe() {
        return isCanSwipe;
    }

    public void setCanSwipe(boolean canSwipe) {
        isCanSwipe = canSwipe;
    }

    public String getSku_spec() {
        return sku_spec;
    }

    public void setSku_spec(String sku_spec) {
        this.sku_spec = sku_spec;
    }

    public ShopChindInfo getParent() {
        return parent;
    }

    public void setParent(ShopChindInfo parent) {
        this.parent = parent;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getProduct_status() {
        return product_status;
    }

    public void setProduct_status(String product_status) {
        this.product_status = product_status;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isChild_checked() {
        return child_checked;
    }
    // 此方法针对于 product_list 的情况
    public void WithParentChecked_ForProduct_list(boolean checked) {
        // 1.设置自己
        child_checked = checked;

        //  2.设置父组
        if(parent == null)
            return;
        if(!Pub.IsListExists(parent.getProduct_list()))
            return;

        // The group is checked only if every item in product_list is checked; the first unchecked
        // item clears it and stops the loop. Example: with three items where two are checked,
        // checking the third sets the group to true, and unchecking any one sets it to false.
        for (HttpCarProduct child : parent.getProduct_list()) {
            if(!child.isChild_checked()) {
                parent.setGroup_checked(false);
                return;
            }
        }
        parent.setGroup_checked(true);
    }

    /**
     * Unlike WithParentChecked_ForProduct_list, this setter leaves the parent's group flag
     * untouched.
     */
    public void setChild_checked(boolean child_checked) {
        this.child_checked = child_checked;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public boolean isSxShop() {
        return isSxShop;
    }

    public void setSxShop(boolean sxShop) {
        isSxShop = sxShop;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getAffiliate_id() {
        return affiliate_id;
    }

    public void setAffiliate_id(String affiliate_id) {
        this.affiliate_id = affiliate_id;
    }

    public double getTotal(){
        if(child_checked){
            // The price string is parsed with Pub.GetDouble and combined with number through
            // Pub.multiply. An unchecked item returns 0 whatever its price.
            return Pub.multiply(Pub.GetDouble(getPrice()),getNumber());
        }
        return 0;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public String toString() {
        // parent is printed through ShopChindInfo, which does not override toString, so it shows
        // as class name and hash code. taxation and the inherited fields are not included.
        return "HttpCarProduct{" +
                "parent=" + parent +
                ", isSxShop=" + isSxShop +
                ", child_checked=" + child_checked +
                ", sku_id='" + sku_id + '\'' +
                ", product_name='" + product_name + '\'' +
                ", affiliate_id='" + affiliate_id + '\'' +
                ", number=" + number +
                ", product_status='" + product_status + '\'' +
                ", cart_id='" + cart_id + '\'' +
                ", goods_type=" + goods_type +
                ", sku_spec='" + sku_spec + '\'' +
                ", isCanSwipe=" + isCanSwipe +
                ", itemType=" + itemType +
                '}';
    }
}
