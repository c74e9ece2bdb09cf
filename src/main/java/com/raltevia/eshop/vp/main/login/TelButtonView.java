/*
 * View contract for showing or hiding the phone login entry.
 */
package com.raltevia.eshop.vp.main.login;

import com.raltevia.eshop.base.VpView;

public interface TelButtonView extends VpView {

    /**
     * 设置手机登录入口
     * @param isShow
     */
    void showTelButton(boolean isShow);
}
