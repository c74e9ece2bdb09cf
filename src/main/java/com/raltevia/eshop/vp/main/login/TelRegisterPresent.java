/*
 * Sends the phone-registration request and the SMS-code request to endpoints under Pub.UrlAddress.
 * Each method builds an StwHttpConfig, fills a string map of form fields, attaches a callback that
 * reports success to the attached TelRegisterView, and then calls DoHttp.
 */
package com.raltevia.eshop.vp.main.login;

import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.VpPresenter;
import com.raltevia.library.base.app.Pub;

import java.util.HashMap;

public class TelRegisterPresent extends VpPresenter<TelRegisterView> {
    /**
     * The server receives the keys phone, password and code. Only onSuccess is overridden, so
     * failures take StwHttpCallBack's default handling.
     */
    public void Register(String account, String password, String phonecode) {
        StwHttpConfig config = new StwHttpConfig(Pub.UrlAddress +"/v1/phoneregister" );
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", account);
        map.put("password", password);
        map.put("code", phonecode);
        config.setMap(map);
        config.setBack(new StwHttpCallBack() {
            @Override
            public void onSuccess(String string) {
                TelRegisterPresent.this.getView().setRegisterOK();
            }
        });
        DoHttp(config);
    }

    /**
     * This request sends the number under the key "telephone", not "phone". super.onSuccess runs
     * before the view is told that the SMS was sent.
     */
    public void getValidCode(String mobile){
        StwHttpConfig config = new StwHttpConfig(Pub.UrlAddress +"/v1/sendmsg" );
        HashMap<String, String> map = new HashMap<>();
        map.put("telephone", mobile);
        config.setMap(map);
        config.setBack(new StwHttpCallBack() {
            @Override
            public void onSuccess(String string) {
                super.onSuccess(string);
                TelRegisterPresent.this.getView().setNotice("发送短信成功，请注意查收");
            }
        });
        DoHttp(config);
    }
}
