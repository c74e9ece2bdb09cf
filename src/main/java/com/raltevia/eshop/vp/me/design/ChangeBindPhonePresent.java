/*
 * Presenter for the phone-change check. sendMsg borrows a new BindPhonePresent, which posts the
 * telephone with this presenter's view and shows a notice on success. changePhone posts the
 * customer's stored phone and the typed code to /v1/verifycode. On success it calls
 * checkCodeSuccess.
 */
package com.raltevia.eshop.vp.me.design;

import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.library.base.http.EasyStwHttpCallBack;

public class ChangeBindPhonePresent extends StwPresenter<ChangeBindPhoneView> {
    public ChangeBindPhonePresent(ChangeBindPhoneView mView) {
        super(mView);
    }

    public void sendMsg(String phone) {
        new BindPhonePresent().sedMessage(mView, phone, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.setNotice("发送短信成功，请注意查收");
            }
        });
    }

    public void changePhone(String auth_code) {

        StwHttpConfig config = new StwHttpConfig("/v1/verifycode");
        // The phone comes from Config, not from user input, so it must already be set on the
        // current customer.
        config.put("phone", Config.getCurrCustomer().getPhone());
        config.put("code", auth_code);


        DoEasyHttp(config, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.checkCodeSuccess();
            }
        });
    }
}
