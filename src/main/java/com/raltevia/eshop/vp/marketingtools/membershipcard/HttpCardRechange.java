/*
 * Holds one recharge choice, either a grid package or the typed custom amount: the price paid, the
 * bonus exPrice, and whether it is selected.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard;

/**
 * @Purpose:套餐形式充值信息
 */
public class HttpCardRechange {
    private double price;
    /**
     * A negative value marks a bonus that CardRechargeActivity's getExPrice still has to derive
     * from the rules.
     */
    private double exPrice;

    public HttpCardRechange(double price, double exPrice) {
        this.price = price;
        this.exPrice = exPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getExPrice() {
        return exPrice;
    }

    public void setExPrice(double exPrice) {
        this.exPrice = exPrice;
    }

    /**
     * The field is package-visible so the adapter can read it directly; it is toggled through
     * setCheck.
     */
    boolean  isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
