/*
 * Shows the shop's fans as a refreshable list grouped by day, under a header line that gives the
 * total and today's new fans. onRefresh requests one page of fan data. refreshData then writes the
 * header and inserts a date marker row before each run of fans from the same day. The presenter
 * delivers the result through setList or addList, depending on isLoadMore. The adapter tells
 * markers from fan rows by whether customer_id is empty, inflates a different layout for each, and
 * lets the user open the address editor for a fan's customer id.
 */
package com.raltevia.eshop.vp.microshop.customermanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.base.common.NullRefreshPresent;
import com.raltevia.eshop.base.common.NullView;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.httpreturn.StwPageT;
import com.raltevia.eshop.m.http.microshop.HttpFansLog;
import com.raltevia.eshop.ui.JHTextView;
import com.raltevia.eshop.vp.me.address.AddressActivity;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.StwErronJson;
import com.raltevia.library.tools.StringUtils;
import com.raltevia.library.tools.ui.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MicroShopFansFragment extends StwMvpListFragment<NullModel, NullView, NullRefreshPresent> implements NullView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Adapter view types: group is a date marker row and child is a fan row;
     * getItemViewResourceByType compares against 0 directly, so group must stay 0.
     */
    protected static final int ITEM_TYPE_GROUP = 0;
    protected static final int ITEM_TYPE_CHILD = 1;

    private String mParam1;
    private String mParam2;

    /**
     * Created in setHeadView and written in refreshData with the total and today's new fans.
     */
    protected TextView tvAllVisitorNum;
    /**
     * The first %s takes the page total and the second takes today's new fans; a total of 25 with
     * an empty today_uv gives 25 and 0.
     */
    static final String VISIT_LOG_FORMAT = "累计粉丝：%s  今日新增粉丝：%s";

    @Override
    protected View setHeadView() {
        // Built from the same one-text layout the date markers use, tinted yellow, stretched to
        // screen width, and handed to the parent as the list header.
        View headView = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.item_textview, null, false);
        headView.setBackgroundColor(getResources().getColor(R.color.stw_bg_yellow));
        tvAllVisitorNum = (TextView) headView.findViewById(R.id.text);
        tvAllVisitorNum.getLayoutParams().width = ScreenUtils.getScreenWidth(getHoldingActivity());
        tvAllVisitorNum.setTextColor(getResources().getColor(R.color.stw_yellow5));
        return headView;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        StwHttpConfig config = new StwHttpConfig();
        // The list flag lets the presenter return the rows through setList or addList according to
        // isLoadMore.
        config.setStwMvpView(this)
                .setUrl("/w2/crm/fans_data")
                .setList(true)
                .setBack(new StwHttpCallBack<StwRetT<HttpFansPage>>(this) {
                    @Override
                    public void onSuccess(StwRetT<HttpFansPage> result) {
                        super.onSuccess(result);
                        // Grouping has to run before the presenter gets the list, because the
                        // marker rows are part of what the adapter receives.
                        List list = refreshData(result);
                        ((NullRefreshPresent) getPresenter()).setSuccessList(list, isLoadMore());

                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        super.onFailed(errMsg);
                    }

                    @Override
                    public void onDataFailed(StwErronJson errorJson) {
                        super.onDataFailed(errorJson);
                    }
                });
        getPresenter().DoHttp(config);
    }

    private List<HttpFansLog> refreshData(StwRetT<HttpFansPage> result) {
        String text = String.format(VISIT_LOG_FORMAT, result.getData().getTotal(), result.getData().getToday_uv());
        // When there are no fans and the list exists, the header views are hidden instead of
        // showing zero counts; INVISIBLE keeps their space. If the list is not yet created, the
        // text is still set.
        if (result.getData().getTotal() > 0 || mRecyclerView == null) {
            tvAllVisitorNum.setText(text);
        } else {
            ArrayList<View> headerViews = mRecyclerView.getHeaderViews();
            if (headerViews != null && headerViews.size() > 0) {
                for (View headerView : headerViews) {
                    headerView.setVisibility(View.INVISIBLE);
                }
            }
        }
        List<HttpFansLog> list = result.getData().getList();
        List<HttpFansLog> tempList = new ArrayList<>();
        //相同日期组成的组
        for (int i = 0; i < list.size(); i++) {
            HttpFansLog temp = new HttpFansLog();
            // Each fan and its marker share a two-part month-day key from getKey; marker rows
            // display this key, and a change in it starts a new group.
            temp.setKey(getKey(list.get(i).getBecome_time()));
            list.get(i).setKey(getKey(list.get(i).getBecome_time()));
            HttpFansLog last = null;
            // For the first row of a page, the comparison is against the adapter's current last
            // item, so a page that continues the day already on screen adds no repeated marker.
            if (i == 0 && adapter != null && adapter.getItemCount() > 0) {
                last = (HttpFansLog) adapter.getItem(adapter.getItemCount() - 1);
            }
            if (last == null && i > 0) {
                last = list.get(i - 1);
            }
            // A marker is added when there is nothing to compare with or the day changes; with an
            // empty adapter and keys A, A, B the result is marker A, fan, fan, marker B, fan.
            if (last == null || !TextUtils.equals(last.getKey(), list.get(i).getKey())) {
                tempList.add(temp);
            }
            tempList.add(list.get(i));
        }
        return tempList;
    }

    /**
     * Parses time and returns its month and day as two digits each, joined by a dash. On
     * ParseException it returns an empty string, so every unparsable time falls into one group
     * whose marker shows no text.
     */
    private String getKey(String time) {
        String pattern = "yyyy-MM-dd hh:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            Date parse = sdf.parse(time);
            String format = new SimpleDateFormat("MM").format(parse);
            format += "-" + new SimpleDateFormat("dd").format(parse);
            return format;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Overrides the title bar colours to the white-on-main-colour scheme.
        mTitleLayout.setTitleTextColor(Pub.color_font_stw_white_arg);
        mTitleLayout.setAppBackground(Pub.color_font_stw_title_main_arg);


        // The empty-state views may be absent from the layout, so each one is set only when
        // present.
        if (mEmptyImageView != null) {
            showNormalImage(R.drawable.pic_default_noorder_xh, mEmptyImageView);
        }
        if (mEmptyDesc != null) {
            mEmptyDesc.setText("暂没有数据");
        }
    }

    @NonNull
    @Override
    public NullRefreshPresent createPresenter() {
        return new NullRefreshPresent();
    }

    @Override
    protected void InitDefaultAdapt() {
        super.InitDefaultAdapt();
        // Layout id 0 because each row's layout comes from getItemViewResourceByType, chosen by
        // view type.
        adapter = new MoreRecyclerAdapter<HttpFansLog, ViewHolder>(getHoldingActivity(), 0) {

            @Override
            public int getItemViewType(int position) {
                // Markers from refreshData only get a key, so they are typed as group rows as long
                // as their customer_id stays empty.
                if (!TextUtils.isEmpty(getItem(position).getCustomer_id())) {
                    return ITEM_TYPE_CHILD;
                } else {
                    return ITEM_TYPE_GROUP;
                }
            }

            @Override
            protected int getItemViewResourceByType(int viewType) {
                if (viewType == 0) {
                    return R.layout.item_textview;
                } else {
                    return R.layout.item_head_with_title_has_right;
                }
            }

            @Override
            public void onBindDataViewHolder(ViewHolder holder, final int position) {
                final HttpFansLog item = getItem(position);
                if (getItemViewType(position) == ITEM_TYPE_GROUP) {
                    TextView tvTime = (TextView) holder.getView(R.id.text);
                    tvTime.setText(item.getKey());
                } else {
                    TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                    tvTitle.setText(item.getNickname());
                    TextView tvTime = (TextView) holder.getView(R.id.tv_times);
                    JHTextView tvAddress = (JHTextView) holder.getView(R.id.tv_address);
                    String orderCount = String.format("累计下单%s次", item.getTotal());
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(orderCount);
                    tvAddress.setVisibility(View.VISIBLE);
                    // Opens the address screen for this fan's customer rather than for the current
                    // user, with from_order set to false.
                    tvAddress.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(MicroShopFansFragment.this.getContext(), "I_shipping_address_edit");
                            Intent intent = new Intent(MicroShopFansFragment.this.getActivity(), AddressActivity.class);
                            intent.putExtra("from_order", false);
                            intent.putExtra("reqCustomerId", item.getCustomer_id());
                            MicroShopFansFragment.this.startActivity(intent);
                        }
                    });

                    String subTitle = "最近一单" + item.getUpdated_at();
                    TextView tvSubTitle = (TextView) holder.getView(R.id.tv_subtitle);
                    tvSubTitle.setText(subTitle);
                    // Hides the subtitle when there is no last-order time, so the prefix never
                    // appears on its own.
                    tvSubTitle.setVisibility(StringUtils.isEmpty(item.getUpdated_at()) ? View.GONE : View.VISIBLE);

                    ImageView headImage = (ImageView) holder.getView(R.id.head_image);
                    GlideHelp.ShowUserHeadImage(MicroShopFansFragment.this, item.getHead_img(), headImage);
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                }
            }
        };
    }

    public static MicroShopFansFragment newInstance() {
        MicroShopFansFragment fragment = new MicroShopFansFragment();
        Bundle args = new Bundle();
        // The arguments bundle is empty, so onCreate finds no param1 or param2 and both fields
        // stay null.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        // Replaces the adapter rows with a fresh first page, date markers included.
        adapter.putList(list);
    }

    @Override
    public void addList(List list) {
        super.addList(list);
        // Appends a further page; the markers built in refreshData come with it.
        adapter.addList(list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int SetLeftIcon() {
        return R.drawable.ic_android_fanhui_bai_xh;
    }

    @Override
    public String setAppTitle() {
        return "粉丝管理";
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_common_hastitle_hasfresh;
    }

    /**
     * Fan page payload extended with today_uv, the count of today's new fans shown in the header.
     */
    static class HttpFansPage extends StwPageT<HttpFansLog> {
        private String today_uv;

        public HttpFansPage(int currentPage, int perPage, int total, int lastPage, boolean isLastPage, List<HttpFansLog> list, String today_uv) {
            super(currentPage, perPage, total, lastPage, isLastPage, list);
            this.today_uv = today_uv;
        }

        public String getToday_uv() {
            // A null or empty value maps to "0" so the header never prints null.
            if (TextUtils.isEmpty(today_uv)) {
                return "0";
            }
            return today_uv;
        }

        public void setToday_uv(String today_uv) {
            this.today_uv = today_uv;
        }

        @Override
        public String toString() {
            return "HttpFansPage{" +
                    "today_uv='" + today_uv + '\'' +
                    '}';
        }
    }
}
