/*
 * Bundles one member's data as a serializable bean: a list of StoreConsumptionInfo records, two
 * separate HttpMemberShipCard lists in customer_card and store_card, a get_more string, and a
 * nested User_info holding acount, head_img and nickname text. Lists are stored and returned by
 * reference without copying, so a change made through a returned list is seen by this object.
 */
package com.raltevia.eshop.m.otherbean;

import com.raltevia.eshop.m.http.membershipcard.HttpMemberShipCard;
import com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard.StoreConsumptionInfo;
import java.io.Serializable;
import java.util.List;

public class MyMenberInfo implements Serializable {
    private List<StoreConsumptionInfo> consumption;
    /**
     * customer_card and store_card share one element type; only the field they are stored in tells
     * them apart.
     */
    private List<HttpMemberShipCard> customer_card;
    private String get_more;
    private List<HttpMemberShipCard> store_card;
    private User_info user_info;

    public List<StoreConsumptionInfo> getConsumption() {
        return consumption;
    }

    public void setConsumption(List<StoreConsumptionInfo> consumption) {
        this.consumption = consumption;
    }

    public List<HttpMemberShipCard> getCustomer_card() {
        return customer_card;
    }

    public void setCustomer_card(List<HttpMemberShipCard> customer_card) {
        this.customer_card = customer_card;
    }

    public String getGet_more() {
        return get_more;
    }

    public void setGet_more(String get_more) {
        this.get_more = get_more;
    }

    public List<HttpMemberShipCard> getStore_card() {
        return store_card;
    }

    public void setStore_card(List<HttpMemberShipCard> store_card) {
        this.store_card = store_card;
    }

    public User_info getUser_info() {
        return user_info;
    }

    public void setUser_info(User_info user_info) {
        this.user_info = user_info;
    }

    /**
     * Declared static so it can be built and serialized without an enclosing MyMenberInfo
     * instance; serializing the outer bean also writes this object when it is set.
     */
    public static class User_info implements Serializable {
        private String acount;
        private String head_img;
        private String nickname;

        public String getAcount() {
            return acount;
        }

        public void setAcount(String acount) {
            this.acount = acount;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
