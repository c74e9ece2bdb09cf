/*
 * Drives a withdraw screen: a header where the user types an amount, picks WeChat or Alipay as the
 * target and submits, above a paged list of past withdrawals drawn as month rows and entry rows.
 * Each refresh, forced or normal, asks the presenter for usable balance, default Alipay account,
 * WeChat nickname and a total, and the view methods at the end fill the header with those results.
 * The header widgets are only bound inside execHeadView, so listeners and view callbacks depend on
 * it having run first. Amount, Alipay account and name, and the chosen channel are mirrored in
 * fields that checkTvWithDraw reads to enable the submit button, while the submit handler
 * re-checks the amount against balance, the minimum and a 50,000 cap before calling the presenter.
 */
package com.raltevia.eshop.vp.me.withdraw;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.basequick.BaseQuickControl;
import com.raltevia.eshop.base.basequick.WxListQuickActivity;
import com.raltevia.eshop.m.http.HttpWithDrawModel;
import com.raltevia.eshop.m.http.income.HttpInComeAll;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.app.ToastTool;
import com.raltevia.library.tools.ui.DensityUtils;

/**
 * 提现
 */
public class WithDrawListActivity extends WxListQuickActivity<HttpWithDrawModel, WithDrawListView, WithDrawListPresenter> implements WithDrawListView {

    /**
     * These header widgets come from getmHeadView() in execHeadView and stay null until it runs.
     */
    LinearLayout llHeadRoot;
    StwTextView tvLeftMoney;
    AppCompatEditText etWithdrawMoney;
    TextView tvWithdrawMoney;
    TextView tvWechat;
    TextView tvAlipay;
    TextView tvWechatAccount;
    LinearLayout llWechat;
    EditText etAlipayAccount;
    AppCompatEditText etAlipayName;
    LinearLayout llAlipay;
    TextView tvWithdraw;
    StwTextView tvWithdrawAllMoney;

    /**
     * Raw text of the amount field, copied in its afterTextChanged; used both for enabling the
     * button and as the amount sent on submit.
     */
    private String mWithDrawMoney;
    /**
     * Starts true to match the setWeChatVisible(true) call in execHeadView; only setWeChatVisible
     * changes it, and it picks both the enable rule and the "0"/"1" action type on submit.
     */
    boolean isWeChatSelect = true;
    private String mAlipayAccount;
    private String mAlipayName;
    /**
     * Usable balance as text, set only by setIncomeAll when the server value is non-empty, so an
     * empty reply keeps the previous balance.
     */
    private String mLeftWithDrawMoney;
    private String mWeChatName;
    private TextView tvAlipayEdit;
    /**
     * Tracks whether the Alipay fields are unlocked; setAlpayModel sets it false when a saved
     * account arrives, and the edit toggle flips it.
     */
    boolean isAlipayEdit = true;//是否可编辑

    public static void show(Context context)
    {
        Intent intent = new Intent(context, WithDrawListActivity.class);
        context.startActivity(intent);
    }



