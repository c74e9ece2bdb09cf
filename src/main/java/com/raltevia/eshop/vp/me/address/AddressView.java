/*
 * Callbacks for address presenters: the request customer id, plus save and delete completion.
 */
package com.raltevia.eshop.vp.me.address;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.angel.HttpAddress;

public interface AddressView extends StwMvpView<HttpAddress> {
    String getReqCustomerId();

    public void saveAddressSuccess();

    public void deleteAddressSuccess();

}
