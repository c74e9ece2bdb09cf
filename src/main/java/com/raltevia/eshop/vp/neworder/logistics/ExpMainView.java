/*
 * Lets the presenter hand the fragment a shipment list, from which it builds one page per
 * shipment.
 */
package com.raltevia.eshop.vp.neworder.logistics;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.business.HttpExpData;

import java.util.List;

public interface ExpMainView extends StwMvpView<List<HttpExpData.HttpExpNewData>> {
    void setExpInfo(List<HttpExpData.HttpExpNewData> expInfo);
}