    /**
     * The header layout is the separate head view bound in execHeadView; the two item layouts
     * serve the month rows and withdrawal rows that doConvert fills by view type.
     */
    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.activity_withdraw_list)
                .setItemResourceIds(new int[] { R.layout.item_with_draw_list_header, R.layout.item_with_draw_list })
                .setAppTitle("提现")
                .setRefreshEnable(true)
                .setmAdpaterType((byte) 3)
                .setLoadEnable(true)
                .setHeadViewId(R.layout.header_withdraw_list)
                ;
    }

    /**
     * Runs the same four header requests as onRefresh after the base class's forced refresh, so a
     * forced reload also updates balance, default Alipay account, nickname and total.
     */
    @Override
    public void onRefreshForce() {
        super.onRefreshForce();
        // 刷新收入
        getPresenter().getIncome("customer", "");
        // 获取默认支付宝
        getPresenter().getDefaultAlipay();
        // 获取微信名字
        getPresenter().getNickname();
        // 获取统计总额
        getPresenter().notice();
    }

    /**
     * Kept in step with onRefreshForce; a change to the header requests needs to be made in both
     * places.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        // 刷新余额
        getPresenter().getIncome("customer", "");
        // 获取默认支付宝
        getPresenter().getDefaultAlipay();
        // 获取微信名字
        getPresenter().getNickname();
        // 获取统计总额
        getPresenter().notice();
    }

    @Override
    protected void execHeadView() {
        super.execHeadView();
        llHeadRoot = (LinearLayout) getmHeadView().findViewById(R.id.ll_root);
        // 设置LL的LayoutParams
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtils.dp2px(getContext(), 12), DensityUtils.dp2px(getContext(), 16), DensityUtils.dp2px(getContext(), 12), 0);
        llHeadRoot.setLayoutParams(params);
        tvLeftMoney = (StwTextView) getmHeadView().findViewById(R.id.tv_left_money);
        etWithdrawMoney = (AppCompatEditText) getmHeadView().findViewById(R.id.et_withdraw_money);
        tvWithdrawMoney = (TextView) getmHeadView().findViewById(R.id.tv_withdraw_money);
        tvWechat = (TextView) getmHeadView().findViewById(R.id.tv_wechat);
        tvAlipay = (TextView) getmHeadView().findViewById(R.id.tv_alipay);
        tvWechatAccount = (TextView) getmHeadView().findViewById(R.id.tv_wechat_account);
        llWechat = (LinearLayout) getmHeadView().findViewById(R.id.ll_wechat);
        etAlipayAccount = (EditText) getmHeadView().findViewById(R.id.et_alipay_account);
        etAlipayName = (AppCompatEditText) getmHeadView().findViewById(R.id.et_alipay_name);
        tvAlipayEdit = (TextView) getmHeadView().findViewById(R.id.tv_alipay_edit);
        llAlipay = (LinearLayout) getmHeadView().findViewById(R.id.ll_alipay);
        tvWithdraw = (TextView) getmHeadView().findViewById(R.id.tv_withdraw);
        tvWithdrawAllMoney = (StwTextView) getmHeadView().findViewById(R.id.tv_withdraw_all_money);

        // Shows the WeChat panel and hides the Alipay one at start; no button check runs here, so
        // the submit button stays unselected until some input changes.
        setWeChatVisible(true);

        // The edit toggle stays hidden until setAlpayModel reports a saved account and locks the
        // Alipay fields.
        tvAlipayEdit.setVisibility(View.GONE);
        // Switching to WeChat re-runs the check, which under the WeChat rule ignores the Alipay
        // account and name, so the button can become enabled with those fields empty.
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 允许获取焦点
                etWithdrawMoney.setFocusable(true);
                setWeChatVisible(true);
                // 刷新提现按钮状态
                checkTvWithDraw(tvWithdraw, mWithDrawMoney, mAlipayAccount, mAlipayName );
            }
        });

        // Switching to Alipay re-runs the check under the stricter rule, so a button that was
        // enabled for WeChat turns off if the account or name is still empty.
        tvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 允许获取焦点
                etAlipayAccount.setFocusable(true);
                setWeChatVisible(false);
                // 刷新提现按钮状态
                checkTvWithDraw(tvWithdraw, mWithDrawMoney, mAlipayAccount, mAlipayName);
            }
        });

        tvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a second tap that lands within Pub's double-click window, so one tap
                // cannot send two withdraw requests.
                if (Pub.isFastDoubleClick())
                    return;

                // Checks run in order and the first failure shows its toast and returns; for
                // example with balance 30 an input of 40 stops here, while 60000 against a balance
                // of 100000 passes this and the minimum check but stops at the 50,000 cap.
                if(Pub.GetDouble(mWithDrawMoney) > Pub.GetDouble(mLeftWithDrawMoney))
                {
                    ToastTool.showShortToast(getContext(), "输入金额已超出可提现金额!");
                    return ;
                }

                if(Pub.GetDouble(mWithDrawMoney) < Pub.MIN__WITH_DRAW)
                {
                    ToastTool.showShortToast(getContext(), "提现金额不可少于" + Pub.MIN__WITH_DRAW + "元!");
                    return ;
                }

                if(Pub.GetDouble(mWithDrawMoney) > 50000)
                {
                    ToastTool.showShortToast(getContext(), "单笔提现金额不可大于50,000元!");
                    return ;
                }

                // Action type "0" means WeChat and "1" Alipay; WeChat sends empty account and
                // name, and Alipay sends the trimmed field text read directly from the inputs
                // rather than the cached mAlipayAccount and mAlipayName.
                if(isWeChatSelect)
                    getPresenter().withDraw(mWithDrawMoney, "customer", "", isWeChatSelect ? "0" : "1", "", "");
                else
                    getPresenter().withDraw(mWithDrawMoney, "customer", "", isWeChatSelect ? "0" : "1",
                            etAlipayAccount.getText().toString().trim(), etAlipayName.getText().toString().trim());

            }
        });

        // 提现按钮默认未选中
        tvWithdraw.setSelected(false);

        tvAlipayEdit.setVisibility(View.GONE);
        // Unlocking hides this same view and only setAlpayModel shows it, always with isAlipayEdit
        // false, so in practice a click only unlocks the fields that a saved account locked.
        tvAlipayEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAlipayEdit = !isAlipayEdit;
                if(isAlipayEdit)
                {
                    setEtEditAble(etAlipayAccount, true);
                    setEtEditAble(etAlipayName, true);
                }
                else
                {
                    setEtEditAble(etAlipayAccount, false);
                    setEtEditAble(etAlipayName, false);
                }
            }
        });
        // Sanitizing happens in onTextChanged; when textChange calls setText the watcher runs
        // again on the corrected text, and the nested pass finds nothing left to fix.
        etWithdrawMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textChange(etWithdrawMoney, s, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field instead of s so the cached amount reflects any correction
                // textChange just applied.
                mWithDrawMoney = etWithdrawMoney.getText().toString();
                checkTvWithDraw(tvWithdraw, mWithDrawMoney, mAlipayAccount, mAlipayName );
            }
        });

        etAlipayAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cached untrimmed, so the enable check treats whitespace-only input as filled.
                mAlipayAccount = s.toString();
                checkTvWithDraw(tvWithdraw, mWithDrawMoney, mAlipayAccount, mAlipayName );
            }
        });

        etAlipayName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mAlipayName = s.toString();
                checkTvWithDraw(tvWithdraw, mWithDrawMoney, mAlipayAccount, mAlipayName );
            }
        });
    }

    /**
     * 是否可编辑
     * @param editText
     * @param isAble
     */
    private void setEtEditAble(EditText editText, boolean isAble)
    {
        // Every call also flips the edit toggle's visibility, so callers pass the same flag for
        // both fields to keep the toggle consistent.
        if(isAble)
        {
            tvAlipayEdit.setVisibility(View.GONE);

            editText.setEnabled(true);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            // Only the account field takes focus on unlock, so the cursor lands on the first
            // Alipay input rather than the name.
            if(editText.equals(etAlipayAccount))
                editText.requestFocus();
        }
        else
        {
            tvAlipayEdit.setVisibility(View.VISIBLE);

            editText.setEnabled(false);
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
    }


    /**
     * 提现按钮是否可用
     *
     * @param tvWithDraw
     */
    private void checkTvWithDraw(TextView tvWithDraw, String mWithDrawMoney, String mAliAccount, String mAliName)
    {
        // Selected and enabled always move together; the balance is not checked here but only on
        // submit. With Alipay chosen, amount "5" at or above the minimum but an empty name still
        // disables the button.
        if(isWeChatSelect)
        {
            if(!TextUtils.isEmpty(mWithDrawMoney) && Pub.GetDouble(mWithDrawMoney) >= Pub.MIN__WITH_DRAW)
            {
                tvWithDraw.setSelected(true);
                tvWithDraw.setEnabled(true);
            }
            else
            {
                tvWithDraw.setSelected(false);
                tvWithDraw.setEnabled(false);
            }
        }
        else
        {
            if(TextUtils.isEmpty(mWithDrawMoney) || Pub.GetDouble(mWithDrawMoney) < Pub.MIN__WITH_DRAW || TextUtils.isEmpty(mAliAccount) || TextUtils.isEmpty(mAliName))
            {
                tvWithDraw.setSelected(false);
                tvWithDraw.setEnabled(false);
            }
            else
            {
                tvWithDraw.setSelected(true);
                tvWithDraw.setEnabled(true);
            }
        }
    }

    public void setWeChatVisible(boolean isWeChat)
    {
        // The only place the channel flag changes; it does not re-run checkTvWithDraw, so the
        // click handlers call it afterwards themselves.
        isWeChatSelect = isWeChat;

        if(isWeChat)
        {
            tvWechat.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            tvAlipay.setTextColor(ContextCompat.getColor(getContext(), R.color.gray3));

            tvWechat.setSelected(true);
            tvAlipay.setSelected(false);

            llWechat.setVisibility(View.VISIBLE);
            llAlipay.setVisibility(View.GONE);
        }
        else
        {
            tvWechat.setTextColor(ContextCompat.getColor(getContext(), R.color.gray3));
            tvAlipay.setTextColor(ContextCompat.getColor(getContext(), R.color.red));

            tvWechat.setSelected(false);
            tvAlipay.setSelected(true);

            llWechat.setVisibility(View.GONE);
            llAlipay.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public WithDrawListPresenter createPresenter() {
        // The view is attached before the presenter is returned, so the presenter already has the
        // view when the base class first uses it.
        WithDrawListPresenter withDrawListPresenter = new WithDrawListPresenter();
        withDrawListPresenter.attachView(this);
        return withDrawListPresenter;
    }

    @Override
    protected void doConvert(BaseViewHolder baseViewHolder, HttpWithDrawModel httpInComeList, int i) {

        // Type 0 fills the month heading and type 1 a withdrawal entry; any other type leaves the
        // row untouched.
        switch (baseViewHolder.getItemViewType()) {
            case 0://月
                TextView tvMonth = (TextView) baseViewHolder.getView(R.id.tv_month);
                tvMonth.setText(httpInComeList.getM());
                break;
            case 1://内容
                TextView tvAccountName = (TextView) baseViewHolder.getView(R.id.tv_account_name);
                TextView tvDay = (TextView) baseViewHolder.getView(R.id.tv_day);
                TextView tvWeek = (TextView) baseViewHolder.getView(R.id.tv_week);
                TextView tvStatus = (TextView) baseViewHolder.getView(R.id.tv_status);
                StwTextView tvMoney = (StwTextView) baseViewHolder.getView(R.id.tv_money);
                tvWeek.setText(httpInComeList.getDay());
                tvDay.setText(httpInComeList.getMd());

                String mAssetName = "";
                String assetName = "";
                // 0:wechat，1:alipay
                if(httpInComeList.getAction_type().equals("0")){
                    assetName = TextUtils.isEmpty(httpInComeList.getNickname()) ? "" : httpInComeList.getNickname().substring(httpInComeList.getNickname().length() - 1, httpInComeList.getNickname().length());
                    mAssetName = "微信(*" + assetName + ")";
                }else if(httpInComeList.getAction_type().equals("1")){
                    assetName = TextUtils.isEmpty(httpInComeList.getPayee_real_name()) ? "" : httpInComeList.getPayee_real_name().substring(httpInComeList.getPayee_real_name().length() - 1, httpInComeList.getPayee_real_name().length());
                    mAssetName = "支付宝(*" + assetName + ")";
                }
                tvAccountName.setText("提现至" + mAssetName);
                tvMoney.setNormalRMBText(Pub.getStringTwoZero(httpInComeList.getAmount()));
                // 提现状态
                String status = "";
                // Codes 1 and 2 both show the processing text in yellow, 3 success in green, 4 and
                // 5 failure in red; any other code leaves the text empty and the colour as it was.
                int statusCode = Pub.GetInt(httpInComeList.getStatus());
                switch (statusCode)
                {
                    case 1:
                        status = getResString(R.string.tip_with_draw_deal_with_in);
                        tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow1));
                        break;
                    case 2:
                        status = getResString(R.string.tip_with_draw_deal_with_in);
                        tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.yellow1));
                        break;
                    case 3:
                        status = getResString(R.string.tip_with_draw_success);
                        tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.green1));
                        break;
                    case 4:
                        status = getResString(R.string.tip_with_draw_fail);
                        tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        break;
                    case 5:
                        status = getResString(R.string.tip_with_draw_fail);
                        tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                        break;

                }
                tvStatus.setText(status);
                break;
        }
    }

    /**
     * 输入框输入含小数点的处理
     *
     * @param et
     * @param s
     * @param count
     */
    private void textChange(EditText et, CharSequence s, int count)
    {
        // 1、含有小数点，且输入位数过多
        if (s.toString().contains(".")) {
            // 小数点后限制在2位
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                // Keeps at most two decimals, for example "12.345" has indexOf(".") 2 and 6 - 1 -
                // 2 = 3 > 2, so it is cut to subSequence(0, 5), "12.34"; s is reassigned so the
                // later checks see the cut text.
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                et.setText(s);
                // 光标移到最后
                et.setSelection(s.length());
            }
        }

        // 2、第一个字符是"."
        if ( s.toString().trim().equals(".")) {
            // A lone "." becomes "0." and the cursor goes after the dot, at index 2.
            s = "0" + s;
            et.setText(s);
            // 光标后移一位
            et.setSelection(2);
        }

        // 3、第一个字符是0,第二个字符不是"."
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            // A leading zero may only be followed by a dot, so "05" is cut back to "0" while "0.5"
            // is kept.
            if (!s.toString().substring(1, 2).equals(".")) {
                et.setText(s.subSequence(0, 1));
                et.setSelection(1);
                return;
            }
        }

    }

    //------- WITH DRAW LIST VIEW--------------------
    @Override
    public void setTotalCount(String all_count) {
        // The total text goes straight to the view without parsing or formatting here.
        tvWithdrawAllMoney.setNormalRMBText( all_count);
    }

    @Override
    public void setIncomeAll(HttpInComeAll income_all) {
        // A null reply or empty balance is ignored, leaving both the cached balance and the
        // displayed amount unchanged.
        if (income_all != null && !TextUtils.isEmpty(income_all.getUsable_balance())) {
            mLeftWithDrawMoney = income_all.getUsable_balance();
            tvLeftMoney.setNormalRMBText(income_all.getUsable_balance());
        }
    }

    @Override
    public void setAlpayModel(DefaultAlipayModel alp) {
        // Setting text fires the Alipay watchers, which cache the account and name and re-check
        // the submit button even though the fields are then locked; the name is filled whether or
        // not an account came back, but only a non-empty account locks the fields.
        if (alp != null) {
            if (!TextUtils.isEmpty(alp.getTo_account())) {
                etAlipayAccount.setText(alp.getTo_account());
                tvAlipayEdit.setVisibility(View.VISIBLE);
                setEtEditAble(etAlipayAccount, false);
                setEtEditAble(etAlipayName, false);
                isAlipayEdit = false;
            }
            if (!TextUtils.isEmpty(alp.getPayee_real_name())){
                etAlipayName.setText(alp.getPayee_real_name());
            }
        }
    }

    @Override
    public void setNickname(String nickname) {
        // An empty nickname keeps whatever the WeChat account label already shows.
        if(!TextUtils.isEmpty(nickname)){
            tvWechatAccount.setText(nickname);
        }
    }
}
