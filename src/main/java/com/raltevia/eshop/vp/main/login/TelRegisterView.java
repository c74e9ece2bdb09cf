/*
 * Lets the registration presenter tell the screen that registration succeeded.
 */
package com.raltevia.eshop.vp.main.login;

import com.raltevia.eshop.base.VpView;

public interface TelRegisterView extends VpView {
    void setRegisterOK();
}
