/*
 * Decides whether the phone login entry is shown by checking the server's version record against
 * the installed app. getAuditInfo fetches the Android version info, and doTelAudit passes the
 * result to the view.
 */
package com.raltevia.eshop.vp.main.login;

import android.text.TextUtils;

import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.VpPresenter;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.m.http.HttpLastVersion;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.tools.app.AppUtils;

public class TelButtonPresent extends VpPresenter<TelButtonView>{
    public  void getAuditInfo(){
        StwHttpConfig config=new StwHttpConfig("/v1/detection/getVersion");
        config.put("app_system","1");
        config.setBack(new StwHttpCallBack<StwRetT<HttpLastVersion>>(getView()) {
            @Override
            public void onSuccess(StwRetT<HttpLastVersion> result) {
                doTelAudit(result.getData());
            }
        });
        DoHttp(config);
    }
    /**
     * The button is shown only when the server's version code equals the installed version code
     * and audit_status does not convert to BoolEnum.TRUE. For example, server "20", installed 20
     * and audit false gives true.
     */
    private void doTelAudit(HttpLastVersion data) {
        boolean showTel = TextUtils.equals(data.getVersion_code(), "" + AppUtils.getVersionCode(getHoldingActivity())) && BoolEnum.convert(data.getAudit_status()) != BoolEnum.TRUE;
        getView().showTelButton(showTel);
    }
}
