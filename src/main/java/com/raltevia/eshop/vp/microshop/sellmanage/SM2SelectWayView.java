/*
 * Callbacks the presenter uses to fill either fulfilment page: product header, product details and
 * the customer's addresses.
 */
package com.raltevia.eshop.vp.microshop.sellmanage;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.angel.HttpAddress;
import com.raltevia.eshop.m.http.microshop.HttpSellManageOrder;
import com.raltevia.eshop.m.http.product.HttpProductDetails;

import java.util.List;

public interface SM2SelectWayView extends StwMvpView<HttpSellManageOrder> {
    void setProjuctView(SM2SelectWayPresent.SM2SelectWayData projuct);
    void showProjuctDetail(HttpProductDetails projuct);
    /**
     * Receives the full address list; the view chooses which one to use.
     */
    void setDefaultView(List<HttpAddress> mDefult);
}
