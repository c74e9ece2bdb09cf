/*
 * Callbacks the presenter uses to push order counts, reminder results and the outcomes of cancel
 * and confirm actions to the list screen.
 */
package com.raltevia.eshop.vp.neworder.orderlist.normalorderlist;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.HttpOrderStatusCount;
import com.raltevia.eshop.m.http.orders.HttpOrders;

public interface OrderListView extends StwMvpView<HttpOrders> {
    /**
     * Called after a cancel or delete request so the list can reload.
     */
    void cancelOrderSuccess();
    /**
     * Receives the group count taken from the list response.
     */
    void setOrderGroupCount(int mPoint);
    void setOrderStatusCount(HttpOrderStatusCount httpOrderStatusCount);
    void remindState(boolean isSuccess);
    void confirmReceiptSuccess();
}
