/*
 * The view contract lets DataManagerPresent hand the loaded dashboard data to its fragment.
 */
package com.raltevia.eshop.vp.microshop.datamanager;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.microshop.HttpDataManager;

public interface DataManagerView  extends StwMvpView<HttpDataManager> {
    void setDataIndex(HttpDataManager httpDataManager);
}
