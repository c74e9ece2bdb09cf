/*
 * Callbacks the cart checkout presenter uses on top of the list view of per-store ShopChindInfo
 * rows: the confirm model, the address, a price redraw, single-product freight, a coupon refresh
 * and the income balance.
 */
package com.raltevia.eshop.vp.makeorder.cart;

import com.raltevia.eshop.base.basequick.view.WxListQuickView;
import com.raltevia.eshop.m.http.angel.HttpAddress;
import com.raltevia.eshop.m.http.income.HttpInComeAll;
import com.raltevia.eshop.m.otherbean.ShopChindInfo;
import com.raltevia.eshop.vp.makeorder.HttpMakeSure;
import com.raltevia.eshop.vp.neworder.makeorder.carorder.CarOrderModel;

public interface MakerCartOrderView extends WxListQuickView<ShopChindInfo> {

    void setCarOrderModel(CarOrderModel data);

    void setAddress(HttpAddress address);

    void refreshPrice();

    void setFreight(HttpMakeSure freight);

    void refreshCoupon();

    void setUsableJHB(HttpInComeAll data);
}
