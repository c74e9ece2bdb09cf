/*
 * Password-reset screen for the current customer. It shows the stored phone as formatted by the
 * presenter and sends the SMS code to that stored number. It then submits the code and a new
 * password. resetPassword reads the stored phone and both inputs, and calls the presenter only
 * when all three are non-empty. On success, resetPasswordSuccess moves on to MyDesignActivity.
 */
package com.raltevia.eshop.vp.me.design;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.design.HttpFindPassword;
import com.raltevia.eshop.ui.EditTextLayout;
import com.raltevia.eshop.ui.PasswordLayout;
import com.raltevia.eshop.ui.WXGetCodeButton;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.app.ActivityChangeUtil;

public class FindPasswordActivity extends StwMvpFragmentActivity<HttpFindPassword, FindPasswordView, FindPasswordPresent> implements FindPasswordView {

    @Bind(R.id.bind_phone_number)
    TextView phone_number;
    @Bind(R.id.auth_code)
    EditTextLayout auth_code;
    @Bind(R.id.new_password)
    PasswordLayout new_password;
    @Bind(R.id.get_auth_code)
    WXGetCodeButton btn_get_auth_code;

    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT;
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        String phone = Config.getCurrCustomer().getPhone();
        // The displayed number is the presenter's phoneStyle of the stored phone, not the raw
        // value.
        String phoneStyle = getPresenter().phoneStyle(phone);
        phone_number.setText(phoneStyle);
    }

    @Override
    @NonNull
    public FindPasswordPresent createPresenter() {
        return new FindPasswordPresent(this);
    }

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_findPasswordActivity);
    }

    @OnClick(R.id.reset_password)
    public void resetPassword(View v) {
        String phone = Config.getCurrCustomer().getPhone();
        boolean isPhone = Pub.IsStringExists(phone);
        // getText on these custom layouts returns a String directly, so no toString is needed.
        String auth_code = this.auth_code.getText();
        String reset_password = new_password.getText();
        // If the code, the new password or the stored phone is missing, the click does nothing and
        // shows no message.
        if (!Pub.IsStringEmpty(auth_code) && !Pub.IsStringEmpty(reset_password) && isPhone) {
            getPresenter().resetPassword(phone, reset_password, auth_code);
        }
    }

    @OnClick(R.id.get_auth_code)
    public void getAuthCode(View v) {
        String phone = Config.getCurrCustomer().getPhone();
        // The code is sent to the stored number, the same one resetPassword submits.
        btn_get_auth_code.sendSmsCode(phone);
    }

    @Override
    public void resetPasswordSuccess() {
        ActivityChangeUtil.toNextActivity(this, MyDesignActivity.class);
    }
}
