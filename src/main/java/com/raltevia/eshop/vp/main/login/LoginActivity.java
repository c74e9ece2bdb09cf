/*
 * Login entry screen offering WeChat login, phone login and registration. WeChat login runs two
 * callbacks in a row: authorization yields a union id, that id fetches the profile, and the
 * profile map is turned into login data for LoginActivityPresent. The phone-login button's
 * visibility comes from TelButtonPresent after the audit info request started in init. Failures
 * and cancels are shown in the tip text, which starts hidden.
 */
package com.raltevia.eshop.vp.main.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.base.common.NullPresent;
import com.raltevia.eshop.base.common.NullView;
import com.raltevia.eshop.common.tools.StringTool;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.WechatOauthHelper;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.library.base.app.Pub;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录首页：微信登录、手机号登录、注册
 */
public class LoginActivity extends StwMvpFragmentActivity<NullModel, NullView, NullPresent>
        implements LoginActivitytView, TelButtonView, NullView {

    @Bind(R.id.activity_login_wechat)
    View mWechatLogin;
    @Bind(R.id.activity_login_tel)
    View mTelLogin;
    @Bind(R.id.activity_login_tip)
    TextView mTip;

    private WechatOauthHelper wechatOauthHelper;

    @NonNull
    @Override
    public NullPresent createPresenter() {
        return new NullPresent();
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public String setAppTitle() {
        return "登录";
    }

    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The tip stays hidden until showProgress puts a message in it.
        mTip.setVisibility(View.GONE);
        wechatOauthHelper = WechatOauthHelper.getInstance();
        // The helper is initialised with this activity here, before wechatLogin can call oauth.
        wechatOauthHelper.init(this);
        // 手机号登录入口是否显示，由服务端的版本审核状态决定
        ((TelButtonPresent) getPreseneter(TelButtonPresent.class)).getAuditInfo();
    }

    /**
     * 微信登录：授权 -> 取微信资料 -> 登录
     */
    @OnClick(R.id.activity_login_wechat)
    void wechatLogin(View view) {
        // A second tap that comes too soon is ignored, so only one authorization starts.
        if (Pub.isFastDoubleClick()) {
            return;
        }
        // oauth returns at once; the result arrives in one of the three callbacks.
        wechatOauthHelper.oauth(new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                // Only the union id taken from the auth map is passed on to the profile request.
                getWxInfo(StringTool.getWXUnionIdFromAuth(map));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                showProgress(0, "微信授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                showProgress(0, "已取消微信授权");
            }
        });
    }

    private void getWxInfo(String unionId) {
        wechatOauthHelper.getWXInfo(unionId, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                ((LoginActivityPresent) getPreseneter(LoginActivityPresent.class))
                        .Req3(WechatOauthHelper.generateWechatInfo(map));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                showProgress(0, "获取微信资料失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                // Cancelling at this step shows the same message as cancelling authorization.
                showProgress(0, "已取消微信授权");
            }
        });
    }

    /** 手机号登录 */
    @OnClick(R.id.activity_login_tel)
    void telLogin(View view) {
        // Finishes this activity, so going back from phone login does not return here.
        StwActivityChangeUtil.toNextActivityAndFinish(this, TelLoginActivity.class);
    }

    /** 注册 */
    @OnClick(R.id.activity_login_register)
    void register(View view) {
        // Keeps this activity on the stack, so going back from registration returns to it.
        StwActivityChangeUtil.toNextActivity(this, TelRegisterActivity.class);
    }

    @Override
    public void showProgress(int percent, String msg) {
        // percent is not used; every call shows the tip with msg, so it serves as the error line.
        mTip.setVisibility(View.VISIBLE);
        mTip.setText(msg);
    }

    @Override
    public void showTelButton(boolean isShow) {
        // GONE rather than INVISIBLE, so the hidden button takes no room.
        mTelLogin.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
