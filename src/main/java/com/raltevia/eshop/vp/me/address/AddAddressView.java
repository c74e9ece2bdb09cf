/*
 * View contract that adds a callback for after an address saves.
 */
package com.raltevia.eshop.vp.me.address;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.HttpCity;

public interface AddAddressView extends StwMvpView<HttpCity> {

    void addAddressSuccess();
}
