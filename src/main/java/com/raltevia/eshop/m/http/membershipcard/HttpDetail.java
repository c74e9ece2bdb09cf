/*
 * Bundles an account string, a title, one HttpMemberShipCard under detail and a list of
 * HttpSetCard entries read from the set_card key.
 */
package com.raltevia.eshop.m.http.membershipcard;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class HttpDetail implements Serializable {
    private String account;
    private HttpMemberShipCard detail;
    /**
     * Gson fills setCard from set_card; if that key is absent, the list stays null rather than
     * empty.
     */
    @SerializedName("set_card")
    private List<HttpSetCard> setCard;
    private String title;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public HttpMemberShipCard getDetail() {
        return detail;
    }

    public void setDetail(HttpMemberShipCard detail) {
        this.detail = detail;
    }

    public List<HttpSetCard> getSetCard() {
        return setCard;
    }

    public void setSetCard(List<HttpSetCard> setCard) {
        this.setCard = setCard;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
