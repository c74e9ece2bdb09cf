/*
 * Presenter for the password-recovery screen, which sends an SMS code, submits a password reset
 * and masks a phone number for display. Both requests override only onSuccess and report back
 * through the shared mView: sendMsg calls setNotice and resetPassword calls resetPasswordSuccess.
 * The SMS request is delegated to BindPhonePresent, while the reset is posted here with
 * DoEasyHttp.
 */
package com.raltevia.eshop.vp.me.design;

import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.EasyStwHttpCallBack;

import java.util.HashMap;

public class FindPasswordPresent extends StwPresenter<FindPasswordView> {
    public FindPasswordPresent() {
    }

    public FindPasswordPresent(FindPasswordView mView) {
        super(mView);
    }


    public void sendMsg(String phone) {

        // A fresh BindPhonePresent is built with no view of its own, and this presenter's mView is
        // passed to sedMessage as an argument.
        new BindPhonePresent().sedMessage(mView, phone, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                mView.setNotice("发送短信成功，请注意查收");
            }
        });
    }

    public void resetPassword(String phone, String password, String code) {
        // The new password, the SMS code and the phone number are all sent together in one request
        // map to this endpoint.
        String url = Pub.UrlAddress + "/v1/customer/resetpassword";
        StwHttpConfig req = new StwHttpConfig(url);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("code", code);
        req.setMap(map);
        DoEasyHttp(req, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String response) {
                mView.resetPasswordSuccess();
            }
        });
    }

    /**
     * Returns an empty string when either Pub check rejects the input.
     */
    public String phoneStyle(String phone) {
        StringBuilder stringBuilder = new StringBuilder();
        if (Pub.IsStringEmpty(phone) || !Pub.IsStringExists(phone)) {
            return stringBuilder.toString();
        }
        for (int i = 0; i < phone.length(); i++) {
            char c = phone.charAt(i);
            // Characters at indexes 3 to 6 are replaced with '*', so "13812345678" becomes
            // "138****5678". Shorter input masks only the indexes it has, so "12345" becomes
            // "123**".
            if (i >= 3 && i <= 6) {
                stringBuilder.append('*');
            } else {
                stringBuilder.append(c);
            }
        }
        return stringBuilder.toString();
    }
}
