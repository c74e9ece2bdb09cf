/*
 * Withdrawal screen. A header holds the income summary, an amount field and a submit button, and a
 * refreshable list of past withdrawals sits below it. init reads the role and store id from the
 * intent and asks WithDrawPresent for income totals, which setIncomeAll shows in IncomeView. The
 * button checks the typed amount against the usable-balance text in IncomeView, against
 * MAX_WITH_DRAW and against BASE_WITH_DRAW before calling withDraw. A successful withdrawal
 * reloads the income, refreshes the list and posts an app event. isLoadMoreData, set by onRefresh
 * and onLoadMore, decides whether an empty result switches the header to its empty state.
 */
package com.raltevia.eshop.vp.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragmentActivity;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.income.HttpInComeAll;
import com.raltevia.eshop.m.http.income.HttpWithDraw;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.me.imcome.IncomeView;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.app.NetUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WithDrawActivity extends StwMvpListFragmentActivity<HttpWithDraw,WithDrawView , WithDrawPresent> implements WithDrawView {
    private static final int HEAD_ID = R.layout.activity_with_draw_head;
    private static final int ITEM_ID = R.layout.activity_with_draw_item;
    /**
     * Status code whose label is drawn in red in the list; its value equals
     * WithDrawPresent.APPLY_ID.
     */
    private static final String STATE_WITH_DRAW = "1";//提现状态
    /**
     * Passed as the second argument to every Pub.GetDouble call on this screen.
     */
    private static final double BASE = 0;//基数
    /**
     * A float literal widened to double; the value 50000 is exact in both types.
     */
    private static final double MAX_WITH_DRAW = 50000.00f;//提现的最大数值
    private static final double BASE_WITH_DRAW = Pub.MIN__WITH_DRAW;//最低提现额

    /**
     * Filled by setHeadView and used by the list and income callbacks, so setHeadView must run
     * before those callbacks.
     */
    TextView amount,no_message;
    IncomeView income_view;
    EditText money;
    LinearLayout with_draw_history;
    ImageView no_message_image;

    /**
     * Both keep their empty values when the intent has no extras, which also makes onRefresh skip
     * loading the list.
     */
    private String role = "";
    private String storeId = "";

    /**
     * 是否为加载更多
     */
    private boolean isLoadMoreData = false;

    /**
     * Supplies the title text to the base activity.
     */
    @Override
    public String setAppTitle() {
        return getResString(R.string.title_withDrawActivity);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Logs an analytics page event before the extras are read, so it fires even when the
        // intent carries no extras.
        MobclickAgent.onEvent(getContext(),"I_withdraw_page");
        Bundle bundle = this.getIntent().getExtras();
        // Without extras, init returns before the income request, so the header stays without
        // income data.
        if (bundle == null) return;
        if (bundle.containsKey("role")) {
            role = bundle.getString("role");
        }
        // The income request below runs with whatever role and store id were found, empty strings
        // included.
        if (bundle.containsKey("storeId")){
            storeId = bundle.getString("storeId");
        }
        /**
         * 提现信息统计
         */
        getPresenter().getIncomeAll(role,storeId);

    }
    /**
     * Inflates the header and wires the amount field and the submit button. The fields set here
     * are read by later callbacks.
     */
    @Override
    protected View setHeadView() {
        View  headView = LayoutInflater.from(this).inflate(R.layout.activity_with_draw_head,null,false);
        income_view  = (IncomeView)headView.findViewById(R.id.income_view);
        // Gives IncomeView the screen's MVP view so it can make its own calls through it.
        income_view.setStwMvpView((StwMvpView) getMvpView());
        // The withdrawal entry inside IncomeView is hidden because this screen has its own amount
        // field and button.
        income_view.setWithdrawalVisibility(View.GONE);
        amount  = (TextView)headView.findViewById(R.id.activity_with_draw_item_total_amount);//提现总额度

        /**
         * 该布局包括提现历史和无提现历史两个布局
         */
        with_draw_history  =(LinearLayout) headView.findViewById(R.id.with_draw_history_layout);
        no_message           =(TextView)headView.findViewById(R.id.with_draw_no_message_hint);//空数据提示文字
        no_message_image      =(ImageView)headView.findViewById(R.id.with_draw_no_message_image);
        //隐藏列表的一个头部信息
        LinearLayout headLayout =(LinearLayout)headView.findViewById(R.id.activity_my_goods_head_layout);
        // This part of the shared head layout is not used on this screen.
        headLayout.setVisibility(View.GONE);

        TextView button  = (TextView)headView.findViewById(R.id.activity_width_draw_head_button);//提现按钮
        money  = (EditText)headView.findViewById(R.id.activity_with_draw_head_money);
        no_message.setText(getResString(R.string.empty_data_with_draw_hint));

        /**
         * 监听Text的变化，修改按钮状态，提供用户体验
         */
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The button is disabled and dimmed only when the text is neither a number nor an
            // effective number and is also empty. Any other invalid text leaves the button as it
            // was, and valid text enables it at full opacity.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!Pub.IsNumber(money.getText().toString()) && !Pub.isNumberEffective(money.getText().toString())){
                    if(Pub.IsStringEmpty(money.getText().toString())){
                        button.setEnabled(false);
                        button.setAlpha(0.6f);
                    }
                }else{
                    button.setEnabled(true);
                    button.setAlpha(1.0f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The checks run in order, and the first that matches shows a dialog or submits the
        // request.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a second tap that comes too soon after the first, so one withdrawal is
                // not sent twice.
                if (Pub.isFastDoubleClick()) return;
                // With no network, a notice is shown and the typed amount is cleared.
                if (!NetUtils.isConnected(getContext())) {
                    setNotice(ResTool.getString(R.string.error_no_intent));
                    money.setText("");
                    return;
                }

                // The balance is read from the text shown in IncomeView. While setIncomeAll has
                // not filled it in, every tap lands in this failure dialog.
                if(!Pub.IsNumber(money.getText().toString()) && !Pub.isNumberEffective(money.getText().toString()) || Pub.IsStringEmpty(income_view.getUsable_balance().getText().toString())){
                    showDialog(getResString(R.string.valid_with_draw_fail),null);
                }else if(Pub.GetDouble(money.getText().toString(),BASE) > Pub.GetDouble(income_view.getUsable_balance().getText().toString(),BASE)){
                    /**
                     * 如果输入金额大于用户余额
                     */
                    if(Pub.GetDouble(money.getText().toString(),BASE) > MAX_WITH_DRAW){
                        /**
                         * 如果输入金额大于最大提现额
                         */
                        showDialog(getString(R.string.with_draw_max)+MAX_WITH_DRAW+ getResString(R.string.tip_with_draw_yuan),new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                money.setText(income_view.getUsable_balance().getText().toString());
                            }
                        });
                    }else if(Pub.GetDouble(income_view.getUsable_balance().getText().toString(),BASE) > MAX_WITH_DRAW){
                        /**
                         * 如果用户余额大于最大提现额
                         */
                        showDialog(getString(R.string.with_draw_max)+MAX_WITH_DRAW+ getResString(R.string.tip_with_draw_yuan),new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                money.setText(MAX_WITH_DRAW+"");
                            }
                        });
                    }else{
                        // Example: balance 100, input 200. Neither value exceeds the cap, so this
                        // dialog shows and OK puts "100" in the field.
                        showDialog("输入金额已超出可提现金额!",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                money.setText(income_view.getUsable_balance().getText().toString());
                            }
                        });
                    }
                }else if(Pub.GetDouble(income_view.getUsable_balance().getText().toString(),BASE) > MAX_WITH_DRAW && Pub.GetDouble(money.getText().toString(),BASE) >MAX_WITH_DRAW){
                    // Reached only when the input does not exceed the balance. Example: balance
                    // 80000, input 60000; OK writes "50000.0", because a double concatenated with
                    // a string keeps its ".0".
                    showDialog(getString(R.string.with_draw_max)+MAX_WITH_DRAW+ getResString(R.string.tip_with_draw_yuan),new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            money.setText(MAX_WITH_DRAW+"");
                        }
                    });
                }else if(Pub.GetDouble(income_view.getUsable_balance().getText().toString(),BASE) >= BASE_WITH_DRAW && Pub.GetDouble(money.getText().toString(),BASE) >= BASE_WITH_DRAW){
                    // Submits only when both the balance and the input reach the minimum; the
                    // amount is sent as the raw field text.
                    getPresenter().withDraw(money.getText().toString(), role, storeId);
                }else{
                    // Covers an input or a balance below BASE_WITH_DRAW.
                    showDialog("提现金额不可少于30元!",null);
                }


            }
        });
        return headView;
    }

    @Override
    protected void InitDefaultAdapt() {
        // Holders are reused, so every view whose state changes is set on each bind, not only when
        // data is present.
        adapter = new MoreRecyclerAdapter<HttpWithDraw, ViewHolder>(this,R.layout.activity_with_draw_item) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                HttpWithDraw withDraw = mListData.get(position);

                // The day label is hidden first and shown again below only if this record has a
                // day, so a reused holder does not keep an old date.
                holder.<TextView>getView(R.id.activity_with_draw_item_day).setVisibility(View.GONE);
                holder.<TextView>getView(R.id.activity_with_draw_item_m).setText(Pub.IsStringEmpty(withDraw.getM())?"":withDraw.getM());

                // Month, amount, md and withdrawal number fall back to an empty string when
                // missing.
                if(!Pub.IsStringEmpty(withDraw.getDay())){
                    holder.<TextView>getView(R.id.activity_with_draw_item_day).setVisibility(View.VISIBLE);
                    holder.<TextView>getView(R.id.activity_with_draw_item_day).setText(withDraw.getDay());
                }
                (holder.<StwTextView>getView(R.id.activity_with_draw_item_amount)).setRMBText(Pub.IsStringEmpty(withDraw.getAmount()) ? "" : withDraw.getAmount());

                (holder.<TextView>getView(R.id.activity_with_draw_item_md)).setText(Pub.IsStringEmpty(withDraw.getMd())?"":withDraw.getMd());
                (holder.<TextView>getView(R.id.activity_with_draw_item_withdraw_no)).setText(Pub.IsStringEmpty(withDraw.getWithdraw_no())?"":withDraw.getWithdraw_no());//流水
                /**
                 * 判断成功还是有问题
                 */
                (holder.<TextView>getView(R.id.activity_with_draw_item_status)).setTextColor(0xffbababa);
                // The status colour is reset to grey just above and turned red only for
                // STATE_WITH_DRAW. A record with an unknown status code gets an empty label from
                // setStatus.
                if(!Pub.IsStringEmpty(withDraw.getStatus()) && TextUtils.equals(STATE_WITH_DRAW,withDraw.getStatus())){
                    (holder.<TextView>getView(R.id.activity_with_draw_item_status)).setTextColor(0xfff43530);
                }
                (holder.<TextView>getView(R.id.activity_with_draw_item_status)).setText(Pub.IsStringEmpty(withDraw.getStatus())?"":setStatus(withDraw.getStatus()));


                // 与上一条同月时隐藏月份标题
                if (position != 0 && (position < 0 || TextUtils.equals(withDraw.getM(),mListData.get(position - 1).getM()))) {
                    // Records after the first that share the previous record's month hide the
                    // month header and show the item's income_view. The first record always shows
                    // its month header.
                    holder.<TextView>getView(R.id.activity_with_draw_item_m).setVisibility(View.GONE);
                    holder.getView(R.id.income_view).setVisibility(View.VISIBLE);

                } else {
                    holder.<TextView>getView(R.id.activity_with_draw_item_m).setVisibility(View.VISIBLE);
                    holder.getView(R.id.income_view).setVisibility(View.GONE);
                }

            }
        };
    }


    @Override
    protected int setViewLayoutId() {
        return R.layout.fragment_common_hastitle_hasfresh;
    }

    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT;
    }

    /**
     * Marks the load as a refresh and reloads the list only when a role was given; without a role
     * only the base refresh runs.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        isLoadMoreData = false;
        if (!Pub.IsStringEmpty(role))
            getPresenter().withDrawList(role);
    }

    @Override
    protected boolean OptionUserPrarentAdapt() {
        return true;
    }

    @Override
    public WithDrawPresent createPresenter() {
        return new WithDrawPresent(this);
    }

    @Override
    protected int setRecyclerType() {
        return 0;
    }

    /**
     * A non-empty first page switches the header from the empty state back to the history state
     * before the adapter is filled.
     */
    @Override
    public void setList(List<HttpWithDraw> data) {
        super.setList(data);
        with_draw_history.setVisibility(View.VISIBLE);
        no_message.setVisibility(View.GONE);
        no_message_image.setVisibility(View.GONE);
        adapter.putList(data);
    }

    /**
     * The empty state is shown only for a refresh. An empty next page leaves the list already
     * shown in place.
     */
    @Override
    public void NoticeEmptyValue(boolean value) {
        super.NoticeEmptyValue(value);
        if(!isLoadMoreData){
            no_message.setVisibility(View.VISIBLE);
            no_message_image.setVisibility(View.VISIBLE);
            with_draw_history.setVisibility(View.GONE);
        }
    }

    @Override
    public void addList(List<HttpWithDraw> data) {
        super.addList(data);
        adapter.addList(data);
    }

    /**
     * 提现成功的刷新动作
     */
    @Override
    public void withDrawSuccess() {
        // Nothing refreshes until the user confirms the success dialog.
        showDialog(getResString(R.string.dialog_with_draw_success), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the input, reloads the balance and reloads the list, so the next checks
                // use the new balance.
                money.setText("");
                getPresenter().getIncomeAll(role,storeId);
                onRefresh();
                // Tells other screens that listen on the event bus that a withdrawal went through.
                EventWrapper.post(Event.create(R.id.event_with_draw_success));
            }
        });
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Set after the base call, so an empty page from this load does not trigger the empty
        // state.
        isLoadMoreData = true;
    }

    /**
     * 获取提现的总的金额
     * @param total_amount
     */
    @Override
    public void setTotalAmount(String total_amount) {
        // Shows "0.0" when the server sends no total.
        amount.setText(Pub.IsStringEmpty(total_amount)?"0.0":total_amount);
    }

    /**
     * The income must be non-null, because its balance is read without a check.
     */
    @Override
    public void setIncomeAll(HttpInComeAll income) {
        income_view.setIncomeModel(income);
        // The hint first shows the raw usable balance.
        money.setHint(String.format("本次最多可提现%s元",income.getUsable_balance()));

        /**
         * 余额超过最大提现额时提示最大值
         */
        if(!Pub.IsStringEmpty(income.getUsable_balance()) && Pub.GetDouble(income.getUsable_balance(),BASE) > 50000.00f){
            // A balance over the cap replaces the hint with the cap, formatted by
            // Pub.getStringTwoZero.
            String str = Pub.getStringTwoZero(String.valueOf(MAX_WITH_DRAW));
            money.setHint(getResString(R.string.valid_with_draw_max_with_str)+str+getResString(R.string.tip_with_draw_yuan));
        }
    }

    /**
     * income_view is null when the header was never inflated, hence the check before stopping its
     * animation.
     */
    @Override
    protected void onDestroy() {
        if (income_view != null)
            income_view.cancelAnim();
        super.onDestroy();
    }


    /**
     * 设置提现的状态值
     * @param flag
     * @return
     */
    public String setStatus(String flag){
        // Maps a status code to its label, from APPLY_ID through REFUSE_ID; any other code yields
        // an empty string.
        String status = "";
        switch (flag){
            case WithDrawPresent.APPLY_ID:
                status = getResString(R.string.tip_with_draw_apply);//申请中
                break;
            case WithDrawPresent.DEAL_ID:
                status = getResString(R.string.tip_with_draw_deal_with);//处理中
                break;
            case WithDrawPresent.SUCCESS_ID:
                status = getResString(R.string.tip_with_draw_success);//提现成功
                break;
            case WithDrawPresent.FAILER_ID:
                status = getResString(R.string.tip_with_draw_fail);//提现失败
                break;
            case WithDrawPresent.REFUSE_ID:
                status = getResString(R.string.tip_with_draw_refuse);//拒绝
                break;
        }
        return status;
    }



    /**
     * A null listener is accepted and is passed straight to DialogModel.
     */
    public void showDialog(String content, DialogInterface.OnClickListener listener){
        ShowDialog(new DialogModel().setMessage(content).setSureClickListen(listener));
    }


}
