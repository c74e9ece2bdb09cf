/*
 * Adds the callback run with the phone number after a successful bind.
 */
package com.raltevia.eshop.vp.me.design;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.design.HttpBindPhone;

public interface BindPhoneView extends StwMvpView<HttpBindPhone> {
    void sendMessageSuccess(String phone);
}
