/*
 * List view contract that also exposes the tab's type and status strings.
 */
package com.raltevia.eshop.vp.microshop.sellmanage;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.microshop.HttpSMSubItem;

public interface SMSubView extends StwMvpView<HttpSMSubItem> {
        String getType();
        String getStatus();
}
