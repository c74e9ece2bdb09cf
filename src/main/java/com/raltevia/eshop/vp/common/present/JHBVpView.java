package com.raltevia.eshop.vp.common.present;

import com.raltevia.eshop.base.VpView;
import com.raltevia.eshop.m.http.income.HttpInComeAll;

/**
 * Receives the HttpInComeAll result that JHBVpPresent loads.
 */
public interface JHBVpView extends VpView {
    void setMoney(HttpInComeAll data);
}
