/*
 * Loads the shop's visitor log from "/w1/crm/visitor_log" and shows it as a paged list with a
 * yellow header line giving total and today's visitor counts. The server returns groups, each with
 * a key and a nested list of visitor entries. The success callback flattens each group into a
 * header row that carries only the key, followed by its visitor rows, and hands the flat list to
 * the presenter. The adapter then tells the two row kinds apart by whether customer_id is empty.
 * Loading starts from initView and runs again on each refresh.
 */
package com.raltevia.eshop.vp.microshop.customermanager;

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
import com.raltevia.eshop.common.tools.ArrayUtil;
import com.raltevia.eshop.m.http.httpreturn.StwPageT;
import com.raltevia.eshop.m.http.microshop.HttpVisitorLog;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.ui.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/*  
 *  @类描述： 访客
 */
public class VisitorFragment extends StwMvpListFragment<NullModel, NullView, NullRefreshPresent> implements NullView {
    /**
     * Adapter view types: group rows show only a key in item_textview, and child rows show a
     * visitor in item_head_with_title.
     */
    protected static final int ITEM_TYPE_GROUP = 0;
    protected static final int ITEM_TYPE_CHILD = 1;

    /**
     * Created in setHeadView and written in every successful load, so the header must exist before
     * the first response arrives.
     */
    protected TextView tvAllVisitorNum;

    /**
     * The first %s takes the page total and the second takes today_uv, both as returned by the
     * server.
     */
    static final String VISIT_LOG_FORMAT = "累计访客：%s  今日访客：%s";

    @NonNull
    @Override
    public NullRefreshPresent createPresenter() {
        return new NullRefreshPresent();
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        MobclickAgent.onEvent(getContext(), "Distribution_visitor_records_page");
        mTitleLayout.setTitleTextColor(Pub.color_font_stw_white_arg);
        mTitleLayout.setAppBackground(Pub.color_font_stw_title_main_arg);
        if (mEmptyImageView != null) {
            showNormalImage(R.drawable.pic_default_noorder_xh, mEmptyImageView);
        }
        if (mEmptyDesc != null) {
            mEmptyDesc.setText("暂没有数据");
        }
        // Starts the first load as soon as the view is set up, without waiting for a
        // pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The request goes out after the base refresh handling, so the list state is reset before
        // new data arrives.
        loadData();
    }


    protected void loadData() {
        visitoreLog();
    }

    private void visitoreLog() {
        StwHttpConfig config = new StwHttpConfig();
        config.setStwMvpView(this)
                .setUrl("/w1/crm/visitor_log")
                .setList(true)
                .setBack(new StwHttpCallBack<StwRetT<HttpVisitPage>>(VisitorFragment.this) {
                    @Override
                    public void onSuccess(StwRetT<HttpVisitPage> model) {
                        super.onSuccess(model);

                        // Both values are formatted as strings, so a missing field is shown as
                        // "null" in the header.
                        String content = String.format(VISIT_LOG_FORMAT, model.getData().getTotal(), model.getData().getToday_uv());
                        tvAllVisitorNum.setText(content);
                        List<HttpVisitorLog> logs = model.getData().getList();
                        // Builds the flat row list: for each group, one key-only header row and
                        // then that group's children.
                        List<HttpVisitorLog> excludeLogs = new ArrayList<>();
                        for (int i = 0; i < logs.size(); i++) {
                            HttpVisitorLog log = new HttpVisitorLog();
                            log.setKey(logs.get(i).getKey());
                            HttpVisitorLog lastData = null;
                            // Only the first group of a load-more page can continue a group
                            // already on screen, so only that group is compared with the adapter's
                            // last row.
                            if (i == 0 && isLoadMore() && adapter != null && adapter.getItemCount() > 0) {
                                lastData = (HttpVisitorLog) adapter.getItem(adapter.getItemCount() - 1);
                            }
                            // Example: page one gives group "A" with a1 and a2, shown as [A, a1,
                            // a2]. Page two starts with group "A" holding a3. The last shown row
                            // a2 has key "A", so the header is skipped and only [a3] is appended.
                            if (lastData == null || !TextUtils.equals(lastData.getKey(), logs.get(i).getKey())) {
                                excludeLogs.add(log);
                            }
                            // A null or empty child list still leaves the group's header row in
                            // place, as long as that header was not skipped.
                            List<HttpVisitorLog> childLogs = logs.get(i).getLog();
                            if (!ArrayUtil.isListEmpty(childLogs)) {
                                for (HttpVisitorLog httpVisitorLog : childLogs) {
                                    // Children are stamped with their group's key so that the
                                    // load-more check can match on whatever row ends the previous
                                    // page, including a child row.
                                    httpVisitorLog.setKey(logs.get(i).getKey());
                                }
                                excludeLogs.addAll(childLogs);
                            }
                        }
                        // The isLoadMore flag tells the presenter whether these rows continue the
                        // current list or start a new one.
                        getPresenter().setSuccessList(excludeLogs, isLoadMore());
                    }
                });
        getPresenter().DoHttp(config);
    }

