/*
 * View contract for password reset, which adds a success callback to the base MVP view typed on
 * HttpFindPassword.
 */
package com.raltevia.eshop.vp.me.design;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.design.HttpFindPassword;

public interface FindPasswordView extends StwMvpView<HttpFindPassword>{
    void resetPasswordSuccess();
}
