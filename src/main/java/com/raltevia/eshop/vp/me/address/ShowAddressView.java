/*
 * Callback that ShowAddressPresent uses once the server accepts a new address.
 */
package com.raltevia.eshop.vp.me.address;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.common.NullModel;

public interface ShowAddressView extends StwMvpView<NullModel> {
    void addAddressSuccess();
}
