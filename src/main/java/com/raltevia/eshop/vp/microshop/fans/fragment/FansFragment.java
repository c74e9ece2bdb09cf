/*
 * Shows one list of fans, either valid (type 1) or lost (type 2), with the type read from the
 * fragment arguments. The type chooses the presenter call on refresh, the adapter, and whether a
 * yellow header line is shown. Each loaded page passes through refreshData, which keys every fan
 * by the month and day of become_time and inserts a header entry before each run of equal keys.
 * setList and addList then hand the result to the adapter, which draws entries without a customer
 * id as headers.
 */
package com.raltevia.eshop.vp.microshop.fans.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.m.http.httpreturn.StwPageT;
import com.raltevia.eshop.m.http.microshop.HttpFansLog;
import com.raltevia.eshop.vp.microshop.fans.adapter.FansFlowAdapter;
import com.raltevia.eshop.vp.microshop.fans.adapter.FansValidAdapter;
import com.raltevia.eshop.vp.microshop.fans.presenter.FansPresenter;
import com.raltevia.eshop.vp.microshop.fans.presenter.FansView;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.tools.ui.ScreenUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FansFragment extends StwMvpListFragment<NullModel, FansView, FansPresenter> implements FansView {

    /**
     * Values match the types that FansManagerActivity passes to newInstance.
     */
    final int validFans = 1;
    final int flowFans = 2;
    /**
     * These equal the view types the adapters return for header and fan rows, and ITEM_TYPE_GROUP
     * is also passed as the adapters' rule argument.
     */
    public static final int ITEM_TYPE_GROUP = 0;
    public static final int ITEM_TYPE_CHILD = 1;
    private int type = validFans;
    protected TextView tvAllVisitorNum;

    /**
     * Stores the type in the arguments; setViewFragmentLayoutId reads it back.
     */
    public static FansFragment newInstance(int type) {
        FansFragment fragment = new FansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Only lost fans get a header: a yellow, screen-wide text line whose TextView is kept so that
     * refreshData can set its text. Valid fans return null.
     */
    @Override
    protected View setHeadView() {
        switch (type) {
            case flowFans:
                View no_order_head = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.item_textview, null, false);
                no_order_head.setBackgroundColor(getResources().getColor(R.color.stw_bg_yellow));
                tvAllVisitorNum = (TextView) no_order_head.findViewById(R.id.text);
                TextView tv = tvAllVisitorNum;
                tv.getLayoutParams().width = ScreenUtils.getScreenWidth(getHoldingActivity());

                tv.setTextColor(getResources().getColor(R.color.stw_yellow5));
                return no_order_head;
        }
        return null;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        switch (type) {
            case validFans:
                getPresenter().getValidFans();
                break;
            case flowFans:
                getPresenter().getFlowFans();
                break;
        }
    }

    /**
     * For lost fans the header text is set on every load, which relies on setHeadView having
     * already inflated it.
     */
    @Override
    public List<HttpFansLog> refreshData(StwRetT<HttpFansPage> t) {
        switch (type) {
            case validFans:
                break;
            case flowFans:
                tvAllVisitorNum.setText(getString(R.string.fans_lost_detail));
                break;
        }
        List<HttpFansLog> lList = t.getData().getList();
        List<HttpFansLog> childList = new ArrayList<>();
        // insert a date group header whenever the date key changes, continuing from the last loaded item
        for (int i1 = 0; i1 < lList.size(); i1++) {
            // A candidate header is made for every fan, with no customer id so the adapter draws
            // it as a header. It carries the fan's key, or no key when become_time is missing.
            HttpFansLog fansLog = new HttpFansLog();
            if (lList.get(i1) != null && !TextUtils.isEmpty(lList.get(i1).getBecome_time())) {
                fansLog.setKey(getKey(lList.get(i1).getBecome_time()));
                lList.get(i1).setKey(getKey(lList.get(i1).getBecome_time()));
            }
            HttpFansLog tempLog = null;
            // The first fan of a page is compared with the last row already in the adapter, so a
            // page that continues the same day adds no second header.
            if (i1 == 0 && adapter != null && adapter.getItemCount() > 0) {
                tempLog = (HttpFansLog) adapter.getItem(adapter.getItemCount() - 1);
            }
            // Otherwise the previous fan of this page is used for comparison; with an empty
            // adapter the first fan has nothing to compare with and always gets a header.
            if (tempLog == null && i1 > 0) {
                tempLog = lList.get(i1 - 1);
            }
            // Example: keys A, A, B give header A, fan, fan, header B, fan. If the adapter already
            // ends with an A row, the same page gives fan, fan, header B, fan.
            if (tempLog == null || !TextUtils.equals(tempLog.getKey(), lList.get(i1).getKey())) {
                childList.add(fansLog);
            }
            childList.add(lList.get(i1));
        }
        return childList;
    }

    /**
     * Returns the two-digit month and day joined by a dash. A time that does not parse prints its
     * stack trace and yields an empty key.
     */
    private String getKey(String time) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date date = null;
        try {
            date = inputFormat.parse(time);
            SimpleDateFormat monthRed = new SimpleDateFormat("MM");
            String monthS = monthRed.format(date);
            SimpleDateFormat dateRed = new SimpleDateFormat("dd");
            String dateS = dateRed.format(date);
            return monthS + "-" + dateS;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (mEmptyImageView != null)
            showNormalImage(R.drawable.pic_default_noorder_xh, mEmptyImageView);
        if (mEmptyDesc != null)
            mEmptyDesc.setText("暂没有数据");
    }


    @NonNull
    @Override
    public FansPresenter createPresenter() {
        return new FansPresenter();
    }


    /**
     * Picks the adapter by type after the base setup.
     */
    @Override
    protected void InitDefaultAdapt() {
        super.InitDefaultAdapt();
        switch (type) {
            case validFans:
                adapter = new FansValidAdapter(getHoldingActivity(), ITEM_TYPE_GROUP);
                break;
            case flowFans:
                adapter = new FansFlowAdapter(getHoldingActivity(), ITEM_TYPE_GROUP);
                break;
        }
    }

    /**
     * Both list callbacks pass the rows straight on to the adapter once the base class has handled
     * them.
     */
    @Override
    public void setList(List list) {
        super.setList(list);
        adapter.putList(list);

    }

    @Override
    public void addList(List list) {
        super.addList(list);
        adapter.addList(list);
    }

    /**
     * type is assigned only here, so until this runs, setHeadView, onRefresh and InitDefaultAdapt
     * see the default validFans; missing arguments also leave that default.
     */
    @Override
    protected int setViewFragmentLayoutId() {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        return R.layout.fragment_common_notitle_hasrefresh;
    }

    /**
     * Fans page result that adds a today_uv field to the base page.
     */
    public static class HttpFansPage extends StwPageT<HttpFansLog> {
        private String today_uv;

        public HttpFansPage() {
        }

        public HttpFansPage(int page, int page_size, int total, int page_count, boolean has_next, List<HttpFansLog> list, String today_uv) {
            super(page, page_size, total, page_count, has_next, list);
            this.today_uv = today_uv;
        }

        @Override
        public String toString() {
            return "HttpFansPage{" +
                    "today_uv='" + today_uv + '\'' +
                    '}';
        }

        /**
         * Reports "0" when today_uv is null or empty.
         */
        public String getToday_uv() {
            if (TextUtils.isEmpty(today_uv))
                return "0";
            return today_uv;
        }

        public void setToday_uv(String today_uv) {
            this.today_uv = today_uv;
        }
    }
}
