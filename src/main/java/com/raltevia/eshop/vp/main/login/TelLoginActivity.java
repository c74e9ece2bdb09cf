/*
 * Phone login screen. It checks that both the phone number and the password are non-empty before
 * handing them to LoginActivityPresent.TelLogin. The title bar's left button returns to
 * LoginActivity, and its right button opens registration.
 */
package com.raltevia.eshop.vp.main.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.base.common.NullPresent;
import com.raltevia.eshop.base.common.NullView;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.ui.EditTextLayout;
import com.raltevia.eshop.ui.PasswordLayout;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.library.base.app.Pub;

public class TelLoginActivity extends StwMvpFragmentActivity<NullModel, NullView, NullPresent> implements LoginActivitytView{


    @Bind(R.id.activity_tel_login_layout_password)
    PasswordLayout       mPasswordLayout;
    @Bind(R.id.activity_tel_login_layout_tel)
    EditTextLayout       mTelEditTextLayout;

    @NonNull
    @Override
    public NullPresent createPresenter() {
        return new NullPresent();
    }

    @OnClick(R.id.activity_tel_login_layout_login)
    void telLogin(View view) {
        String tel = mTelEditTextLayout.getText();
        String password = mPasswordLayout.getText();
        if (Pub.IsStringEmpty(tel)) {
            setNotice(getResString(R.string.valid_tel_login_input_phone_num));
            return;
        }
        if (Pub.IsStringEmpty(password)) {
            setNotice(getResString(R.string.valid_tel_login_input_password));
            return;
        }
        ((LoginActivityPresent)getPreseneter(LoginActivityPresent.class)).TelLogin(tel, password);
    }

    @OnClick(R.id.tv_forget_pass)
    void forgetPass(View view) {
        addFragment(new FindPassFragment());
    }

    /**
     * Progress and failure text sent by LoginActivityPresent through showProgress are not
     * displayed on this screen.
     */
    @Override
    public void showProgress(int percent, String msg) {

    }

    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT;
    }

    @Override
    public void OnLeftMenuClick() {
        // Going back replaces this screen with LoginActivity, while the register button keeps it
        // on the back stack.
        StwActivityChangeUtil.toNextActivityAndFinish(this, LoginActivity.class);
    }

    @Override
    public void OnRightMenuClick() {
        StwActivityChangeUtil.toNextActivity(this, TelRegisterActivity.class);
    }


    @Override
    public String setAppTitle() {
        return getResString(R.string.title_telLoginActivity);
    }

    @Override
    public String setRightTitleText() {
        return getResString(R.string.tip_register);
    }

    @Override
    protected boolean isOpenNoNetworkIcon() {
        return true;
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_tel_login_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }
}
