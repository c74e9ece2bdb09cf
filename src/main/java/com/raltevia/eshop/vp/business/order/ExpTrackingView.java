/*
 * View contract typed on HttpExp that adds one callback receiving a logo string and a tracking
 * string.
 */
package com.raltevia.eshop.vp.business.order;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.order.HttpExp;

public interface ExpTrackingView extends StwMvpView<HttpExp> {
    void setExpMessage(String logo , String tracking);
}
