/*
 * Logs a user in by phone and password (TelLogin) or by WeChat profile (Req3), then runs a fixed
 * chain of follow-up steps before closing the screen. A successful login goes through setCustomer,
 * which stores the token and customer in Config, opens a database for that customer and starts
 * doReqByReq. The chain runs Req4, Req5, getAdmin, Req6, Req7, Req8 and Req9, raising the view's
 * progress from 36 to 72 percent along the way. Req9 calls doAllReqOk, which finishes the holding
 * activity. When login fails on WelcomeActivity, the callbacks send the user to the login home
 * page instead.
 */
package com.raltevia.eshop.vp.main.login;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttp;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.VpPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.PushHelper;
import com.raltevia.eshop.m.WechatOauthHelper;
import com.raltevia.eshop.m.chat.ChatClient;
import com.raltevia.eshop.m.chat.HttpJiheAdmin;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.http.HttpLastVersion;
import com.raltevia.eshop.m.http.HttpUIcallback;
import com.raltevia.eshop.m.sql.DataBaseHelper;
import com.raltevia.eshop.vp.common.PageType;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.LogStw;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.StwErronJson;
import com.raltevia.library.base.http.StwJsonMap;
import com.raltevia.library.common.thread.CachedThreadExecutor;
import com.raltevia.library.event.Event;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.SpUtils;
import com.raltevia.library.tools.app.AppUtils;

import java.util.HashMap;
import java.util.concurrent.Executor;
import com.raltevia.eshop.vp.common.Url;

