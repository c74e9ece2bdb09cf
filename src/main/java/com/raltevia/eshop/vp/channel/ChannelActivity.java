/*
 * Shows channel tabs, each backed by its own ChannelFragment in a ViewPager, with a share action
 * for the selected channel. show starts the activity with a channel id extra, and init passes that
 * id to the presenter. setData later receives the HttpChannel result, builds the pages and opens
 * the tab whose id matches. Tapping the empty view calls onRefresh, which asks the presenter for
 * the tabs again. channel_list and channelAdapter are filled only by setData, so the share handler
 * uses empty values until data arrives.
 */
package com.raltevia.eshop.vp.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.ui.tablayout.XTabLayout;
import com.raltevia.eshop.vp.channel.adapter.ChannelAdapter;
import com.raltevia.eshop.vp.channel.model.HttpChannel;
import com.raltevia.eshop.vp.channel.model.TabModel;
import com.raltevia.eshop.vp.channel.presenter.ChannelPresenter;
import com.raltevia.eshop.vp.channel.view.ChannelView;
import com.raltevia.eshop.vp.me.YMShareDialog;
import com.raltevia.library.base.app.Pub;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ChannelActivity extends StwMvpFragmentActivity<HttpChannel, ChannelView, ChannelPresenter> implements ChannelView {

    public static void show(Context mContext, String channelId) {
        // An empty or null id starts nothing, so the screen always opens with an id to match.
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        Intent intent = new Intent(mContext, ChannelActivity.class);
        intent.putExtra("channelId", channelId);
        mContext.startActivity(intent);
    }

    private XTabLayout      xTabLayout;
    private LinearLayout    llRootEmpty;
    private LinearLayout    llEmpty;
    private ViewPager       viewPager;
    private List<TabModel>  channel_list;
    private ChannelAdapter  channelAdapter;
    private ChannelPresenter channelPresenter;
    List<Fragment> fragmentList;
    private String channelId;
    private String position;
    private String top_name;

    public void setEmptyViewVisible(boolean isVisible) {
        llRootEmpty.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        llEmpty.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        xTabLayout = (XTabLayout) findViewById(R.id.tabsFour);
        llRootEmpty = (LinearLayout) findViewById(R.id.ll_root_empty);
        llEmpty = (LinearLayout) findViewById(R.id.empty_ll);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        llEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // channelId is handed to the presenter here and also picks the starting tab later in
        // setData.
        channelId = getIntent().getStringExtra("channelId");
        position = getIntent().getStringExtra("position");
        getPresenter().setChannelId(channelId);
    }


    @Override
    public void setData(@NonNull HttpChannel httpChannel) {
        super.setData(httpChannel);
        top_name = httpChannel.getTop_name();
        mTitleLayout.setAppTitle(top_name);
        // With no channels nothing is rebuilt, and the empty view's visibility is left as it was.
        if (Pub.IsListExists(httpChannel.getChannel_list())) {
            channel_list = httpChannel.getChannel_list();
            int index = 0;
            setEmptyViewVisible(false);
            fragmentList = new ArrayList<>();
            for (int i = 0; i < httpChannel.getChannel_list().size(); i++) {
                fragmentList.add(ChannelFragment.newInstance(httpChannel.getChannel_list().get(i).getId()));
                // index ends at the last channel whose id equals channelId, or 0 if none does; for
                // example, ids a, b, c with channelId b select tab 1.
                if (httpChannel.getChannel_list() != null && httpChannel.getChannel_list().get(i) != null && !TextUtils.isEmpty(httpChannel.getChannel_list().get(i).getId()) && httpChannel.getChannel_list().get(i).getId().equals(channelId)) {
                    index = i;
                }
            }
            channelAdapter = new ChannelAdapter(getSupportFragmentManager(), fragmentList, getContext());
            viewPager.setAdapter(channelAdapter);
            String str = httpChannel.getChannel_list().get(index).getName();
            channelAdapter.setFirstIndicatorWidth(str, xTabLayout);
            // setupWithViewPager creates one tab per adapter page, so tabs can be fetched and
            // selected only after it runs; the first indicator width is set beforehand from the
            // selected channel's name.
            xTabLayout.setupWithViewPager(viewPager);
            XTabLayout.Tab tab = xTabLayout.getTabAt(index);
            if (tab != null) {
                tab.select();
            }
            channelAdapter.addIndicatorWidthListener(xTabLayout);
            // Tab i gets its custom view from channel i, since the adapter has one page per
            // channel in list order.
            for (int i = 0; i < xTabLayout.getTabCount(); i++) {
                XTabLayout.Tab tab1 = xTabLayout.getTabAt(i);
                if (tab1 != null) {
                    tab1.setCustomView(channelAdapter.getTabView(i, httpChannel.getChannel_list().get(i), xTabLayout));
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getPresenter().getTabs();
    }


    @NonNull
    @Override
    public ChannelPresenter createPresenter() {
        // Attaches this activity as the presenter's view as soon as the presenter is created, and
        // keeps a reference to it in channelPresenter.
        channelPresenter = new ChannelPresenter();
        channelPresenter.attachView(this);
        return channelPresenter;
    }


    @Override
    public void OnRightMenuClick() {
        super.OnRightMenuClick();
        String tabTitle = "";
        if (channelAdapter != null) {
            tabTitle = channelAdapter.getSelectText(xTabLayout);
        }

        String id = "";
        if (Pub.IsListExists(channel_list)) {
            // The selected tab position indexes channel_list directly, because the tabs were built
            // one per channel in list order.
            int selectedTabPosition = xTabLayout.getSelectedTabPosition();
            if (channel_list.get(selectedTabPosition) != null) {
                id = channel_list.get(selectedTabPosition).getId();
            }
        }
        // With no tab title the share title stays empty; otherwise it is the tab title, a hyphen
        // and the app name. The share link is made by formatting the selected channel id into a
        // fixed address.
        String shareTitle = !TextUtils.isEmpty(tabTitle) ? tabTitle + "-" + getString(R.string.app_name) : "";
        String shareUrl = String.format("http://m.shop.example/mall/channel?id=%s", id, Config.getCustomer_id());

        YMShareDialog ymShareDialog = YMShareDialog.newInstance(shareTitle, "匠品推荐", "", shareUrl);
        addFragment(ymShareDialog);
    }

    @Override
    public int SetRightIcon() {
        return R.drawable.nav_ic_share_w_xh;
    }

    @Override
    public boolean isOpenNoNetworkIcon() {
        return false;
    }

    @Override
    public int setViewInVisible() {
        // Bit flags combined with OR make both the left and the right title items visible.
        return TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT;
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_channel;
    }
}
