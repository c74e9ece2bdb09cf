/*
 * Lets the presenter pass the fetched store summary to the fragment that shows it.
 */
package com.raltevia.eshop.vp.me.business;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.m.http.store.HttpStoreInfo;

public interface MyStoreMessageView extends StwMvpView<NullModel> {

    void setStoreInfo(HttpStoreInfo info);
}
