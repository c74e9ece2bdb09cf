/*
 * Issues the welcome screen's two startup requests. getUserMessage stores the returned customer in
 * Config. detectionGetVersion saves the latest version info in shared preferences under keys taken
 * from string resources. It also sets the forced-update flag to "1" when the installed version
 * code is below the server's last forced version code. Both requests go through StwHttpConfig and
 * DoHttp, with callbacks built on the current view.
 */
package com.raltevia.eshop.vp.main.login;

import android.text.TextUtils;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.base.common.NullView;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.http.HttpLastVersion;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.SpUtils;
import com.raltevia.library.tools.app.AppUtils;
import com.raltevia.eshop.vp.common.Url;

public class WelcomePresenter extends StwPresenter<NullView> {

    /**
     * The response's data goes into Config.setCurrCustomer. onFailed and onError only pass through
     * to the default handling.
     */
    public void getUserMessage() {
        StwHttpConfig config = new StwHttpConfig(Url.CUSTOMER_INFO);
        config.setBack(new StwHttpCallBack<StwRetT<HttpCustomer>>(getView()) {
            @Override
            public void onSuccess(StwRetT<HttpCustomer> t) {
                Config.setCurrCustomer(t.getData());
            }

            @Override
            public void onFailed(String string) {
                super.onFailed(string);
            }

            @Override
            public void onError(String string) {
                super.onError(string);
            }
        });
        DoHttp(config);
    }

    //检查版本更新
    public void detectionGetVersion(){
        // Unlike TelRegisterPresent's URLs, this path is not prefixed with Pub.UrlAddress. The
        // parameter app_system is sent as the string "1".
        StwHttpConfig config = new StwHttpConfig("/v1/detection/getVersion");
        config.put("app_system", "1");
        config.setBack(new StwHttpCallBack<StwRetT<HttpLastVersion>>(getView()) {
            @Override
            public void onSuccess(StwRetT<HttpLastVersion> t) {
                HttpLastVersion httpLastVersion = t.getData();
                doVersion(httpLastVersion);
            }

            private void doVersion(HttpLastVersion httpLastVersion){
                // When the response carries no data, nothing is written, and values saved by an
                // earlier run stay in preferences.
                if(httpLastVersion == null){
                    return;
                }

                //将最新版本信息保存
                SpUtils.putString(WelcomePresenter.this.getHoldingActivity(), ResTool.getString(R.string.key_update_version), httpLastVersion.getVersion_code());
                SpUtils.putString(WelcomePresenter.this.getHoldingActivity(), ResTool.getString(R.string.key_update_tips), httpLastVersion.getContent());
                SpUtils.putString(WelcomePresenter.this.getHoldingActivity(), ResTool.getString(R.string.key_update_url), httpLastVersion.getUrl());
                // The server's force_update value is saved first, and the check below may
                // overwrite it with "1".
                SpUtils.putString(WelcomePresenter.this.getHoldingActivity(), ResTool.getString(R.string.key_update_forcable), httpLastVersion.getForce_update());
                SpUtils.putString(WelcomePresenter.this.getHoldingActivity(), ResTool.getString(R.string.key_update_immediately), httpLastVersion.getUpdate_immediately());

                //强制版本更新要大于当前版本
                if(!TextUtils.isEmpty(httpLastVersion.getLast_force_version_code())){
                    // If the value cannot be parsed, Integer.valueOf throws, the exception is
                    // caught, and the value stays 0. A positive installed version code is never
                    // below 0, so nothing is overwritten in that case.
                    int last_force_version_code = 0;
                    try {
                        last_force_version_code = Integer.valueOf(httpLastVersion.getLast_force_version_code());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For example, a last forced code of "12" with an installed code of 10 gives
                    // 10 < 12, so the forced flag becomes "1". An installed code of 12 or higher
                    // keeps the server's value.
                    if(AppUtils.getVersionCode(WelcomePresenter.this.getHoldingActivity()) < last_force_version_code){
                        SpUtils.putString(WelcomePresenter.this.getHoldingActivity(), ResTool.getString(R.string.key_update_forcable), "1");
                    }
                }
            }
        });
        DoHttp(config);
    }
}
