/*
 * Models a coupon or stored-value card read from JSON through Gson, where the SerializedName
 * annotations map snake_case keys onto fields. It works out whether the card can pay for an order
 * and how much of the order it covers. Every field is a String, and numeric reads go through
 * Pub.GetInt or Pub.GetDouble each time. type picks one of the four CARDTYPE kinds. getMoneyValue
 * calls isEnableMoney before paying out anything, and both give their negative answer when
 * is_activation is not true.
 */
package com.raltevia.eshop.vp.neworder.makeorder;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.library.base.app.Pub;

import java.io.Serializable;

public class HttpCouponCard implements Serializable {

    public HttpCouponCard() {
    }

    /**
     * type, parsed as an int, is matched against these codes; any other value falls to the default
     * result of each switch.
     */
    public static final int CARDTYPE_DISCOUNT=0;
    public static final int CARDTYPE_MONEY=1;
    public static final int CARDTYPE_MONEY_DISCOUNT=2;
    public static final int CARDTYPE_MONEY_TIME=3;

    /**
     * The order total is price times num plus otherPrice. An active discount card always
     * qualifies. A money card needs money >= goods + otherPrice: money "120", price 50, num 2,
     * otherPrice 10 gives 110, so true. A money-discount card discounts only the goods part before
     * the comparison and leaves otherPrice undiscounted. Time cards and unknown types give false.
     */
    public boolean isEnableMoney(double price,int num,double otherPrice){
        if(!BoolEnum.isTrue(getIsActivation()))
            return false;
        double totalPrice=Pub.multiply(price,num);
        switch (Pub.GetInt(getType())){
            case CARDTYPE_DISCOUNT:
                return true;
            case CARDTYPE_MONEY:
                double currentPrice= Pub.add(totalPrice,otherPrice);
                return Pub.GetDouble(getMoney())>=currentPrice;
            case CARDTYPE_MONEY_DISCOUNT:
                double currentPrice2= Pub.add( Pub.multiply(totalPrice,getDiscountDoubel()),otherPrice);
                return Pub.GetDouble(getMoney())>=currentPrice2;
            case CARDTYPE_MONEY_TIME:
                break;
        }

        return false;
    }

    /**
     * Returns the amount the card covers as text, or "0" when the card is inactive, its balance is
     * short, it is a time card or its type is unknown. A discount card yields the saving, goods
     * times (1 minus rate): discount "8", price 50, num 2 gives 100 × 0.2 = 20.0. Money cards
     * cover the whole payable amount. Concatenating a double gives text such as "20.0", not "20".
     */
    public String getMoneyValue(double price,int num,double otherPrice){
        if(!BoolEnum.isTrue(getIsActivation()))
            return "0";
        double totalPrice=Pub.multiply(price,num);
        switch (Pub.GetInt(getType())){
            case CARDTYPE_DISCOUNT:
                double descount = Pub.sub(1,getDiscountDoubel());
                Log.e("descount",""+descount);
                descount= Pub.multiply(totalPrice,descount);
                return ""+descount;
            case CARDTYPE_MONEY:
                // Checking the balance first means a short balance yields "0" rather than a
                // partial amount.
                if(isEnableMoney(price,num,otherPrice)){
                    double currentPrice= Pub.add(totalPrice,otherPrice);
                    return  ""+currentPrice;
                }else {
                    return  "0";
                }
            case CARDTYPE_MONEY_DISCOUNT:
                if(isEnableMoney(price,num,otherPrice)){
                    double currentPrice= Pub.add( Pub.multiply(totalPrice,getDiscountDoubel()),otherPrice);
                    return   ""+currentPrice;
                }else {
                    return  "0";
                }
            case CARDTYPE_MONEY_TIME:
                return "0";
            default:
                return "0";
        }
    }







    /**
     * Numeric values such as type, discount, money and belong stay as raw strings and are parsed
     * on every read, not at load.
     */
    @SerializedName("card_no")
    private String cardNo;
    private String belong;
    private String type;
    private String discount;
    private String money;
    @SerializedName("use_count")
    private String useCount;
    @SerializedName("is_activation")
    private String isActivation;
    private String title;
    @SerializedName("store_id")
    private String storeId;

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
     * True for types 1 and 2, the two kinds that carry a balance; discount and time cards are
     * excluded.
     */
    public boolean isMoneyCard(){
        return Pub.GetInt(this.type)==CARDTYPE_MONEY||Pub.GetInt(this.type)==CARDTYPE_MONEY_DISCOUNT;

    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Divides the stored discount by 10 to get a price multiplier, so "8" becomes 0.8 and "9.5"
     * becomes 0.95.
     */
    public double getDiscountDoubel(){
     return Pub.divide(Pub.GetDouble(getDiscount()),10);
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

    /**
     * 获取卡劵简单描述
     */
    public String getCardSimpleDesc(){
        // Only types 0 to 2 produce text; time cards and unknown types return the empty string.
        String desc="";
        switch (Pub.GetInt(getType())){
            case CARDTYPE_DISCOUNT:
                desc=String.format("折扣%s折",getDiscount());
                break;
            case CARDTYPE_MONEY:
                desc=String.format("余额%s元",getMoney());
                break;
            case CARDTYPE_MONEY_DISCOUNT:
                desc=String.format("余额%s元，折扣%s折",getMoney(),getDiscount());
                break;
        }
        return desc;
    }

    public String getLongTitle(){
        // A null title is appended as the text "null" by StringBuilder. belong 1 and belong 2 each
        // add their own suffix, and other values add none.
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append(getTitle());
        if(Pub.GetInt(getBelong())==1)
            stringBuilder.append("(附属卡)");
        if(Pub.GetInt(getBelong())==2)
            stringBuilder.append("(临时卡)");
        return stringBuilder.toString();
    }


}
