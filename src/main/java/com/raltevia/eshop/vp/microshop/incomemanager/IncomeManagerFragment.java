/*
 * Income screen built on a refreshable list. A header view shows the totals: total, not yet
 * credited, today and this month. Below it, rows list profit records grouped by month. Each
 * refresh asks the presenter for both the totals and the record list. The presenter answers
 * through setProfit for the header, and through setList or addList, which feed the adapter.
 * setProfit writes to the header fields cached in setHeadView, so the header must be built before
 * any totals arrive.
 */
package com.raltevia.eshop.vp.microshop.incomemanager;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.http.microshop.HttpIncomeManager;
import com.raltevia.eshop.m.http.microshop.HttpProfitList;
import com.raltevia.eshop.ui.imagelist.ImgRecycleAdapter;
import com.raltevia.eshop.ui.imagelist.ImgRecycleView;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.library.base.app.Pub;

import java.util.List;

/**
 * 收益管理
 */
public class IncomeManagerFragment extends StwMvpListFragment<HttpProfitList, IncomeManagerView, IncomeManagerPresent> implements IncomeManagerView {
    private static final int HEAD_ITEM = R.layout.fragment_income_manager;
    private static final int ITEM_ID = R.layout.fragment_income_manager_item;
    private static final String TYPE = "0";

    /**
     * Record status codes, as setStatus shows them: "0" is a normal record, "1" a refund and "2" a
     * partial refund.
     */
    private static final String STATUS = "0";
    private static final String STATUS1 = "1";
    private static final String STATUS2 = "2";

