/*
 * Callbacks for the micro-shop page: store info from getStoreInfo and tab labels from getLabels,
 * typed on NullModel as its StwMvpView model.
 */
package com.raltevia.eshop.vp.microshop;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.eshop.m.http.microshop.Storeinfo;

import java.util.List;

public interface MicroShopView extends StwMvpView<NullModel> {
    void setStoreInfo(Storeinfo storeinfo);
    void setLabels(List<HttpLabel> httpLabels);
}
