/*
 * Runs one form in two modes, chosen by the int extra FROMCODE. When it is 2, the form completes
 * an existing card's details from an EntityCardInfo extra; any other value activates the card
 * named by the card_id extra and prefills the form from the server. onCreate reads the extras
 * first, then fills the form for mode 2, then attaches listeners. The activate button checks name,
 * phone and birthday and posts to card_activated_done. In mode 2 the card data comes from info,
 * which the sex radio listener updates; otherwise it comes from cardId and sexCode.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.lvfq.pickerview.TimePickerView;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttp;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.m.otherbean.EntityCardInfo;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.businescircle.HttpUIcallback;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.StwErronJson;
import com.raltevia.library.tools.TimeUtils;
import com.raltevia.library.tools.app.KeyBoardUtils;
import com.raltevia.library.tools.app.ToastTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 会员卡完善资料
 */

public class PerfectCardsActivity extends StwMvpFragmentActivity {
    @Bind(R.id.common_title)
    TitleLayout mCommonTitle;
    @Bind(R.id.title_bar_lin)
    LinearLayout mTitleBarLin;
    @Bind(R.id.edit_number_btn)
    EditText mEditNumberBtn;
    @Bind(R.id.edit_line_number)
    EditText mEditLineNumber;
    @Bind(R.id.edit_line_name)
    EditText mEditLineName;
    @Bind(R.id.select_day)
    TextView mSelectDay;
    @Bind(R.id.radio_btn1)
    RadioButton mRadioBtn1;
    @Bind(R.id.radio_btn2)
    RadioButton mRadioBtn2;
    @Bind(R.id.radio_gp)
    RadioGroup mRadioGp;
    @Bind(R.id.jihuo_btn)
    Button mJihuoBtn;
    @Bind(R.id.k_number_lin)
    LinearLayout k_number_lin;
    @Bind(R.id.not_btn)
    Button not_btn;
    @Bind(R.id.phone_mobile)
    LinearLayout phone_mobile;

    @Bind(R.id.edit_moble_phone)
    EditText edit_moble_phone;
    /**
     * Sex code sent only in activation mode. It is 0 until the radio listener sets 1 or 2, which
     * needs a check or a user tap after initOnclick has registered the listener.
     */
    private int sexCode;
    /**
     * Read from the "storeid" extra in both modes; sent by getdata and passed on to
     * EntityCardsActivity after a mode 2 success.
     */
    private String storeId;
    /**
     * Set only in activation mode, from the "card_id" extra.
     */
    private String cardId;


    public static final String FROMCODE = "fromcode";// 为 2 时完善已有会员卡信息，否则激活会员卡
    private int code;
    /**
     * Set only in mode 2, from the Serializable extra; activation mode leaves it null.
     */
    private EntityCardInfo info;

    @Override
    public String setAppTitle() {
        if (code == 2) {
            return "完善会员信息";
        }
        return "激活会员卡";
    }