    StwTextView total_profit;
    TextView frozen_profit;
    TextView today_total;
    TextView month_total;

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_IncomeManagerFragment);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The empty state is changed only when the base class supplies an empty image. The image
        // is anchored bottom-centre, and the description gets 40 px of bottom padding.
        if (mEmptyImageView != null) {
            mEmptyView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            mEmptyImageView.setImageResource(R.drawable.pic_default_noearning_xh);
            mEmptyDesc.setPadding(0, 0, 0, 40);
        }
    }

    @Override
    protected View setHeadView() {
        View view = LayoutInflater.from(getHoldingActivity()).inflate(HEAD_ITEM, null, false);
        // These four views are kept in fields because setProfit fills them later, outside this
        // method.
        total_profit = (StwTextView) view.findViewById(R.id.total_profit);
        frozen_profit = (TextView) view.findViewById(R.id.frozen_profit);
        today_total = (TextView) view.findViewById(R.id.today_total);
        month_total = (TextView) view.findViewById(R.id.month_total);

        return view;
    }

    @Override
    protected void InitDefaultAdapt() {
        adapter = new MoreRecyclerAdapter<HttpProfitList, ViewHolder>(getHoldingActivity(), ITEM_ID) {
            @Override
            public void onBindDataViewHolder(ViewHolder vh, int position) {
                // Months A, A, B give: row 0 shows A, row 1 hides it, row 2 shows B. getM() is
                // dereferenced, so every record needs a non-null month.
                final HttpProfitList data = mListData.get(position);
                // Show the month header only on the first item of each month
                if (position != 0 && data.getM().equals(mListData.get(position - 1).getM())) {
                    vh.<TextView>getView(R.id.month).setVisibility(View.GONE);
                } else {
                    vh.<TextView>getView(R.id.month).setText(data.getM());
                    vh.<TextView>getView(R.id.month).setVisibility(View.VISIBLE);
                }

                // Visibility and colours are reset on every bind because ViewHolders are recycled.
                // Without this, a grey from a refunded row would stay on a normal row that reuses
                // the holder.
                vh.<LinearLayout>getView(R.id.message_layout).setVisibility(View.VISIBLE);
                vh.<TextView>getView(R.id.desc).setTextColor(Pub.color_font_stw_title_arg);
                vh.<TextView>getView(R.id.profit).setTextColor(Pub.color_font_stw_main_arg);

                GlideHelp.ShowImage(getHoldingActivity(), data.getImage(), vh.<ImageView>getView(R.id.head_img));
                vh.<TextView>getView(R.id.desc).setText(Pub.IsStringExists(data.getMessage()) ? data.getMessage() : "");
                // The amount is frozen_balance with a plus sign, so "12.50" shows as "+12.50". It
                // is blank when the value is missing.
                vh.<TextView>getView(R.id.profit).setText(Pub.IsStringExists(data.getFrozen_balance()) ? String.format("+%s", data.getFrozen_balance()) : "");
                vh.<TextView>getView(R.id.time).setText(Pub.IsStringExists(data.getCreated_at()) ? data.getCreated_at() : "");
                if (Pub.IsStringExists(data.getStatus())) {
                    setStatus(data.getStatus(), vh.<TextView>getView(R.id.status));

                    // Refunds and partial refunds grey out both the description and the amount, on
                    // top of the status label set just above.
                    if (TextUtils.equals(data.getStatus(), STATUS1) || TextUtils.equals(data.getStatus(), STATUS2)) {
                        vh.<TextView>getView(R.id.desc).setTextColor(Pub.color_font_stw_gray2_arg);
                        vh.<TextView>getView(R.id.profit).setTextColor(Pub.color_font_stw_gray2_arg);
                    }
                }
                // getRebate() is called with size() and no null check, so it must return a list.
                // Avatars show only when it has entries. Otherwise the strip is hidden, so a
                // reused holder keeps no old avatars.
                final List<HttpCustomer> customerList = data.getRebate();
                if (customerList.size() > 0) {
                    vh.<ImgRecycleView>getView(R.id.head_image_list).setVisibility(View.VISIBLE);
                    vh.<ImgRecycleView>getView(R.id.head_image_list).initView(getHoldingActivity(), customerList);
                    vh.<ImgRecycleView>getView(R.id.head_image_list).setImageListener(new ImgRecycleAdapter.setOnHeadImageClickListener() {
                        @Override
                        public void onHeadImageClickListener(int position) {
                            // The tap position indexes the customer list captured for this row. A
                            // customer without an id is ignored.
                            HttpCustomer httpCustomer = customerList.get(position);
                            if (Pub.IsStringEmpty(httpCustomer.getCustomer_id())) {
                                return;
                            }
                            StwActivityChangeUtil.toOtherActivity(getHoldingActivity(), httpCustomer.getCustomer_id(), false);
                        }
                    });
                } else {
                    vh.<ImgRecycleView>getView(R.id.head_image_list).setVisibility(View.GONE);
                }
            }
        };
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_common_hastitle_hasfresh;
    }

    @Override
    public void setProfit(HttpIncomeManager httpIncomeManager) {
        // A null result leaves the header exactly as it was.
        if (httpIncomeManager == null) {
            return;
        }
        total_profit.setRMBText(httpIncomeManager.getTotal_profit());
        // The not-yet-credited amount is labelled "未入账：", so "5.00" shows as "未入账：5.00". Missing
        // today and month values show as "0".
        frozen_profit.setText(Pub.IsStringExists(httpIncomeManager.getFrozen_profit()) ? String.format("未入账：%s", httpIncomeManager.getFrozen_profit()) : "");
        today_total.setText(Pub.IsStringExists(httpIncomeManager.getToday_profit()) ? httpIncomeManager.getToday_profit() : "0");
        month_total.setText(Pub.IsStringExists(httpIncomeManager.getMonth_profit()) ? httpIncomeManager.getMonth_profit() : "0");
    }

    @NonNull
    @Override
    public IncomeManagerPresent createPresenter() {
        return new IncomeManagerPresent(this);
    }

    @Override
    public void setList(List<HttpProfitList> list) {
        // setList replaces the adapter's rows with a fresh page, while addList below appends a
        // further page.
        super.setList(list);
        adapter.putList(list);
    }

    @Override
    public void addList(List<HttpProfitList> list) {
        super.addList(list);
        adapter.addList(list);
    }

    @Override
    public void onRefresh() {
        // The two requests run independently, so totals and records may arrive in either order.
        super.onRefresh();

        getPresenter().getStoreProfit();
        getPresenter().getDetailList();

    }

    /**
     * Maps a status code to a label and colour. Codes other than "0", "1" and "2" leave the view
     * as it was.
     */
    private void setStatus(String status, TextView tv) {
        switch (status) {
            case STATUS:
                tv.setText("");
                tv.setTextColor(Pub.color_font_stw_main_arg);
                break;
            case STATUS1:
                tv.setText("退款");
                tv.setTextColor(getResources().getColor(R.color.gray2));
                break;
            case STATUS2:
                tv.setText("部分退款");
                tv.setTextColor(getResources().getColor(R.color.gray2));
                break;
        }
    }
}
