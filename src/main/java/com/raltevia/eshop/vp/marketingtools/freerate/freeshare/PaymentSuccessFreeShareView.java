/*
 * This is the view contract for the payment-success share screen: one method receives a membership
 * card return record and the other receives the pay-share data delivered by
 * PaymentSuccessFreeSharePresent.
 */
package com.raltevia.eshop.vp.marketingtools.freerate.freeshare;

import com.raltevia.eshop.base.VpView;
import com.raltevia.eshop.m.http.membershipcard.HttpReturns;
import com.raltevia.eshop.m.http.order.HttpPayShare;

public interface PaymentSuccessFreeShareView extends VpView {

    void serCardDetail(HttpReturns returns);

    //获取支付成功后的分享二维码和数据
    void setPayShare(HttpPayShare payShare);

}
