/*
 * One activity edits one of three profile fields, chosen by the int "type" extra: 0 for nickname,
 * 1 for sex and 2 for description. init shows the matching section and sets up the title bar for
 * that mode. It then preloads current values from Config.getCurrCustomer() and attaches text
 * watchers. Saving writes straight into that shared customer object and finishes the activity. Sex
 * is written as soon as it is chosen, and the presenter adds no behaviour.
 */
package com.raltevia.eshop.vp.me.design;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.base.common.NullView;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.library.base.app.Pub;

public class NickNameActivity extends StwMvpFragmentActivity<NullModel, NullView,NickNamePresent> implements NullView {
    /**
     * Used to compute the remaining-character count for the description; for example, 12
     * characters shows 38.
     */
    private static final int MAXLENDTH = 50;
    /**
     * Sex codes are stored as strings on the customer, "1" for men and "2" for women.
     */
    private static final String MEN = "1";
    private static final String WOMEN = "2";

    @Bind(R.id.common_title)
    TitleLayout common_title;

    // 为所有功能一个layout
    @Bind(R.id.fragment_nick_name_layout)
    LinearLayout nickName_layout;
    @Bind(R.id.fragment_nick_name_sex_layout)
    LinearLayout sex_layout;
    @Bind(R.id.fragment_nick_name_describe_layout)
    LinearLayout describe_layout;

    @Bind(R.id.fragment_nick_name)
    EditText nick_name;


    @Bind(R.id.fragment_nick_name_sex_check_man)
    ImageView check_man;
    @Bind(R.id.fragment_nick_name_sex_check_woman)
    ImageView check_woman;

    @Bind(R.id.fragment_nick_name_account_describe)
    EditText account_describe;
    @Bind(R.id.fragment_nick_name_account_describe_size)
    TextView describe_size;
    @OnClick(R.id.fragment_nick_name_cancel_image)
    void clearNickname(View view){
        // Clears only the field; Config keeps the nickname until save is pressed.
        nick_name.setText("");
    }
    @OnClick(R.id.fragment_nick_name_men_sex_layout)
    void checkMen(View view){
        // Sex mode has no save button, so choosing an option stores it and closes the screen in
        // one step.
        setSexByTag(MEN);
        StwActivityChangeUtil.finish(NickNameActivity.this);
    }
    @OnClick(R.id.fragment_nick_name_women_sex_layout)
    void checkWomen(View view){
        setSexByTag(WOMEN);
        StwActivityChangeUtil.finish(NickNameActivity.this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // getExtras must be non-null. When "type" is absent, getInt returns 0 and the screen opens
        // in nickname mode.
        int tag = bundle.getInt("type");
        setViewByTag(tag);
        initTitleByTag(tag);
        // 初始化用户输入
        setSexByTag(Config.getCurrCustomer().getSex());
        String describe = Pub.IsStringEmpty(Config.getCurrCustomer().getAffiliate_about()) ? "" : Config.getCurrCustomer().getAffiliate_about();
        account_describe.setText(describe);
        // Computed from the stored description rather than the field text, though both hold the
        // same value here; 20 stored characters shows "30".
        String describeSize = Pub.IsStringEmpty(Config.getCurrCustomer().getAffiliate_about()) ? (MAXLENDTH + "") : (MAXLENDTH - Config.getCurrCustomer().getAffiliate_about().length()+"");
        describe_size.setText(describeSize);
        account_describe.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole field length is read on each change, and the count goes negative past
                // 50; for example, 55 characters shows -5.
                int size = MAXLENDTH - account_describe.getText().length();
                describe_size.setText(""+size);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        String nickName = Pub.IsStringEmpty(Config.getCurrCustomer().getNickname()) ? "" : Config.getCurrCustomer().getNickname();
        nick_name.setText(nickName);
        nick_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The toast fires only when the length is exactly 15, whether on reaching it or
                // after any edit that leaves it at 15. It does not fire for longer text.
                if (nick_name.getText().length() == 15){
                    Toast.makeText(NickNameActivity.this, "昵称最多可输入15个字符", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * @param tag
     *  0：为昵称
     *  1：性别
     *  2：个人描述
     */
    public void setViewByTag(int tag){
        nickName_layout.setVisibility(View.GONE);
        sex_layout.setVisibility(View.GONE);
        describe_layout.setVisibility(View.GONE);
        switch (tag){
            case 0:
                nickName_layout.setVisibility(View.VISIBLE);
                break;
            case 1:
                sex_layout.setVisibility(View.VISIBLE);
                break;
            case 2:
                describe_layout.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Shows the check mark that matches tag; any other value, including one read from the
     * customer, leaves both marks hidden.
     */
    public void setSexByTag(String tag){
        check_man.setVisibility(View.GONE);
        check_woman.setVisibility(View.GONE);
        switch (tag){
            case MEN:
                check_man.setVisibility(View.VISIBLE);
                break;
            case WOMEN:
                check_woman.setVisibility(View.VISIBLE);
                break;
        }
        // The tag is stored on every call, even when it matched neither MEN nor WOMEN.
        Config.getCurrCustomer().setSex(tag);
    }
    /**
     * Only nickname and description modes get a right-hand save button. Sex mode finishes through
     * the selection clicks instead.
     */
    public void initTitleByTag(int tag){
        switch (tag){
            case 0:
                common_title.setAppTitle(getResString(R.string.tip_nick_name_head));
                common_title.setRightText(getResString(R.string.tip_nick_name_save));
                common_title.setViewsVisible(TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT);
                common_title.setOnRightButtonClickListener(new TitleLayout.OnRightButtonClickListener() {
                    @Override
                    public void OnRightButtonClick(View v) {
                        // The empty check uses trimmed text, but the untrimmed text is saved, so "
                        // Bob " is stored with its spaces.
                        if (Pub.IsStringEmpty(nick_name.getText().toString().trim())){
                            showDialog(getResString(R.string.valid_nick_name_input_angel_name));
                        }else {
                            Config.getCurrCustomer().setNickname(nick_name.getText().toString());
                            StwActivityChangeUtil.finish(NickNameActivity.this);
                        }

                    }
                });
                break;
            case 1:
                common_title.setAppTitle(getResString(R.string.tip_nick_name_sex_head));
                break;
            case 2:
                common_title.setAppTitle(getResString(R.string.tip_nick_name_describe_head));
                common_title.setRightText(getResString(R.string.tip_nick_name_complete));
                common_title.setViewsVisible(TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT);
                common_title.setOnRightButtonClickListener(new TitleLayout.OnRightButtonClickListener() {
                    @Override
                    public void OnRightButtonClick(View v) {
                        // Unlike the nickname, the description is checked without trimming, so
                        // text made only of spaces is accepted.
                        if (Pub.IsStringEmpty(account_describe.getText().toString())){
                            showDialog(getResString(R.string.valid_nick_mame_input_angel_describe));
                        }else {
                            Config.getCurrCustomer().setAffiliate_about(account_describe.getText().toString());
                            StwActivityChangeUtil.finish(NickNameActivity.this);
                        }

                    }
                });
                break;
        }
    }
    public void showDialog(String message){
        // Builds a dialog that carries only a message and no custom buttons.
        ShowDialog(new DialogModel().setMessage(message));
    }
    @Override
    public NickNamePresent createPresenter() {
        // The presenter receives this activity as its NullView.
        return new NickNamePresent(this);
    }
    @Override
    protected int setViewLayoutId() {
        return R.layout.fragment_nick_name;
    }

}
