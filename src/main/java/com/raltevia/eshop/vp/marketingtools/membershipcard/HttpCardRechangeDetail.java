/*
 * Membership card recharge details taken from the recharge_sure_card response. The class extends
 * HttpMemberShipCard, so the same object also feeds the card view and supplies the product fields
 * that next reads.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard;

import com.raltevia.eshop.m.http.membershipcard.HttpMemberShipCard;

import java.util.List;

/**
 * getProduct_id, getTitle, getImage, getStore_id and getType, which CardRechargeActivity calls,
 * are not declared here, so they come from HttpMemberShipCard.
 */
public class HttpCardRechangeDetail extends HttpMemberShipCard {

    /**
     * Becomes the coupon card number on the order built in CardRechargeActivity's next.
     */
    private String card_no;
    private String master_card_id;
    private String point_amount;
    private String point_number;
    private String postponed_day;
    private String can_recharge;
    private List<String> fixed_amount;
    /**
     * Each row is read as [price, bonus]; both are parsed as doubles to build one grid item.
     */
    private String[][] recharge_amount;
    /**
     * Each row is read as [min, max, percent]. A max of 0 means there is no upper limit, and the
     * percent is divided by 100 to get the bonus rate.
     */
    private String[][] recharge_rule;

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getMaster_card_id() {
        return master_card_id;
    }

    public void setMaster_card_id(String master_card_id) {
        this.master_card_id = master_card_id;
    }

    public String getPoint_amount() {
        return point_amount;
    }

    public void setPoint_amount(String point_amount) {
        this.point_amount = point_amount;
    }

    public String getPoint_number() {
        return point_number;
    }

    public void setPoint_number(String point_number) {
        this.point_number = point_number;
    }



    public String getPostponed_day() {
        return postponed_day;
    }

    public void setPostponed_day(String postponed_day) {
        this.postponed_day = postponed_day;
    }

    public String getCan_recharge() {
        return can_recharge;
    }

    public void setCan_recharge(String can_recharge) {
        this.can_recharge = can_recharge;
    }

    public List<String> getFixed_amount() {
        return fixed_amount;
    }

    public void setFixed_amount(List<String> fixed_amount) {
        this.fixed_amount = fixed_amount;
    }

    public String[][] getRecharge_rule() {
        return recharge_rule;
    }

    public void setRecharge_rule(String[][] recharge_rule) {
        this.recharge_rule = recharge_rule;
    }

    public String[][] getRecharge_amount() {
        return recharge_amount;
    }

    public void setRecharge_amount(String[][] recharge_amount) {
        this.recharge_amount = recharge_amount;
    }
}
