/*
 * Adds the callback run once the SMS code has been verified.
 */
package com.raltevia.eshop.vp.me.design;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.design.HttpBindPhone;

public interface ChangeBindPhoneView extends StwMvpView<HttpBindPhone> {
    void checkCodeSuccess();
}