    /**
     * FROMCODE is not put in this intent, so code reads as 0 and the screen opens in activation
     * mode.
     */
    public static void gotoPerfectCards(Context context, String cardId, String storId) {
        Intent intent = new Intent(context, PerfectCardsActivity.class);
        intent.putExtra("card_id", cardId);
        intent.putExtra("storeid", storId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundleData();
        initview();
        initOnclick();
    }

    protected void getBundleData() {
        // A missing extra gives 0, which means activation mode.
        code = getIntent().getIntExtra(FROMCODE, 0);
        storeId = getIntent().getStringExtra("storeid");
        // In activation mode a null card_id ends setup here: storeId is set but nothing is loaded.
        if (!(code == 2 || getIntent().getStringExtra("card_id") != null)) {
            return;
        }
        // In mode 2 a missing EntityCardInfo extra also ends setup, so info stays null.
        if (!(code != 2 || getIntent().getSerializableExtra("EntityCardInfo") != null)) {
            return;
        }
        if (code != 2) {
            cardId = getIntent().getStringExtra("card_id");
            // The request runs without waiting for a reply; the phone_mobile row is shown only in
            // this mode, while mode 2 takes the phone from mEditLineNumber instead.
            getdata();
            phone_mobile.setVisibility(View.VISIBLE);
        } else {
            phone_mobile.setVisibility(View.GONE);
            info = (EntityCardInfo) getIntent().getSerializableExtra("EntityCardInfo");
        }
    }

    /**
     * Requests card_activated_do with card_id and store_id, then copies each non-null value from
     * the reply into the form; server notices are shown as toasts.
     */
    private void getdata() {
        StwHttp.getInstance(this)
                .getResponse(new StwHttpConfig("/c1/center/card_activated_do").setMethod(0)
                        .put("card_id", cardId)
                        .put("store_id", storeId)
                        .setBack(new StwHttpCallBack<StwRetT<EntityCardInfo>>(new HttpUIcallback() {
                            @Override
                            public void setNotice(String notice) {
                                super.setNotice(notice);
                                ToastTool.showToast(PerfectCardsActivity.this, notice, 0);
                            }
                        }, new TypeToken<StwRetT<EntityCardInfo>>() {
                        }) {
                            @Override
                            public void onSuccess(StwRetT<EntityCardInfo> t) {
                                // This local shadows the field info, so the field stays null in
                                // activation mode.
                                EntityCardInfo info = t.getData();
                                if (t.getData() != null) {
                                    if (info.getName() != null) {
                                        mEditLineName.setText(info.getName());
                                    }
                                    if (info.getBirthday() != null) {
                                        mSelectDay.setText(info.getBirthday());
                                    }
                                    // A sex of "2" selects radio_btn2; anything else, including
                                    // null, selects radio_btn1.
                                    if ("2".equals(info.getSex())) {
                                        mRadioGp.check(R.id.radio_btn2);
                                    } else {
                                        mRadioGp.check(R.id.radio_btn1);
                                    }
                                    if (info.getOffline_no() != null) {
                                        mEditNumberBtn.setText(info.getOffline_no());
                                    }
                                    if (info.getPhone() != null) {
                                        edit_moble_phone.setText(info.getPhone());
                                    }
                                }
                            }

                            // A data failure is ignored, so the form just stays empty.
                            @Override
                            public void onDataFailed(StwErronJson errorJson) {

                            }

                            @Override
                            public void onNodata(String message) {
                                super.onNodata(message);

                            }
                        }));
    }



    /**
     * Picks the success message by card type: "0" means the card is usable at once, "1" or "2"
     * means the merchant must check the amount, and any other value means the remaining uses must
     * be checked. It then shows a two-button dialog.
     */
    protected void getType(String type) {
        String mess = "";
        if (type.equals("0")) {
            mess = "会员卡激活成功，每次买单消费可立即使用，你也可至”我“-”会员卡“管理会员卡！";
        } else if (type.equals("1") || type.equals("2")) {
            mess = " 会员卡激活成功，等待商家校对对应会员信息以及金额，请耐心等待。";
        } else {
            mess = "会员卡激活成功，等待商家校对对应会员信息以及剩余可用次数，请耐心等待。";
        }
        ShowDialog(new DialogModel().setMessage(mess).setSureClickListen(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the card detail for info's card id, which is why this path is reached only
                // from mode 2.
                StwActivityChangeUtil.toCardTypeDetailActivity(PerfectCardsActivity.this, info.getCard_id(), true);
            }
        }).setSureText("查看会员卡").setCancelText(getResString(R.string.tip_ok)).setCancelClickListen(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Returns to the card list for the same store and closes this screen.
                Intent intent = new Intent(PerfectCardsActivity.this, EntityCardsActivity.class);
                intent.putExtra("storeid", storeId);
                startActivity(intent);
                finish();
            }
        }));
    }

    protected void initOnclick() {
        mJihuoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inintdata();
            }
        });
        mRadioGp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // In mode 2 the sex is also written into info, because inintdata sends
                // info.getSex() in that mode; sexCode covers activation mode.
                if (i == R.id.radio_btn2) {
                    if (code == 2) {
                        info.setSex("2");
                    }
                    sexCode = 2;
                } else {
                    if (code == 2) {
                        info.setSex("1");
                    }
                    sexCode = 1;
                }

            }
        });
        addTimerClick(mSelectDay);
        not_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void addTimerClick(final TextView timerView) {
        // A year-month-day picker is built once per view and reused on every tap.
        final TimePickerView pickTimeView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pickTimeView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // The birthday check in inintdata needs a '-' in this text to accept it.
                timerView.setText(TimeUtils.getTime2(date));
                timerView.setTextColor(0xff1a1a1a);
            }
        });
