/*
 * Presenter that sends the HTTP requests for binding a phone. Both sedMessage overloads post the
 * telephone to /v1/sendmsg. One shows a notice on the presenter's own view; the other runs with
 * the view and callback supplied by the caller. bindPhone posts the customer id, token, phone and
 * code to /v1/customer/bindphone. On success it calls the view's sendMessageSuccess with the same
 * phone.
 */
package com.raltevia.eshop.vp.me.design;

import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.EasyStwHttpCallBack;

import java.util.HashMap;
import java.util.Map;

public class BindPhonePresent extends StwPresenter<BindPhoneView> {
    /**
     * Leaves the view unset. It suits the overload that takes its view as an argument, which is
     * how ChangeBindPhonePresent uses it.
     */
    public BindPhonePresent() {
    }

    public BindPhonePresent(BindPhoneView mView) {
        super(mView);
    }

    public void sedMessage(String phone) {

        StwHttpConfig config = new StwHttpConfig(Pub.UrlAddress + "/v1/sendmsg");
        HashMap<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("telephone", phone);
        config.setMap(stringStringMap);

        DoEasyHttp(config, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.setNotice("发送短信成功，请注意查收");
            }
        });
    }

    /**
     * The caller's view and callback replace this presenter's own view, so no view needs to be set
     * here.
     */
    public void sedMessage(StwMvpView mView, String phone, final EasyStwHttpCallBack back) {

        StwHttpConfig config = new StwHttpConfig(Pub.UrlAddress + "/v1/sendmsg");
        HashMap<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("telephone", phone);
        config.setMap(stringStringMap);
        DoEasyHttp(mView, config, back);
    }

    /**
     * phone is final because the success callback captures it and passes it back to the view.
     */
    public void bindPhone(final String phone, String auth_code) {
        StwHttpConfig config = new StwHttpConfig(Pub.UrlAddress + "/v1/customer/bindphone");
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // The customer id and token are read from Config at call time, so a current customer must
        // already be set.
        stringStringHashMap.put("customer_id", Config.getCurrCustomer().getCustomer_id());
        stringStringHashMap.put("token", Config.currToken);
        stringStringHashMap.put("telephone", phone);
        stringStringHashMap.put("code", auth_code);
        config.setMap(stringStringHashMap);

        config.setBack(new StwHttpCallBack<StwRet>(mView) {
            @Override
            public void onSuccess(String result) {
                // The base callback handles the result before the view is told the bind succeeded.
                super.onSuccess(result);
                mView.sendMessageSuccess(phone);
            }
        });

        DoHttp(config);
    }
}
