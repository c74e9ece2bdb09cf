/*
 * Lets the presenter hand a loaded shopping group to the screen via setShoppingGroupData.
 */
package com.raltevia.eshop.vp.marketingtools.shoppinggroup.detail;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.shopping.HttpShoppingGroupDetail;

public interface ShoppingGroupDetailView extends StwMvpView<HttpShoppingGroupDetail> {

    void setShoppingGroupData(HttpShoppingGroupDetail data);

}
