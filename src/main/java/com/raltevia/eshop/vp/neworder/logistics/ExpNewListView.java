/*
 * Adds to the tracking view the calls that fill one shipment's header details and its row of
 * product thumbnails.
 */
package com.raltevia.eshop.vp.neworder.logistics;

import com.raltevia.eshop.m.http.business.HttpExpData;
import com.raltevia.eshop.vp.business.order.ExpTrackingView;

import java.util.List;

public interface ExpNewListView extends ExpTrackingView {
    void setExpInfo(HttpExpData.HttpExpNewData data);
    void setProducts(List<HttpExpData.ProductList> productLists);
}
