/*
 * Password reset screen for a phone number: it checks the number before asking the code button to
 * send an SMS, validates phone, code and new password before handing them to FindPasswordPresent,
 * and on success closes the keyboard and removes itself. Views are bound by ButterKnife from the
 * layout ids, and the title bar asks for only its left button.
 */
package com.raltevia.eshop.vp.main.login;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.m.http.design.HttpFindPassword;
import com.raltevia.eshop.ui.EditTextLayout;
import com.raltevia.eshop.ui.PasswordLayout;
import com.raltevia.eshop.ui.WXGetCodeButton;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.me.design.FindPasswordPresent;
import com.raltevia.eshop.vp.me.design.FindPasswordView;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.app.KeyBoardUtils;

/**
 * 忘记密码：手机号 + 验证码重设密码（未登录时使用）
 */
public class FindPassFragment extends StwMvpFragment<HttpFindPassword, FindPasswordView, FindPasswordPresent> implements FindPasswordView {

    @Bind(R.id.find_pass_phone)
    EditTextLayout phone_number;
    @Bind(R.id.auth_code)
    EditTextLayout auth_code;
    @Bind(R.id.new_password)
    PasswordLayout new_password;
    @Bind(R.id.get_auth_code)
    WXGetCodeButton btn_get_auth_code;

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_find_pass;
    }

    @Override
    @NonNull
    public FindPasswordPresent createPresenter() {
        return new FindPasswordPresent(this);
    }

    @Override
    public String setAppTitle() {
        return "找回密码";
    }

    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT;
    }

    @OnClick(R.id.get_auth_code)
    public void getAuthCode(View v) {
        String phone = phone_number.getText();
        // Checked here so no SMS request goes out for an invalid number; the button does the
        // sending.
        if (!Pub.isCellphone(phone)) {
            setNotice(getResString(R.string.valid_tel_login_input_phone_num));
            return;
        }
        btn_get_auth_code.sendSmsCode(phone);
    }

    @OnClick(R.id.reset_password)
    public void resetPassword(View v) {
        // Repeated taps inside the guard's window are ignored, so one tap sends one request.
        if (Pub.isFastDoubleClick()) {
            return;
        }
        String phone = phone_number.getText();
        String code = auth_code.getText();
        String password = new_password.getText();
        // Checks run phone, then code, then password; only the first failure is shown.
        if (!Pub.isCellphone(phone)) {
            setNotice(getResString(R.string.valid_tel_login_input_phone_num));
            return;
        }
        if (Pub.IsStringEmpty(code)) {
            setNotice("请输入验证码");
            return;
        }
        if (Pub.IsStringEmpty(password)) {
            setNotice(getResString(R.string.valid_tel_login_input_password));
            return;
        }
        // Note the argument order: password comes before code.
        getPresenter().resetPassword(phone, password, code);
    }

    @Override
    public void resetPasswordSuccess() {
        setNotice("密码已重设，请用新密码登录");
        KeyBoardUtils.closeKeybord(getHoldingActivity());
        // Removed last, after the notice and the keyboard close, which still use this fragment's
        // activity.
        getFragmentManagerDelegate().removeFragment();
    }
}
