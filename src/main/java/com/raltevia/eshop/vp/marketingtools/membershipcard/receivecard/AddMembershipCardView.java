/*
 * Callbacks the presenter calls: setUserMessage fills the form from a loaded profile, and
 * receiveCardSuccess follows a received card.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.receivecard;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.membershipcard.HttpUserMessage;

public interface AddMembershipCardView extends StwMvpView<HttpUserMessage> {
    void setUserMessage(HttpUserMessage httpUserMessage);
    void receiveCardSuccess();
}
