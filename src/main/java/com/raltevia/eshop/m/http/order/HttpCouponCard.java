/*
 * Models a shop card with a type code, balance, discount and activation flag, and works out what
 * it covers for a purchase of a unit price times a count plus an extra fee. For an inactive card,
 * isEnableMoney gives false and getMoneyValue gives "0". Otherwise both multiply price by count,
 * then branch on the parsed type, and getMoneyValue calls isEnableMoney for the two balance types.
 * The discount string is read as tenths through getDiscountDoubel. getCardSimpleDesc and
 * getLongTitle build display text from the raw strings.
 */
package com.raltevia.eshop.m.http.order;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.library.base.app.Pub;

import java.io.Serializable;

/**优惠券
 */

public class HttpCouponCard implements Serializable {


    /**
     * Type codes compared with the parsed type string; CARDTYPE_MONEY_TIME gets no credit in
     * either calculation.
     */
    public final static int CARDTYPE_DISCOUNT = 0;
    public final static int CARDTYPE_MONEY = 1;
    public final static int CARDTYPE_MONEY_DISCOUNT = 2;
    public final static int CARDTYPE_MONEY_TIME = 3;

    @SerializedName("card_no")
    private String cardNo;  // 卡号
    private String belong; // 所属 0=>主卡,1=>附属卡,2=>临时卡
    private String type;    // 0=>折扣卡,1=>储值卡,2 => 储值变折扣卡
    private String discount; //折扣
    private String money;
    @SerializedName("use_count")
    private String useCount; // 使用次数
    @SerializedName("is_activation")
    private String isActivation; //是否已经激活

    private String title;
    @SerializedName("store_id")
    private String storeId;

    /**
     * Discount cards pass once active, and time cards and unknown codes fail. Balance cards pass
     * when money ≥ price × count + fee, and discount-balance cards pass when money ≥ price × count
     * × discount + fee. Example: type 2, discount "8", money "100", price 50, count 2, fee 10
     * gives 100 × 0.8 + 10 = 90, so true.
     */
    public boolean isEnableMoney(double totalMoney, int prroductCount, double extraFee) {
        if (!BoolEnum.isTrue(getIsActivation())) {
            return false;
        }
        totalMoney = Pub.multiply(totalMoney, prroductCount);
        int type = Pub.GetInt(getType());
        switch (type) {
            case CARDTYPE_DISCOUNT:
                return true;
            case CARDTYPE_MONEY_TIME:
                return false;
            case CARDTYPE_MONEY: {
                totalMoney = Pub.add(totalMoney, extraFee);
                if (Pub.GetDouble(getMoney()) >= totalMoney) {
                    return true;
                }
                return false;
            }
            case CARDTYPE_MONEY_DISCOUNT: {
                // The fee is added after the discount, so it is never discounted.
                totalMoney = Pub.add(Pub.multiply(totalMoney, getDiscountDoubel()), extraFee);
                if (Pub.GetDouble(getMoney()) >= totalMoney) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * A discount card returns the amount taken off, products × (1 − discount): price 100, count 1,
     * discount "8" gives 100 × 0.2 = 20, with the fee ignored. Balance cards return the full
     * charge including the fee only when isEnableMoney passes, otherwise "0"; time cards and
     * unknown codes return "0".
     */
    public String getMoneyValue(double totalMoney, int prroductCount, double extraFee) {
        if (!BoolEnum.isTrue(getIsActivation())) {
            return "0";
        }
        double productsMoney = Pub.multiply(totalMoney, prroductCount);
        int type = Pub.GetInt(getType());
        switch (type) {
            case CARDTYPE_DISCOUNT: {
                double diacount = Pub.sub(1, getDiscountDoubel());
                Log.e("descount", diacount +"");
                return Pub.multiply(productsMoney, diacount) + "";
            }
            case CARDTYPE_MONEY: {

                // Passes the unit price rather than productsMoney, because isEnableMoney
                // multiplies by the count itself; passing productsMoney would count it twice.
                if (isEnableMoney(totalMoney, prroductCount, extraFee)) {
                    return Pub.add(productsMoney, extraFee) + "";
                } else {
                    return "0";
                }
            }
            case CARDTYPE_MONEY_DISCOUNT: {
                if (isEnableMoney(totalMoney, prroductCount, extraFee)) {
                    return Pub.add(Pub.multiply(productsMoney, getDiscountDoubel()) ,extraFee) + "";
                } else {
                    return "0";
                }
            }
        }
        return "0";
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getBelong() {
        return belong;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * The literals 1 and 2 are CARDTYPE_MONEY and CARDTYPE_MONEY_DISCOUNT.
     */
    public boolean isMoneyCard() {
        return Pub.GetInt(type) == 1 || Pub.GetInt(type) == 2;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * The discount is stored in tenths, so "8" becomes 0.8 and "8.5" becomes 0.85.
     */
    public double getDiscountDoubel() {
        return Pub.divide(Pub.GetDouble(getDiscount()), 10);
    }

    public String getDiscount() {
        return discount;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }

    public void setUseCount(String useCount) {
        this.useCount = useCount;
    }

    public String getUseCount() {
        return useCount;
    }

    public void setIsActivation(String isActivation) {
        this.isActivation = isActivation;
    }

    public String getIsActivation() {
        return isActivation;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getCardSimpleDesc() {
        switch (Pub.GetInt(getType())) {
            case CARDTYPE_DISCOUNT:
                return String.format("折扣%s折", getDiscount());
            case CARDTYPE_MONEY:
                return String.format("余额%s元", getMoney());
            case CARDTYPE_MONEY_DISCOUNT:
                return String.format("余额%s元，折扣%s折", getMoney(), getDiscount());
            case CARDTYPE_MONEY_TIME:
                return "";
            default:
                return "";
        }
    }

    /**
     * Belong code 1 adds the sub-card suffix and 2 the temporary-card suffix; main cards (0) keep
     * the bare title.
     */
    public String getLongTitle() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getTitle());
        if (Pub.GetInt(getBelong()) == 1) {
            stringBuilder.append("(附属卡)");
        }
        if (Pub.GetInt(getBelong()) == 2) {
            stringBuilder.append("(临时卡)");
        }
        return stringBuilder.toString();
    }
}