//时间选择框，点击的时候显示

        timerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The soft keyboard is hidden before the picker opens.
                KeyBoardUtils.closeKeybord(getContext());
                String showTime = timerView.getText().toString();
                // Empty text opens the picker at today; otherwise it opens at the date already
                // shown.
                if (Pub.IsStringEmpty(showTime)) {
                    pickTimeView.setTime(new Date());
                } else {
                    Date date = getData(showTime);
                    pickTimeView.setTime(date);
                }
                pickTimeView.show();
            }
        });
    }

    /**
     * Parses yyyy-MM-dd text, so "1990-05-12" gives that date, while text that cannot be parsed,
     * such as "abc", returns null. The parser is lenient, so "1990-13-01" rolls over to
     * 1991-01-01.
     */
    public Date getData(String str) {
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Builds the activation request and stops at the first failed check, in this order: name,
     * phone, birthday. Each failure shows a toast and sends nothing.
     */
    private void inintdata() {
        StwHttpConfig configRentKaiTongURL = new StwHttpConfig("/c1/center/card_activated_done");
        // 姓名编辑框
        if (!TextUtils.isEmpty(mEditLineName.getText().toString())) {
            configRentKaiTongURL.put("name", mEditLineName.getText().toString());
        } else {
            ToastTool.showToast(this, "持卡人姓名不能为空!", 0);
            return;
        }

        if (code == 2) {
            // Mode 2 reads the phone from mEditLineNumber; activation mode reads it from
            // edit_moble_phone below.
            if (!TextUtils.isEmpty(mEditLineNumber.getText().toString())) {
                configRentKaiTongURL.put("phone", mEditLineNumber.getText().toString());
            } else {
                ToastTool.showToast(this, "手机号码不能为空!", 0);
                return;
            }
            if (info.getOffline_no() != null) {// 会员号码
                configRentKaiTongURL.put("offline_no", info.getOffline_no());
            }
            if (info.getCard_id() != null) {// 会员卡Id
                configRentKaiTongURL.put("card_id", info.getCard_id());
            }
            if (info.getSex() != null) {// 会员性别
                configRentKaiTongURL.put("sex", info.getSex());
            }
            if ( info.getStore_id() != null) {// 门店id
                configRentKaiTongURL.put("store_id",  info.getStore_id());
            }
        } else {
            if (!TextUtils.isEmpty(edit_moble_phone.getText().toString())) {
                configRentKaiTongURL.put("phone", edit_moble_phone.getText().toString());
            } else {
                ToastTool.showToast(this, "手机号码不能为空!", 0);
                return;
            }
            if (cardId != null) {// 会员卡Id
                configRentKaiTongURL.put("card_id", cardId);
            }
            // Appending "" turns the int into text, so the server gets "0" if no selection ever
            // reached the listener.
            configRentKaiTongURL.put("sex", sexCode + "");
        }
        // 生日
        boolean isSelectData = mSelectDay.getText().toString().indexOf("-") != -1 ? true : false;
        // The birthday counts as chosen only if the text contains '-': "1990-05-12" passes, while
        // text without a hyphen fails.
        if (isSelectData) {
            configRentKaiTongURL.put("birthday", mSelectDay.getText().toString());
        } else {
            ToastTool.showToast(this, "会员生日不能为空!", 0);
            return;
        }

        StwHttp.getInstance(this)
                .getResponse(configRentKaiTongURL.setBack(new StwHttpCallBack<StwRetT<List<String>>>(new HttpUIcallback(), new TypeToken<StwRetT<List<String>>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<List<String>> t) {
                        // Mode 2 reports through the type-based dialog; activation mode shows a
                        // toast and closes.
                        if (code == 2) {
                            getType(info.getType());
                        } else {
                            ToastTool.showToast(PerfectCardsActivity.this, "恭喜激活会员卡成功", 0);
                            finish();
                        }
                    }

                    @Override
                    public void onNodata(String message) {
                        super.onNodata(message);

                    }

                    @Override
                    public void onDataFailed(StwErronJson errorJson) {
                        // Shows the first entry of the error's data list as the message.
                        ToastTool.showToast(PerfectCardsActivity.this, errorJson.getData().get(0).toString(), 0);
                    }
                }));

    }

    /**
     * In mode 2 this shows the card-number row, fills the form from info, and relabels both
     * buttons for binding. Activation mode hides that row and waits for getdata to fill the form.
     */
    private void initview() {
        if (code == 2) {
            k_number_lin.setVisibility(View.VISIBLE);
            if (info.getName() != null) {
                mEditLineName.setText(info.getName());
            }
            if (info.getBirthday() != null) {
                mSelectDay.setText(info.getBirthday());
            }
            if ("2".equals(info.getSex())) {
                mRadioGp.check(R.id.radio_btn2);
            } else {
                mRadioGp.check(R.id.radio_btn1);
            }
            if (info.getOffline_no() != null) {
                mEditNumberBtn.setText(info.getOffline_no());
            }
            if (info.getPhone() != null) {
                mEditLineNumber.setText(info.getPhone());
            }
            mJihuoBtn.setText("立即绑定");
            not_btn.setText("暂不绑定");
        } else {
            k_number_lin.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setViewLayoutId() {
        // The layout must contain every id bound to the fields above.
        return R.layout.actiivty_perfect;
    }
}
