/*
 * Lists the callbacks the order screen's view must implement: product details, usable JHB,
 * freight, address and coupons. It also covers the empty-address case, the result of an address
 * range check, price refresh and enabling the order button.
 */
package com.raltevia.eshop.vp.makeorder;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.angel.HttpAddress;
import com.raltevia.eshop.m.http.income.HttpInComeAll;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.vp.neworder.makeorder.carorder.CarOrderModel;

/**
 * The view's model type is HttpAddress, matching the address callbacks below.
 */
public interface MakeOrderView extends StwMvpView<HttpAddress> {
    void setShoppingEndView();

    void setShoppingProductDetails(HttpProductDetails httpProductDetails);

    void setUsableJHB(HttpInComeAll JHB);

    void setFreight(HttpMakeSure httpMakeSure);

    void setAddress(HttpAddress httpAddress);

    void setNullAddress();

    void setCarOrderModel(CarOrderModel carOrderModel);

    void refreshCoupon();

    void setCheckRangeSuccess(HttpAddress httpAddress);

    void refreshPrice();

    void setMakeOrderButtonEnable(boolean enable);
}
