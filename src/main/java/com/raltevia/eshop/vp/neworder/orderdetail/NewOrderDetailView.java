/*
 * Callbacks that NewOrderDetailPresent invokes with order details, the hiding and reminder
 * results, and confirm, cancel and delete completion.
 */
package com.raltevia.eshop.vp.neworder.orderdetail;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.orders.HttpNewOrderDetails;

public interface NewOrderDetailView extends StwMvpView<HttpNewOrderDetails> {

    void setOrderDetails(HttpNewOrderDetails s);

    void hidingStatue(boolean s);

    void remindState(boolean s);

    void confirmReceiptSuccess();

    void cancelOrderSuccess();

    void deleteOrderSuccess();
}