    @Override
    protected View setHeadView() {
        LayoutInflater inflater = LayoutInflater.from(getHoldingActivity());
        View view = inflater.inflate(R.layout.item_textview, null, false);
        view.setBackgroundColor(getResources().getColor(R.color.stw_bg_yellow));
        tvAllVisitorNum = (TextView) view.findViewById(R.id.text);
        // Forces the header text to span the full screen width instead of wrapping its content.
        tvAllVisitorNum.getLayoutParams().width = ScreenUtils.getScreenWidth(getHoldingActivity());
        tvAllVisitorNum.setTextColor(getResources().getColor(R.color.stw_yellow5));
        return view;
    }

    @Override
    protected void InitDefaultAdapt() {
        super.InitDefaultAdapt();
        adapter = new MoreRecyclerAdapter<HttpVisitorLog, ViewHolder>(getHoldingActivity(), 0) {
            @Override
            protected int getItemViewResourceByType(int type) {
                if (type == ITEM_TYPE_GROUP) {
                    return R.layout.item_textview;
                } else
                    return R.layout.item_head_with_title;
            }

            @Override
            public int getItemViewType(int position) {
                // Rows built from a group carry only a key, so an empty customer_id marks a header
                // and any customer_id marks a visitor row.
                if (!TextUtils.isEmpty(getItem(position).getCustomer_id())) {
                    return ITEM_TYPE_CHILD;
                } else {
                    return ITEM_TYPE_GROUP;
                }
            }

            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                final HttpVisitorLog vo = getItem(position);
                if (getItemViewType(position) == ITEM_TYPE_GROUP) {
                    TextView tv = (TextView) holder.getView(R.id.text);
                    tv.setText(vo.getKey());
                } else {
                    TextView tv = (TextView) holder.getView(R.id.tv_title);
                    tv.setText(vo.getNickname());
                    // The subtitle puts the entry's updated_at text in front of a fixed phrase
                    // saying the visitor viewed the shop.
                    String subTitle = String.format("%s浏览过您的微店", vo.getUpdated_at());
                    TextView tvSubTitle = (TextView) holder.getView(R.id.tv_subtitle);
                    tvSubTitle.setText(subTitle);
                    GlideHelp.ShowUserHeadImage(VisitorFragment.this, vo.getHead_img(), (ImageView) holder.getView(R.id.head_image));
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }

            }
        };
    }


    @Override
    public void setList(List list) {
        super.setList(list);
        // Forwards the new list to the adapter's putList, used when a fresh list is set.
        adapter.putList(list);
    }

    @Override
    public void addList(List list) {
        super.addList(list);
        // Appends to the adapter. The load-more check in onSuccess reads the adapter's last row,
        // so earlier rows have to stay in place.
        adapter.addList(list);
    }

    @Override
    public int SetLeftIcon() {
        return R.drawable.ic_android_fanhui_bai_xh;
    }

    @Override
    public String setAppTitle() {
        return "访客记录";
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_common_hastitle_hasfresh;
    }

    /**
     * Page payload for the visitor request: total and list come from StwPageT, and today_uv is the
     * extra count shown in the header.
     */
    static class HttpVisitPage extends StwPageT<HttpVisitorLog> {
        private String today_uv;

        public String getToday_uv() {
            return today_uv;
        }

        public void setToday_uv(String today_uv) {
            this.today_uv = today_uv;
        }

        @Override
        public String toString() {
            return "HttpVisitPage{" +
                    "today_uv='" + today_uv + '\'' +
                    '}';
        }
    }

}
