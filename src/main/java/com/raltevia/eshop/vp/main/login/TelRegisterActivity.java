/*
 * Phone-number registration screen where the user enters a phone number, an SMS code and a
 * password typed twice. The get-code button hands the typed number to WXGetCodeButton.sendSmsCode.
 * The register button checks that both passwords match and, if they do, passes phone, password and
 * code to TelRegisterPresent.Register. When the server accepts the request, the presenter calls
 * setRegisterOK, which shows a notice and closes the screen.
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
import com.raltevia.eshop.ui.EditTextLayout;
import com.raltevia.eshop.ui.PasswordLayout;
import com.raltevia.eshop.ui.WXGetCodeButton;
import com.raltevia.eshop.ui.stw.TitleLayout;

public class TelRegisterActivity extends StwMvpFragmentActivity<NullModel, NullView, NullPresent> implements TelRegisterView {

    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT;
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_tel_register_layout;
    }

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_telRegisterActivity);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    @NonNull
    public NullPresent createPresenter() {
        return new NullPresent();
    }

    @Bind(R.id.activity_tel_register_layout_tel)
    EditTextLayout telLayout;
    @Bind(R.id.activity_tel_register_layout_validcode_et)
    EditTextLayout validEt;
    @Bind(R.id.activity_tel_register_layout_validcode_password)
    PasswordLayout mPasswordLayout;
    @Bind(R.id.activity_tel_register_layout_validcode_ensure_password)
    PasswordLayout mEnsurePasswordLayout;

    /**
     * The phone text is passed on as typed, and this method does no check, so an empty field still
     * reaches sendSmsCode.
     */
    @OnClick(R.id.activity_tel_register_layout_validcode_bt)
    public void getAuthCode(View view) {
        String mobile = telLayout.getText();
        btn_get_auth_code.sendSmsCode(mobile);
    }

    @Bind(R.id.activity_tel_register_layout_validcode_bt)
    WXGetCodeButton btn_get_auth_code;

    /**
     * The match is an exact String.equals, so "abc" and "abc " count as different and only show
     * the mismatch notice. On a match, the arguments follow Register's order: phone, password,
     * code.
     */
    @OnClick(R.id.activity_tel_register_layout_validcode_register)
    void doRegister(View view) {
        if (mPasswordLayout.getText().equals(mEnsurePasswordLayout.getText())) {
            ((TelRegisterPresent) getPreseneter(TelRegisterPresent.class)).Register(telLayout.getText(), mPasswordLayout.getText(), validEt.getText());
        } else {
            setNotice(getResString(R.string.notice_password_not_match));
        }
    }

    /**
     * Called back by TelRegisterPresent after the registration request succeeds. The notice is set
     * before finish() ends the activity.
     */
    @Override
    public void setRegisterOK() {
        setNotice(getResString(R.string.tip_register_success));
        finish();
    }

}
