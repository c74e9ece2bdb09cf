/*
 * First step in changing the bound phone: shows the current number masked, sends an SMS code to
 * it, and verifies the code the user types. The next button is enabled only while the code field
 * has text. A click must pass Pub.IsNumber before the presenter posts the code. On success,
 * checkCodeSuccess opens the bind-phone screen through StwActivityChangeUtil. When that screen
 * reports back through stwEvent with REQUEST_BIND_PHONE and a true value, the top two fragments
 * are removed. Other event types go to the superclass.
 */
package com.raltevia.eshop.vp.me.design;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.design.HttpBindPhone;
import com.raltevia.eshop.ui.WXGetCodeButton;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.app.KeyBoardUtils;

public class ChangeBindPhoneFragment extends StwMvpFragment<HttpBindPhone, ChangeBindPhoneView, ChangeBindPhonePresent> implements ChangeBindPhoneView {

    @Bind(R.id.fragment_change_phone_num)
    TextView phone_num;
    @Bind(R.id.fragment_change_phone_auth_code)
    EditText auth_code;
    @Bind(R.id.fragment_change_phone_next)
    TextView btnNext;
    @Bind(R.id.fragment_change_phone_get_auth_code)
    WXGetCodeButton btn_get_auth_code;


    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_change_phone;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // A fresh FindPasswordPresent is created only to use its phoneStyle formatting on the
        // stored number.
        phone_num.setText(new FindPasswordPresent().phoneStyle(Config.getCurrCustomer().getPhone()));
        auth_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after each edit: an empty code disables next, and any text enables it.
            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(auth_code.getText().toString())){
                    btnNext.setEnabled(false);
                }else{
                    btnNext.setEnabled(true);

                }
            }
        });
    }

    @Override
    public ChangeBindPhonePresent createPresenter() {
        return new ChangeBindPhonePresent(this);
    }

    @OnClick(R.id.fragment_change_phone_next)
    void goToBindPhoneFragment(View v) {
        // The fast-click guard runs before validation, so repeated taps never reach the presenter.
        if (Pub.isFastDoubleClick()) {
            return;
        }
        if (Pub.IsNumber(auth_code.getText().toString())) {
            getPresenter().changePhone(auth_code.getText().toString());
        }
    }

    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT;
    }

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_changeBindPhoneFragment);
    }

    @Override
    public void OnLeftMenuClick() {
        // Closes the keyboard before the superclass handles the left-menu click.
        KeyBoardUtils.closeKeybord(auth_code, getHoldingActivity());
        super.OnLeftMenuClick();
    }

    @OnClick(R.id.fragment_change_phone_get_auth_code)
    public void getAuthCode(View v) {
        // The code always goes to the stored number; this screen has no editable phone field.
        String phone = Config.getCurrCustomer().getPhone();
        btn_get_auth_code.sendSmsCode(phone);
    }

    @Override
    public void checkCodeSuccess() {
        StwActivityChangeUtil.toBindPhone((StwMvpView) getMvpView());
    }

    @Override
    public void stwEvent(int type, String eventValue) {
        // The event is consumed either way and not passed to super. Only a true value removes the
        // top two fragments.
        if (type == StwActivityChangeUtil.REQUEST_BIND_PHONE) {
            if (BoolEnum.isTrue(eventValue)) {
                getFragmentManagerDelegate().removeFragmentsTop(2);
            }
            return;
        }
        super.stwEvent(type, eventValue);
    }
}