public class LoginActivityPresent extends VpPresenter<LoginActivitytView> {
    Executor executor;
    public static final int MAXREQ=11;
    // 手机登录
    public void TelLogin(final String tel, final String password) {
        // The login endpoint is built from Pub.UrlAddress, and removing "token" from the map keeps
        // any token entry out of the phone and password parameters.
        String url = Pub.UrlAddress + "/v1/phonelogin";
        LogStw.e("Req3","Req3");
        // The progress reaches 27 percent before the request is sent. The follow-up chain later
        // continues from 36 percent.
        getView().showProgress(27, "登录中...");
        StwHttpConfig config = new StwHttpConfig(url);
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", tel);
        map.put("password", password);
        config.setMap(map);
        config.getMap().remove("token");
        config.setBack(new StwHttpCallBack<StwRetT<Data>>(getView()) {
            @Override
            public void onSuccess(StwRetT<Data> result) {
                super.onSuccess(result);
                LogStw.e("Req3","onSuccess");
                // The server's login timeout is stored under the configured preference key before
                // setCustomer starts the follow-up chain.
                SpUtils.putString(getView().getContext(), ResTool.getString(R.string.key_login_time_out), result.getData().getLogin_time_out());
                setCustomer(result.getData().getToken(), result.getData().getCustomer());
                // The credentials are saved only after a successful login. getUserSign is issued
                // after setCustomer has already stored the new token and customer.
                WechatOauthHelper.saveTelInfo(getView().getContext(), tel, password);
                getUserSign();

            }

            @Override
            public void onError(String message) {
                super.onError(message);
                LogStw.e("Req3","onError");
                // On the welcome screen with no cached customer, the user goes to the login home
                // page. If a customer is cached, this branch does nothing.
                if (getView() instanceof WelcomeActivity && Config.getCurrCustomer() == null) {
                    getView().toView(PageType.PAGE_LOGIN_HOME, true);
                }
                // Only the phone login screen receives the failure text. It is passed through
                // showProgress at the same 27 percent.
                if (getView() instanceof TelLoginActivity) {
                    getView().showProgress(27, "获取登录失败");
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (getView() instanceof WelcomeActivity && Config.getCurrCustomer() == null) {
                    getView().toView(PageType.PAGE_LOGIN_HOME, true);
                }
                if (getView() instanceof TelLoginActivity) {
                    getView().showProgress(27, "获取登录失败");
                }
            }
        });
        DoHttp(config);
    }
    /**
     * Fetches the admin configuration and stores three of its fields in shared preferences. Every
     * outcome (success, error or failure) calls Req6, so the login chain continues even when this
     * request fails.
     */
    public void getAdmin() {
        StwHttpConfig config = new StwHttpConfig("/v1/customer/getJiheConfig")
                .setBack(new StwHttpCallBack<StwRetT<HttpJiheAdmin>>(
                        getView(), new TypeToken<StwRetT<HttpJiheAdmin>>() {
                }) {

                    @Override
                    public void onSuccess(StwRetT<HttpJiheAdmin> result) {
                        HttpJiheAdmin admin = result.getData();
                        SpUtils.putString(getView().getContext(), "jihe_id", admin.getJihe_id());
                        SpUtils.putString(getView().getContext(), "jihe_im_id", admin.getJihe_im_id());
                        SpUtils.putString(getView().getContext(), "jihe_telephone", admin.getJihe_telephone());
                        Req6();

                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        Req6();
                    }

                    @Override
                    public void onFailed(String message) {
                        super.onFailed(message);
                        Req6();

                    }
                });
        DoHttp(config);
    }
    /**
     * Logs in with a WeChat profile by sending openid, unionid, nickname, avatar URL and sex to
     * the oauth endpoint. Success follows the same setCustomer path as the phone login, but it
     * does not request the user sign.
     */
    public void Req3(final WechatOauthHelper.WechatInfo wechatInfo) {
        LogStw.e("Req3","Req3");
        getView().showProgress(27, "登录中...");
        String url = Pub.UrlAddress + "/v1/appoauth";
        StwHttpConfig config = new StwHttpConfig(url);
        HashMap<String, String> map = new HashMap<>();
        map.put("openid", wechatInfo.getOpenid());
        map.put("unionid", wechatInfo.getUnionid());
        map.put("nickname", wechatInfo.getNickname());
        map.put("headimgurl", wechatInfo.getHeadimgurl());
        map.put("sex", wechatInfo.getSex());
        // The endpoint always receives version "1" for this login.
        map.put("version", "1");

        config.setMap(map);
        config.getMap().remove("token");
        config.setNeedValidNetwork(false);
        config.setBack(new StwHttpCallBack<StwRetT<Data>>(getView()) {
            @Override
            public void onSuccess(StwRetT<Data> result) {
                super.onSuccess(result);
                SpUtils.putString(getView().getContext(), ResTool.getString(R.string.key_login_time_out), result.getData().getLogin_time_out());
                setCustomer(result.getData().getToken(), result.getData().getCustomer());
                WechatOauthHelper.saveWechatInfo(getView().getContext(), wechatInfo);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                LogStw.e("Req3","onError");
                // On error, a welcome screen that already has a cached customer skips straight to
                // doAllReqOk. Without a cached customer, it falls back to the login home page.
                if (getView() instanceof WelcomeActivity) {
                    if (Config.getCurrCustomer() != null) {
                        doAllReqOk();
                    } else {
                        getView().toView(PageType.PAGE_LOGIN_HOME, true);
                    }
                }
                if (getView() instanceof LoginActivity) {
                    getView().showProgress(27, "获取登录失败");
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                LogStw.e("Req3","onFailed");
                // Unlike onError, onFailed sends the welcome screen to login home whether or not a
                // customer is cached.
                if (getView() instanceof WelcomeActivity ) {
                    getView().toView(PageType.PAGE_LOGIN_HOME, true);
                }
                if (getView() instanceof LoginActivity) {
                    getView().showProgress(27, "获取登录失败");
                }
            }
        });
        DoHttp(config);
    }
    /**
     * Requests a user signature from the IM server (Pub.IMADDRESS). On success it stores the
     * response's "data" entry through Config.setUser_sign and then logs the chat client in, so the
     * sign is set before ChatClient.login runs.
     */
    private void getUserSign() {
        String url = Pub.IMADDRESS+"/v1/get_user_sign";
        StwHttpConfig config = new StwHttpConfig(url);
        config.setBack( new StwHttpCallBack<StwJsonMap>(getView()){
            @Override
            public void onSuccess(StwJsonMap map) {
                super.onSuccess(map);
                Config.setUser_sign(map.getData().get("data"));
                ChatClient.getInstance().login();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                LogStw.e("Req3","onError");
                // The fallbacks here match Req3: a welcome screen with a cached customer finishes
                // through doAllReqOk, and one without a cached customer goes to login home.
                if (getView() instanceof WelcomeActivity ) {
                    if (Config.getCurrCustomer() != null) {
                        doAllReqOk();
                    } else {
                        getView().toView(PageType.PAGE_LOGIN_HOME, true);
                    }
                }
                if (getView() instanceof LoginActivity) {
                    getView().showProgress(27, "获取登录失败");
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                LogStw.e("Req3","onFailed");
                if (getView() instanceof WelcomeActivity ) {
                    getView().toView(PageType.PAGE_LOGIN_HOME, true);
                }
                if (getView() instanceof LoginActivity) {
                    getView().showProgress(27, "获取登录失败");
                }
            }
        });
        DoHttp(config);
    }
    /**
     * Refreshes the current customer from the customer info endpoint. If the request fails or
     * errors, the customer set at login stays in Config.
     */
    public void getUserMessage()
    {
        StwHttpConfig config = new StwHttpConfig(Url.CUSTOMER_INFO);
        config.setBack( new StwHttpCallBack<StwRetT<HttpCustomer>>(getView()){
            @Override
            public void onSuccess(StwRetT<HttpCustomer> result) {
                Config.setCurrCustomer(result.getData());
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
            }
        });
        DoHttp(config);
    }
    /**
     * Stores the login result in Config and then starts the follow-up chain. setCustomer must run
     * before doReqByReq, because later steps read the current customer and token.
     */
    private void setCustomer(String Token, HttpCustomer customer) {
        //设置token
        Config.setCurrToken(Token);
        //设置用户信息
        Config.setCurrCustomer(customer);
        // The helper is reset before getHelper so the database file follows the logged-in
        // customer. For example, customer id 1001 opens "1001.db".
        DataBaseHelper.reset();
        DataBaseHelper.getHelper(getView().getContext(), customer.getCustomer_id() + ".db");

        doReqByReq();

    }
    /**
     * Issues the customer refresh, then starts the progress chain at Req4. doLocalMethod runs
     * after Req4 returns.
     */
    private void doReqByReq() {
        //用户信息
        getUserMessage();
        Req4();
        doLocalMethod();
    }

    /**
     * Creates the executor and passes the device token stored under the push preference key to
     * PushHelper.
     */
    private void doLocalMethod() {
        executor = CachedThreadExecutor.create();
        PushHelper.getInstance(getHoldingActivity()).setDeviceToken(SpUtils.getString(getHoldingActivity(), ResTool.getString(R.string.key_umeng_device_token)));
    }

    private void forwordReq() {
        StwHttp.getInstance(this).getResponse(new StwHttpConfig("/v0/mall/classify").setMethod(0).setBack(
                new StwHttpCallBack<StwRet>(new HttpUIcallback(), new TypeToken<StwRet>() {
                }) {
                    @Override
                    public void onSuccess(String message) {
                    }

                    @Override
                    public void onFailed(String message) {
                    }

                    @Override
                    public void onError(String message) {
                    }
                }


        ));

        //购物车
        StwHttp.getInstance(this).getResponse(new StwHttpConfig("/v3/cart/sum").setBack(
                new StwHttpCallBack<StwRet>(new HttpUIcallback(), new TypeToken<StwRet>() {
                }) {

                    @Override
                    public void onSuccess(String message) {
                    }

                    @Override
                    public void onDataFailed(StwErronJson dataError) {
                    }
                }


        ));
        //商铺列表
        DoHttp(new StwHttpConfig("/v0/mall/recomm").setMethod(0).setBack(
                new StwHttpCallBack<StwRet>(getView(), new TypeToken<StwRet>() {
                }) {

                    @Override
                    public void onSuccess(String message) {
                    }

                    @Override
                    public void onDataFailed(StwErronJson dataError) {
                    }
                }
        ));
    }

    @Override
    public void onEventMainThread(Event event) {
        switch (event._id) {
            case R.id.event_wechat_auth_cancel:
                closeLoadingView();
                break;
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
    }

    /**
     * Holds the login response payload shared by the phone and WeChat logins: the session token,
     * the login timeout and the customer record.
     */
    public static class Data {
        String token;
        String login_time_out;
        HttpCustomer customer;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getLogin_time_out() {
            return login_time_out;
        }

        public void setLogin_time_out(String login_time_out) {
            this.login_time_out = login_time_out;
        }

        public HttpCustomer getCustomer() {
            return customer;
        }

        public void setCustomer(HttpCustomer customer) {
            this.customer = customer;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "token='" + token + '\'' +
                    ", login_time_out='" + login_time_out + '\'' +
                    ", customer=" + customer +
                    '}';
        }
    }
    /**
     * Each ReqN step updates the progress and calls the next step. When the view is null, the step
     * skips the progress update and still passes control on.
     */
    private void Req4()
    {
        if(getView()==null)
        {
            LogStw.e("Req4","getView null");
            Req5();
            return;
        }
        LogStw.e("Req4","Req4");
        getView().showProgress(36,"一大波集盒匠品正在靠近.");
        Req5();
    }
    private void Req5()
    {
        if(getView()==null)
        {
            LogStw.e("Req5","getView null");
            Req6();
            return;
        }
        getView().showProgress(45,"一大波集盒匠人正在赶来..");
        // Req6 is reached from getAdmin's callbacks rather than being called here.
        getAdmin();
    }
    private void Req6()
    {
        // Unlike the other steps, a null view at Req6 returns without calling Req7, so doAllReqOk
        // is not reached from this path.
        if(getView()==null)
        {
            LogStw.e("Req6","getView null");
            return;
        }
        LogStw.e("Req6","Req6");
        getView().showProgress(54,"一大波优质商品正在靠近...");
        Req7();
    }
    private void Req7()
    {
        if(getView()==null)
        {
            LogStw.e("Req7","getView null");
            Req8();
            return;
        }
        LogStw.e("Req7","Req7");
        getView().showProgress(63,"一大波集盒匠人正在赶来.");
        Req8();
    }

    private void Req8()
    {
        if(getView()==null)
        {
            LogStw.e("Req8","getView null");
            Req9();
            return;
        }
        LogStw.e("Req8","Req8");
        getView().showProgress(72,"一大波集盒匠人正在赶来..");
        // Asks for the latest Android version info ("app_system" = "1"). Success, failure and
        // error all lead on to Req9.
        StwHttpConfig config=new StwHttpConfig("/v1/detection/getVersion");
        config.put("app_system","1");
        config.setBack(new StwHttpCallBack<StwRetT<HttpLastVersion>>(getView()) {
            @Override
            public void onSuccess(StwRetT<HttpLastVersion> result) {
                doVersion(result.getData());
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                Req9();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                Req9();
            }

            // Saves the update version, tips, URL, force flag and immediate flag to preferences.
            // When the installed version code is below last_force_version_code, it overwrites the
            // force flag with "1". For example, installed 12 and last "15" gives a forced update.
            private void doVersion(HttpLastVersion data) {
                if (data != null) {
                    SpUtils.putString(getHoldingActivity(), ResTool.getString(R.string.key_update_version), data.getVersion_code());
                    SpUtils.putString(getHoldingActivity(), ResTool.getString(R.string.key_update_tips), data.getContent());
                    SpUtils.putString(getHoldingActivity(), ResTool.getString(R.string.key_update_url), data.getUrl());
                    SpUtils.putString(getHoldingActivity(), ResTool.getString(R.string.key_update_forcable), data.getForce_update());
                    SpUtils.putString(getHoldingActivity(), ResTool.getString(R.string.key_update_immediately), data.getUpdate_immediately());
                    if (!TextUtils.isEmpty(data.getLast_force_version_code())) {
                        int last = 0;
                        // If the value cannot be parsed, last stays 0, so the stored force flag is
                        // not overridden for a non-negative installed version.
                        try {
                            last = Integer.valueOf(data.getLast_force_version_code());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (AppUtils.getVersionCode(getHoldingActivity()) < last)
                            SpUtils.putString(getHoldingActivity(), ResTool.getString(R.string.key_update_forcable), "1");
                    }
                }
                // Req9 runs even when data is null, so the chain always finishes after a
                // successful response.
                Req9();
            }
        });
        DoHttp(config);
    }

    private void Req9()
    {
        doAllReqOk();
    }

    /**
     * Marks the state change in Config and finishes the holding activity. If no activity is held,
     * it does nothing.
     */
    private void doAllReqOk() {
        if(getHoldingActivity()!=null) {
            Config.statueChange();
            getHoldingActivity().finish();
        }
    }

}
