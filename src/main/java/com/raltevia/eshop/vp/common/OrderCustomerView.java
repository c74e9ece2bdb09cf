/*
 * View callbacks that an order flow uses to deliver an HttpOrderCustomer, one for the set result
 * and one for the get result.
 */
package com.raltevia.eshop.vp.common;

import com.raltevia.eshop.base.VpView;
import com.raltevia.eshop.m.http.order.HttpOrderCustomer;

public interface OrderCustomerView extends VpView {
    void setCustmerBack(HttpOrderCustomer customer);

    void getCustmerBack(HttpOrderCustomer customer);

}
