/*
 * Callbacks the payment presenter uses to report payment success, failure and cancellation.
 */
package com.raltevia.eshop.vp.neworder.pay;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.vp.common.pay.HttpPay;

public interface ViewOrderPay extends StwMvpView<HttpPay> {

    void pay_OK(HttpPay moder);

    void doPayFail();

    void cancelOrderSuccess();
}
