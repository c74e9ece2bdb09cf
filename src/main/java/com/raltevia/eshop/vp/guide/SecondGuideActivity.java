/*
 * Hosts a row of category tabs over a ViewPager, with one page per category fetched by
 * SecondGuidePresenter. init reads the requested channel id from the launching Intent and hands it
 * to the presenter. onRefresh, which a tap on the empty view also fires, asks for the tab list.
 * setTabData then builds the pages, selects the tab whose id equals that channel id and gives
 * every tab a custom view. Pages ask for quiet reloads through setRefreshQuiet, and network errors
 * show the root empty view through setEmptyView.
 */
package com.raltevia.eshop.vp.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.m.http.HttpCategory;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.ui.tablayout.XTabLayout;
import com.raltevia.eshop.vp.channel.adapter.ChannelAdapter;
import com.raltevia.eshop.vp.guide.fragment.SecondGuideFragment;
import com.raltevia.eshop.vp.guide.personal.PersonalFragment;
import com.raltevia.eshop.vp.markes.search.BigAngelSearchActivity;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.app.ActivityChangeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment的activity
 */
public class SecondGuideActivity extends StwMvpFragmentActivity<Object, SecondGuideView, SecondGuidePresenter> implements SecondGuideView {

    /**
     * Holds the list the pager was last built from; only a non-quiet result replaces it.
     */
    private List<HttpCategory> channel_list;
    private String top_name, channelId, position;
    private SecondGuidePresenter channelPresenter;

    private XTabLayout xTabLayout;
    private LinearLayout llRootEmpty;
    private LinearLayout llEmpty;
    private ViewPager viewPager;
    private ChannelAdapter channelAdapter;
    List<Fragment> fragmentList;

    /**
     * A null or empty id returns without starting anything, so the screen is never opened without
     * a channel to look for.
     */
    public static void show(Context context, String channelId) {
        if (TextUtils.isEmpty(channelId)) return;
        Intent intent = new Intent(context, SecondGuideActivity.class);
        intent.putExtra("channelId", channelId);
        context.startActivity(intent);
    }

    /**
     * Opens on channel id "1328", the same id that setTabData answers with a PersonalFragment
     * instead of a SecondGuideFragment.
     */
    public static void showPersonal(Context context){
        Intent intent = new Intent(context, SecondGuideActivity.class);
        intent.putExtra("channelId", "1328");
        context.startActivity(intent);
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_second_guide;
    }

    @Override
    public String setAppTitle() {
        return "集盒商城";
    }

    @Override
    public boolean isOpenNoNetworkIcon() {
        return false;
    }

    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The screen's own pull-to-refresh is turned off; reloads come from the pages and from the
        // empty view.
        SwipeRefreshLayout refreshLayout = findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setEnabled(false);

        xTabLayout = findViewById(R.id.tabsFour);
        llRootEmpty = findViewById(R.id.ll_root_empty);
        llEmpty = findViewById(R.id.empty_ll);
        viewPager = findViewById(R.id.view_pager);
        // Tapping the empty view retries through onRefresh, a non-quiet load, so a successful
        // result rebuilds the pager.
        llEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });

        channelId = getIntent().getStringExtra("channelId");
        position = getIntent().getStringExtra("position");
        // The id must reach the presenter before any tab load; setTabData compares each category
        // id with it to pick the first tab shown.
        getPresenter().setChannelId(channelId);
    }


    @NonNull
    @Override
    public SecondGuidePresenter createPresenter() {
        return new SecondGuidePresenter();
    }


    /**
     * 右上按钮
     */
    @Override
    public int SetRightIcon() {
        return R.drawable.tab_icon_search;
    }

    @Override
    public void OnRightMenuClick() {
        super.OnRightMenuClick();
        ActivityChangeUtil.toNextActivity(getHoldingActivity(), BigAngelSearchActivity.class);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        // A non-quiet load, so a successful result rebuilds every page and tab.
        getPresenter().getTabs(false, -1);
    }

    /**
     * 设置是否控件显示
     */
    private void setEmptyViewVisible(boolean visible) {
        llRootEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
        llEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null or empty list changes nothing here. With items, the root empty view is hidden, and
     * only a non-quiet call goes on to rebuild the pager, so a quiet reload started by a page
     * never replaces the fragments.
     */
    @Override
    public void setTabData(List<HttpCategory> channel_list, boolean isQuiet, int position) {
        if (Pub.IsListExists(channel_list)) {
            llRootEmpty.setVisibility(View.GONE);
            if (!isQuiet) {
                this.channel_list = channel_list;
                setEmptyViewVisible(false);
                // Each category reaches its page as a Gson JSON string; the selectIndex handed to
                // newInstance is the match found among earlier entries, 0 until one is found.
                fragmentList = new ArrayList<>();
                int i = 0;
                String temp = null;
                int selectIndex = 0;
                for (i = 0; i < channel_list.size(); i++) {
                    HttpCategory httpCategory = channel_list.get(i);
                    temp = new Gson().toJson(httpCategory);
                    // A category with id "1328" gets a PersonalFragment; every other id gets a
                    // SecondGuideFragment.
                    if (TextUtils.equals("1328", channel_list.get(i).getId())) {
                        fragmentList.add(PersonalFragment.newInstance(temp, channelId, selectIndex));
                    } else {
                        fragmentList.add(SecondGuideFragment.newInstance(temp, channelId, selectIndex));
                    }

                    // The last category whose id equals channelId becomes the selected tab, and
                    // with no match selectIndex stays 0. Example: ids [5, 7, 9] with channelId 7
                    // give selectIndex 1.
                    if (channel_list != null && channel_list.get(i) != null && !TextUtils.isEmpty(channel_list.get(i).getId()) && channel_list.get(i).getId().equals(channelId)) {
                        selectIndex = i;
                    }
                }
                channelAdapter = new ChannelAdapter(getSupportFragmentManager(), fragmentList, getContext());
                viewPager.setAdapter(channelAdapter);
                String firstTitle = channel_list.get(selectIndex).getCategory_name();
                // The indicator width is sized from the selected title before the tabs are bound;
                // setupWithViewPager then creates one tab per page, which the selection and custom
                // views below rely on.
                channelAdapter.setFirstIndicatorWidth(firstTitle, xTabLayout);
                xTabLayout.setupWithViewPager(viewPager);
                XTabLayout.Tab tab = xTabLayout.getTabAt(selectIndex);
                if (tab != null) {
                    tab.select();
                }
                channelAdapter.addIndicatorWidthListener(xTabLayout);
                // Custom tab views read channel_list.get(j), so the tab count must equal the list
                // size, which holds because the adapter has one fragment per category.
                for (int j = 0; j < xTabLayout.getTabCount(); j++) {
                    XTabLayout.Tab tabAt = xTabLayout.getTabAt(j);
                    if (tabAt != null) tabAt.setCustomView(channelAdapter.getTabView(j, channel_list.get(j), xTabLayout));
                }
            }
        }
    }

    @Override
    public void setEmptyView() {
        // Shows only the outer empty container; the inner tappable view keeps whatever visibility
        // it last had.
        llRootEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Called by each page's onRefresh with that page's index; in quiet mode the result only hides
     * the empty view and leaves the pager as it is.
     */
    public void setRefreshQuiet(int position) {
        getPresenter().getTabs(true, position);
    }
}
