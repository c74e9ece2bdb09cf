/*
 * Shows the user's income summary above a paged list of bill entries, with an income tab and a
 * cost tab. setHeadView builds the header holding the IncomeView and two tab indicators. Tapping a
 * tab sets mMoneyType and asks MyIncomePresent for that tab's list, whose pages return through
 * setList or addList into the adapter. The summary is requested in init and again after a
 * withdrawal-success event, and arrives through setTopInfo. The adapter reads mMoneyType on every
 * bind and click, so each row is drawn for the tab that is current at that moment.
 */
package com.raltevia.eshop.vp.me.imcome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragmentActivity;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.income.HttpInCome;
import com.raltevia.eshop.m.http.income.HttpInComeAll;
import com.raltevia.eshop.ui.MonthTextView;
import com.raltevia.eshop.ui.imagelist.ImgRecycleView;
import com.raltevia.eshop.ui.stw.CommonTabIndicator;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.common.ActionType;
import com.raltevia.eshop.vp.me.withdraw.WithDrawListActivity;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MyIncomeActivity extends StwMvpListFragmentActivity<HttpInCome, MyIncomeView, MyIncomePresent> implements MyIncomeView {

    private static final int Item_LayoutID = R.layout.activity_income_item;
    private static final int HEAD_ITEM = R.layout.activity_income_head_layout;

    /**
     * Tab tags. getInComeDetail also sends them as the type parameter of the bill-list request.
     */
    public static final String TYPE_INCOME = "0";
    public static final String TYPE_COST = "1";

    /**
     * Compared against status, product ids and action types in the row handlers. REFUND and
     * COUNT_DETAIL_TAG both hold "1" but are used in different checks.
     */
    private static final String ZIRO = "0";
    private static final String COUNT_DETAIL_TAG = "1";
    private static final String JIHEBI = "28";
    private static final String JIHEBI1 = "42";
    private static final String JIHEBI2 = "43";
    private static final String REFUND = "1";
    private static final String PART_REFUND = "2";

    public static final String PARTENER = "2";

    /**
     * Current tab; it starts as income and only setCurrentTabByTag changes it.
     */
    private String mMoneyType = TYPE_INCOME;

    IncomeView income_view;

    CommonTabIndicator indicatorInCome;
    CommonTabIndicator indicatorCost;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        MobclickAgent.onEvent(getContext(), "");
        // The empty-state views are null-checked before use.
        if (mEmptyDesc != null) {
            mEmptyDesc.setText("您还没有收入支出消息~~");
        }
        if (mEmptyImageView != null) {
            mEmptyView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            showNormalImage(R.drawable.pic_default_noearning_xh, mEmptyImageView);
        }
        // Only the summary is requested here; the list requests come from the tab taps and
        // onRefresh.
        getPresenter().getIncome();
    }

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_myIncomeActivity);
    }

    @Override
    protected View setHeadView() {
        // Inflated without a parent, so no layout params come from a container.
        View rootView = LayoutInflater.from(MyIncomeActivity.this).inflate(HEAD_ITEM, null, false);
        indicatorInCome = (CommonTabIndicator) rootView.findViewById(R.id.indicator_income);
        indicatorCost = (CommonTabIndicator) rootView.findViewById(R.id.indicator_cost);
        income_view = (IncomeView) rootView.findViewById(R.id.income_view);

        indicatorInCome.setTextSize(16f);
        indicatorCost.setTextSize(16f);

        // Each tab handler sets the tab first, so mMoneyType already holds the new type when it is
        // passed to getInComeDetail.
        indicatorInCome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTabByTag(TYPE_INCOME);
                getPresenter().getInComeDetail(mMoneyType);
            }
        });
        indicatorCost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTabByTag(TYPE_COST);
                getPresenter().getInComeDetail(mMoneyType);
            }
        });
        // Routes IncomeView's withdrawal tap to getMvpView(), whose stwEvent handles
        // ActionType.WITH_DRAW.
        income_view.setStwMvpView(getMvpView());
        initIndicator();
        // Selects the income tab and sets mMoneyType without sending any request.
        setCurrentTabByTag(TYPE_INCOME);
        return rootView;
    }

    @Override
    protected void InitDefaultAdapt() {
        // Holders are recycled, so each bind first resets the refund badge, the avatar strip and
        // the text colours. Without this reset, a row that once showed refund styling would keep
        // it.
        adapter = new MoreRecyclerAdapter<HttpInCome, ViewHolder>(MyIncomeActivity.this, Item_LayoutID) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                final HttpInCome httpInCome = mListData.get(position);
                //先初始化 再去修改
                ((TextView) holder.getView(R.id.activity_income_item_refund)).setVisibility(View.GONE);
                ((ImgRecycleView) holder.getView(R.id.header_recyclerView)).setVisibility(View.VISIBLE);
                ((StwTextView) holder.getView(R.id.income_frozen_jhb)).setTextColor(Pub.color_font_stw_main_arg);
                ((TextView) holder.getView(R.id.income_message)).setTextColor(Pub.color_font_stw_title_arg);

                // A status of REFUND ("1") or PART_REFUND ("2") shows the badge with grey text;
                // any other status keeps the defaults set above.
                if (Pub.IsStringExists(httpInCome.getStatus()) && TextUtils.equals(httpInCome.getStatus(), REFUND)) {
                    //全部退款
                    ((TextView) holder.getView(R.id.activity_income_item_refund)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.activity_income_item_refund)).setText("退款");
                    ((StwTextView) holder.getView(R.id.income_frozen_jhb)).setTextColor(Pub.color_font_stw_gray2_arg);
                    ((TextView) holder.getView(R.id.income_message)).setTextColor(Pub.color_font_stw_gray2_arg);
                } else if (Pub.IsStringExists(httpInCome.getStatus()) && TextUtils.equals(httpInCome.getStatus(), PART_REFUND)) {
                    //部分退款
                    ((TextView) holder.getView(R.id.activity_income_item_refund)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.activity_income_item_refund)).setText("部分退款");
                    ((StwTextView) holder.getView(R.id.income_frozen_jhb)).setTextColor(Pub.color_font_stw_gray2_arg);
                    ((TextView) holder.getView(R.id.income_message)).setTextColor(Pub.color_font_stw_gray2_arg);
                }

                // The rebate avatars are still loaded further down, but on the cost tab they stay
                // hidden.
                if (TextUtils.equals(mMoneyType, TYPE_COST)) {//如果是支出，需要把旁边的标记去掉
                    ((ImgRecycleView) holder.getView(R.id.header_recyclerView)).setVisibility(View.GONE);
                }

                ((TextView) holder.getView(R.id.income_message)).setText(Pub.IsStringEmpty(httpInCome.getMessage()) ? "" : httpInCome.getMessage());
                ((TextView) holder.getView(R.id.income_created_at)).setText(httpInCome.getCreated_at());
                ((MonthTextView) holder.getView(R.id.income_mouth)).setText(httpInCome.getM());
                ((ImageView) holder.getView(R.id.income_image)).setOnClickListener(new View.OnClickListener() {
                    // An image tap opens product detail only when all of these hold: the row is on
                    // the income tab, its action type is set and lies outside 54–89 and 102–105,
                    // that type is not JIHEBI, and its product id is present and neither "1" nor
                    // "0". Example: type "60" stops at the first range check, while type "30" with
                    // product id "15" on the income tab opens the product.
                    @Override
                    public void onClick(View v) {
                        //部分类型不跳转商品详情
                        if (Pub.IsStringEmpty(httpInCome.getAction_type()))
                            return;
                        int type = Pub.GetInt(httpInCome.getAction_type(), 0);
                        if (type >= 54 && type < 90) {
                            return;
                        }
                        if (type >= 102 && type < 106) {
                            return;
                        }
                        if (TextUtils.equals(mMoneyType, TYPE_COST))
                            return;

                        if (!TextUtils.equals(httpInCome.getProduct_id(), REFUND) && Pub.IsStringExists(httpInCome.getProduct_id())  && !TextUtils.equals(httpInCome.getAction_type(),JIHEBI) && !TextUtils.equals(httpInCome.getProduct_id(),ZIRO))
                            StwActivityChangeUtil.goToProductDetailActivity(MyIncomeActivity.this,httpInCome.getProduct_id());
                    }
                });

                // Income amounts get a leading "+", and cost amounts are shown as received. An
                // empty amount shows "0" with no sign on either tab.
                if (TextUtils.equals(mMoneyType, TYPE_INCOME)) {
                    ((StwTextView) holder.getView(R.id.income_frozen_jhb)).setText(Pub.IsStringEmpty(httpInCome.getAmount()) ? "0" : "+" + httpInCome.getAmount());
                } else {
                    ((StwTextView) holder.getView(R.id.income_frozen_jhb)).setText(Pub.IsStringEmpty(httpInCome.getAmount()) ? "0" : httpInCome.getAmount());
                }

                // The month label shows only on the first row of each run of equal getMonth
                // values, although its text comes from getM. For months A, A, B, rows 0 and 2 show
                // the label. The divider income_view shows at the start of each group except row
                // 0.
                if (position != 0 && (position < 0 || TextUtils.equals(httpInCome.getMonth(), mListData.get(position - 1).getMonth()))) {
                    holder.getView(R.id.income_view).setVisibility(View.GONE);
                    ((MonthTextView) holder.getView(R.id.income_mouth)).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.income_view).setVisibility(View.VISIBLE);
                    ((MonthTextView) holder.getView(R.id.income_mouth)).setVisibility(View.VISIBLE);
                    if (position == 0) {
                        holder.getView(R.id.income_view).setVisibility(View.GONE);
                    }
                }
                // Rows whose action type is JIHEBI, JIHEBI1 or JIHEBI2 fall back to
                // pic_default_recharge_xh if the image fails to load; the other rows use the plain
                // loader.
                if (TextUtils.equals(httpInCome.getAction_type(), JIHEBI) || TextUtils.equals(httpInCome.getAction_type(), JIHEBI1)|| TextUtils.equals(httpInCome.getAction_type(), JIHEBI2))
                    GlideHelp.ShowImageWithFailImage(httpInCome.getImage(), (ImageView) holder.getView(R.id.income_image), R.drawable.pic_default_recharge_xh);
                else {
                    GlideHelp.ShowImage(MyIncomeActivity.this, httpInCome.getImage(), (ImageView) holder.getView(R.id.income_image));
                }
                ((ImgRecycleView) holder.getView(R.id.header_recyclerView)).initView(MyIncomeActivity.this, getPresenter().getStrList(httpInCome.getRebate()));


                //列表显示点击跳转
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    // A row tap on either tab opens message details for the entry's id with
                    // COUNT_DETAIL_TAG. Nothing happens when the action type is empty, lies in
                    // 54–89 or 102–105, or is 200 and above. Example: "150" opens details, and
                    // "200" does nothing.
                    @Override
                    public void onClick(View v) {
                        if (Pub.IsStringEmpty(httpInCome.getAction_type()))
                            return;
                        int type = Pub.GetInt(httpInCome.getAction_type(), 0);
                        if (type >= 54 && type < 90) {
                            return;
                        }
                        if (type >= 102 && type < 106) {
                            return;
                        }
                        if (type >= 200) {
                            return;
                        }
                        StwActivityChangeUtil.toMessageDetailsActivity(MyIncomeActivity.this, httpInCome.getId(), "", COUNT_DETAIL_TAG);
                    }

                });
            }
        };
    }

    @Override
    public MyIncomePresent createPresenter() {

        return new MyIncomePresent(MyIncomeActivity.this);
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    public void stwEvent(int event_id, String msg) {
        switch (event_id) {
            case ActionType.WITH_DRAW:
                // Withdrawal needs a bound phone; with an empty phone the user is sent to bind one
                // first. Any other event id is ignored.
                if (TextUtils.isEmpty(Config.getCurrCustomer().getPhone())) {
                    StwActivityChangeUtil.toBindPhone(getMvpView());
                } else {
                    WithDrawListActivity.show(getContext());
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads the list for the current tab only; the summary is not fetched again here.
        getPresenter().getInComeDetail(mMoneyType);
    }

    @Override
    public void onEventPosting(Event event) {
        super.onEventPosting(event);
        // A successful withdrawal changes the balances, so only the summary is fetched again.
        if (event._id == R.id.event_with_draw_success) {
            getPresenter().getIncome();
        }
    }

    @Override
    public void setList(List<HttpInCome> incomes) {
        // The base class is called before the adapter receives the same list.
        super.setList(incomes);
        adapter.putList(incomes);
    }

    @Override
    public void addList(List<HttpInCome> incomes) {
        super.addList(incomes);
        adapter.addList(incomes);
    }

    @Override
    public void NoticeNoMoreData() {
        super.NoticeNoMoreData();
        setNotice("加载完毕！");
    }

    @Override
    public void setTopInfo(HttpInComeAll httpInComeAll) {
        income_view.setIncomeModel(httpInComeAll);
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.fragment_income_layout;
    }

    @Override
    protected void onDestroy() {
        // income_view stays null if setHeadView never ran, hence the check before stopping the
        // animation.
        if (income_view != null) {
            income_view.cancelAnim();
        }
        super.onDestroy();
    }

    /**
     * Clears focus on both tabs, then focuses exactly one and sets mMoneyType to match. Any tag
     * other than TYPE_COST falls to income: "1" gives index 2 and the cost tab, while "5" leaves
     * index at -1 and selects income.
     */
    private void setCurrentTabByTag(String tag) {
        int index = -1;
        indicatorInCome.setNormalColorFocus(false);
        indicatorCost.setNormalColorFocus(false);
        switch (tag) {
            case TYPE_INCOME:
                index = 1;
                break;
            case TYPE_COST:
                index = 2;
                break;
        }
        if (index != 2) {
            indicatorInCome.setNormalColorFocus(true);
            mMoneyType = TYPE_INCOME;
        } else {
            indicatorCost.setNormalColorFocus(true);
            mMoneyType = TYPE_COST;
        }
    }

    private void initIndicator() {
        indicatorInCome.setTabTip(getResString(R.string.tip_my_income_tab_income));
        indicatorCost.setTabTip(getResString(R.string.tip_my_income_tab_count));
    }

}
