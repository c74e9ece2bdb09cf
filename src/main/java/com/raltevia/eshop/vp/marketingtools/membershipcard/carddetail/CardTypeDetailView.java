/*
 * Callbacks the card detail presenter uses to deliver the decoded card detail and the gift code to
 * the screen.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.carddetail;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.membershipcard.HttpCardTypeDetail;

public interface CardTypeDetailView extends StwMvpView<HttpCardTypeDetail> {
    void setCardDetail(HttpCardTypeDetail httpCardTypeDetail);
    void setCardGift(String code);
}
