/*
 * Callback for ReceiveCardPresent: setCardDatail receives the loaded card detail.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.receivecard;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.membershipcard.HttpDetail;

public interface ReceiveCardView extends StwMvpView<HttpDetail> {
    void setCardDatail(HttpDetail httpDetail);
}
