/*
 * Callbacks for the ship-goods presenter: loaded details arrive in setShippingListModel, and
 * accepted submissions trigger sendGoodsSuccess.
 */
package com.raltevia.eshop.vp.me.business.order.sendgoods;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.orders.HttpNewOrderDetails;

public interface SendGoodsView extends StwMvpView<HttpNewOrderDetails>{
    void setShippingListModel(HttpNewOrderDetails shippingListModel);
    void sendGoodsSuccess();
}
