/*
 * Callback the presenter uses to hand the fetched card list to the screen that displays it.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.servicestorecard;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.membershipcard.HttpMemberShipCard;

import java.util.List;

public interface MerchantMemberShipCardView extends StwMvpView<HttpMemberShipCard> {
    void setMemberShipCardData(List<HttpMemberShipCard> data);
}
