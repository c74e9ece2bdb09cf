/*
 * Holds one shopping-cart response: shop groups in a LinkedHashMap, expired products, total price
 * and count, and an optional platform full-reduction coupon tip. The map is copied into myList in
 * insertion order the first time getMyList or getMyPrice runs. checkAll, getCheckCount,
 * getSelectCartString and getSelectSkuID read only myList, so they act as if the cart were empty
 * until one of those methods or mapToList has run. After setList, myList keeps the old groups
 * until mapToList is called again.
 */
package com.raltevia.eshop.vp.cart.model;

import com.raltevia.eshop.m.http.coupons.HttpCouponTip;
import com.raltevia.eshop.m.otherbean.HttpCarProduct;
import com.raltevia.eshop.m.otherbean.ShopChindInfo;
import com.raltevia.library.base.app.Pub;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ShopCartModel implements Serializable {

    private String                             totalPrice;
    private List<HttpCarProduct>               expired;
    private int                                totalCount;
    private LinkedHashMap<String, ShopChindInfo> list;
    private ArrayList<ShopChindInfo>             myList;
    // 平台满减
    public HttpCouponTip platform_coupon_tip;

    /**
     * A tip whose usable and disabled coupon texts are both empty by Pub.IsStringEmpty counts as
     * absent. Every platform method below then sees null and returns its empty string or zero.
     */
    public HttpCouponTip getPlatform_coupon_tip() {
        if (platform_coupon_tip == null) {
            return null;
        }
        if (Pub.IsStringEmpty(platform_coupon_tip.getUsable_coupon()) && Pub.IsStringEmpty(platform_coupon_tip.getDisabled_coupon())) {
            return null;
        }
        return platform_coupon_tip;
    }

    public void setPlatform_coupon_tip(HttpCouponTip platform_coupon_tip) {
        this.platform_coupon_tip = platform_coupon_tip;
    }

    public LinkedHashMap<String, ShopChindInfo> getList() {
        return list;
    }

    public void setList(LinkedHashMap<String, ShopChindInfo> list) {
        this.list = list;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * 我的页面中有多选，显示实时合计
     *
     * @return
     */
    public double getMyPrice() {
        // Builds myList lazily from the map; a null or empty map leaves myList empty.
        if (myList == null) {
            mapToList();
        }
        if (!Pub.IsListExists(myList)) {
            return 0;
        }
        double totle = 0;
        // Sums each group's list price less its own benefit, clamping each group at zero, whether
        // or not its products are checked; for example, groups 100-10 and 30-50 give 90 + 0 = 90.
        for (ShopChindInfo sall : myList) {
            double price = Pub.sub(sall.getProduct_list_price(), sall.getBenifit());
            if (price < 0) {
                price = 0;
            }
            totle = Pub.add(totle, price);
        }
        // 平台优惠
        double max = Pub.sub(totle, getBenifit());
        if (max < 0) {
            max = 0;
        }
        return max;
    }

    /**
     * 平台满减金额
     *
     * @return
     */
    private double getBenifit() {
        // Zero when there is no usable tip; otherwise the coupon money string parsed by
        // Pub.GetDouble.
        if (getPlatform_coupon_tip() == null) {
            return 0;
        }
        return Pub.GetDouble(getPlatform_coupon_tip().getCoupon_money());
    }

    public void setTotalPrice(String total_price) {
        this.totalPrice = total_price;
    }

    public List<HttpCarProduct> getExpired() {
        return expired;
    }

    public void setExpired(List<HttpCarProduct> expired) {
        this.expired = expired;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int total_count) {
        this.totalCount = total_count;
    }

    public List<ShopChindInfo> getMyList() {
        if (myList == null) {
            mapToList();
        }
        return myList;
    }

    public void mapToList() {
        // Always replaces myList with a new list in the map's insertion order, so a list returned
        // earlier by getMyList is no longer the one the selection methods read.
        myList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (Object key : list.keySet()) {
                String keyStr = key.toString();
                myList.add(list.get(keyStr));
            }
        }
    }

    /**
     * 全选
     */
    public void checkAll(boolean checkflag) {
        // Does nothing until myList has been built; groups with isSxshop set keep their check
        // state.
        if (!Pub.IsListExists(myList)) {
            return;
        }
        for (ShopChindInfo ginfo : myList) {
            if (!ginfo.isSxshop()) {
                ginfo.WithAllChildCheck(checkflag);
            }
        }
    }

    /**
     * 获取选中条数
     *
     * @return
     */
    public int getCheckCount() {
        int result = 0;
        if (!Pub.IsListExists(myList)) {
            return 0;
        }
        for (ShopChindInfo ginfo : myList) {
            // Counts checked products one by one, so two checked products in one shop add 2;
            // groups without products are skipped.
            if (!Pub.IsListExists(ginfo.getProduct_list()) || ginfo.isSxshop()) {
                continue;
            }
            for (HttpCarProduct sinfo : ginfo.getProduct_list()) {
                if (sinfo.isChild_checked()) {
                    result += 1;
                }
            }
        }
        return result;
    }

    // 获得选中的购物车ID作为参数
    public String getSelectCartString() {
        StringBuilder sb = new StringBuilder();
        if (!Pub.IsListExists(myList)) {
            return "";
        }
        for (ShopChindInfo ginfo : myList) {
            if (!Pub.IsListExists(ginfo.getProduct_list()) || ginfo.isSxshop()) {
                continue;
            }
            for (HttpCarProduct sinfo : ginfo.getProduct_list()) {
                if (sinfo.isChild_checked()) {
                    // Joins the cart ids of checked products with "|" and then drops the trailing
                    // separator: ids 11 and 12 give "11|12", and no selection gives an empty
                    // string.
                    sb.append(sinfo.getCart_id()).append("|");
                }
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    // 获得选中的sku_ID作为参数
    @Deprecated
    public List<String> getSelectSkuID() {
        List<String> idList = new ArrayList<>();
        if (!Pub.IsListExists(myList)) {
            return idList;
        }
        for (ShopChindInfo ginfo : myList) {
            if (!Pub.IsListExists(ginfo.getProduct_list()) || ginfo.isSxshop()) {
                continue;
            }
            for (HttpCarProduct sinfo : ginfo.getProduct_list()) {
                // Only products whose item type is not 0 contribute their sku id, in group order
                // and then product order.
                if (sinfo.getItemType() != 0) {
                    if (sinfo.isChild_checked()) {
                        idList.add(sinfo.getSku_id());
                    }
                }
            }
        }
        return idList;
    }

    /**
     * 获得平台满减字符
     *
     * @return
     */
    public String getPlatformUnionTip() {
        if (getPlatform_coupon_tip() == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // The bracketed label is prepended to the usable and disabled texts, with a comma between
        // them only when both are added.
        if (Pub.IsStringExists(getPlatform_coupon_tip().getUsable_coupon())) {
            sb.append(getPlatform_coupon_tip().getUsable_coupon());
        }
        if (Pub.IsStringExists(getPlatform_coupon_tip().getDisabled_coupon())) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(getPlatform_coupon_tip().getDisabled_coupon());
        }
        String platformMaxStr = "【平台满减】" + sb.toString();
        return platformMaxStr;
    }

    /**
     * 获取平台满减ID
     *
     * @return
     */
    public String getPlatformID() {
        if (getPlatform_coupon_tip() == null) {
            return "";
        }
        return getPlatform_coupon_tip().getCoupon_id();
    }

    /**
     * 获取平台满减按钮文字
     *
     * @return
     */
    public String getButtonText() {
        if (getPlatform_coupon_tip() == null) {
            return "";
        }
        // The first label is used when the tip has no disabled coupon text and the second whenever
        // it has one, whatever the usable text is.
        if (Pub.IsStringEmpty(getPlatform_coupon_tip().getDisabled_coupon())) {
            return "去逛逛 >";
        }
        return "去凑单 >";
    }


}
