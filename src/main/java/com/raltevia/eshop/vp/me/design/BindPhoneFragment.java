/*
 * Screen where the user types a phone number and an SMS code to bind that number to the current
 * customer. init hides the hint, greys out and disables the code button, and installs text
 * watchers. The phone watcher enables the code button only while the number has text and no
 * countdown is running. isTimerStart tracks the countdown, and the button's start and end
 * listeners set it. After any edit to either field, addButtonShow enables submit once both fields
 * are filled. bindPhone checks the cellphone format and the code, drops fast double clicks, and
 * hands off to the presenter. On success, sendMessageSuccess stores the phone on the current
 * customer, sets result 1 and finishes; going back sets result 0.
 */
package com.raltevia.eshop.vp.me.design;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.design.HttpBindPhone;
import com.raltevia.eshop.ui.WXGetCodeButton;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.app.KeyBoardUtils;

public class BindPhoneFragment extends StwMvpFragmentActivity<HttpBindPhone, BindPhoneView, BindPhonePresent> implements BindPhoneView {

    @Bind(R.id.phone_number)
    EditText phone_number;
    @Bind(R.id.auth_code)
    EditText auth_code;
    @Bind(R.id.submit_area)
    TextView submit_area;
    @Bind(R.id.get_auth_code)
    WXGetCodeButton get_auth_code;
    /**
     * True from the countdown's start until its end. It stops the phone watcher from re-enabling
     * the code button mid-countdown.
     */
    private boolean isTimerStart = false;
    @Bind(R.id.hint_layout)
    RelativeLayout bind_phone_hint;

    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT;
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_bind_phone_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        bind_phone_hint.setVisibility(View.GONE);
        submit_area.setText("绑定手机");
        // The code button starts disabled and grey until the phone watcher sees text.
        get_auth_code.setEnabled(false);
        get_auth_code.setBackgroundColor(getResources().getColor(R.color.gray3));
        setWXGetCodeButtonListener();
        phoneNumAddListener();
        // This watcher only re-evaluates the submit button. The phone watcher does the same after
        // its own check.
        auth_code.addTextChangedListener(new EmptyTextWatcher());
    }

    @Override
    @NonNull
    public BindPhonePresent createPresenter() {
        return new BindPhonePresent(this);
    }

    @Override
    public void sendMessageSuccess(String phone) {
        // The keyboard is closed before finishing, while auth_code is still attached.
        KeyBoardUtils.closeKeybord(auth_code, getHoldingActivity());
        Config.getCurrCustomer().setPhone(phone);
        // Result 1 tells the caller the bind succeeded; onBackPressed reports 0.
        setResult(1);
        finish();
    }

    @OnClick(R.id.get_auth_code)
    public void goToGetAuthCode(View v) {
        // The number is passed exactly as typed. The isCellphone check that bindPhone applies is
        // not made here.
        String phone = phone_number.getText().toString();
        get_auth_code.sendSmsCode(phone);
    }

    @OnClick(R.id.submit_area)
    public void bindPhone(View v) {
        String phone = phone_number.getText().toString();
        String authCode = auth_code.getText().toString();
        // Both the format check and a non-empty code are required. If either fails, the click does
        // nothing and shows no message.
        if (
                Pub.isCellphone(phone) &&
                        !Pub.IsStringEmpty(authCode)) {
            if (!Pub.isFastDoubleClick()) {
                getPresenter().bindPhone(phone, authCode);
            }
        }
    }

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_bindPhoneFragment);
    }

    @Override
    public void OnLeftMenuClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        setResult(0);
        super.onBackPressed();
    }

    //获取验证码结束监听
    private void setWXGetCodeButtonListener() {
        // When the countdown ends, the flag is cleared first so later edits can enable the button
        // again. The null check covers a callback arriving after unbind has cleared the fields.
        // The button is greyed again only if the activity is not finishing and the phone field is
        // empty.
        get_auth_code.setListener(new WXGetCodeButton.onTimerEndListener() {
            @Override
            public void timerEndListener() {
                isTimerStart = false;
                if(phone_number == null){
                    return;
                }
                if (!getHoldingActivity().isFinishing() && Pub.IsStringEmpty(phone_number.getText().toString())) {
                    get_auth_code.setEnabled(false);
                    get_auth_code.setBackgroundColor(getResources().getColor(R.color.gray3));
                }
            }
        });
        // Marks the countdown as running, so phone edits during it keep the code button disabled.
        get_auth_code.setStartListener(new WXGetCodeButton.onTimerStartListener() {
            @Override
            public void timerStartListener() {
                isTimerStart = true;
            }
        });
    }

    //手机号有内容，显示按钮
    private void phoneNumAddListener() {
        phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "1" while no countdown runs enables the button in the main
                // colour. Typing during a countdown, or clearing the field, disables it and turns
                // it grey.
                if (Pub.IsStringExists(s.toString()) && Pub.IsStringExists(s.toString()) && !isTimerStart) {
                    get_auth_code.setEnabled(true);
                    get_auth_code.setBackgroundColor(Pub.color_font_stw_main_arg);
                } else {
                    get_auth_code.setEnabled(false);
                    get_auth_code.setBackgroundColor(getResources().getColor(R.color.gray3));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after onTextChanged, so each edit updates the code button
                // first and then the submit button.
                addButtonShow();
            }
        });
    }

    /**
     * Only afterTextChanged does any work, so the submit state is rechecked after each edit of the
     * code field.
     */
    class EmptyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            addButtonShow();
        }
    }

    /**
     * Enables submit only when the phone has text and the code is non-empty. The cellphone format
     * is checked later, in bindPhone.
     */
    private void addButtonShow() {
        if (
                Pub.IsStringExists(phone_number.getText().toString()) &&
                        !TextUtils.isEmpty(auth_code.getText().toString())) {
            submit_area.setEnabled(true);
        } else {
            submit_area.setEnabled(false);
        }
    }
}
