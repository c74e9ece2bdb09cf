/*
 * Callbacks that RefundReturnPresent uses besides the list methods: one receives order status
 * counts and the other receives the decision code of a successful audit.
 */
package com.raltevia.eshop.vp.me.business.order.refund;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.HttpOrderStatusCount;
import com.raltevia.eshop.m.http.orders.HttpRefund;

public interface RefundReturnView extends StwMvpView<HttpRefund> {
    public void setOrderCount(HttpOrderStatusCount httpOrderStatusCount);
    public void agreeSuccess(String status);

}
