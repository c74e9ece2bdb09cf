/*
 * Supplies one fragment per channel page and builds custom tab views, each with a title and an
 * indicator bar sized to the title text. setFirstIndicatorWidth turns off the TabLayout's own
 * indicator, so setTabSelected shows the selection by colouring the title and showing or hiding
 * the bar. The listener from addIndicatorWidthListener calls it on every change and records the
 * selected title in mSelectedTitle. getSelectText falls back to that title when the selected tab
 * has no custom view.
 */
package com.raltevia.eshop.vp.channel.adapter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.m.http.HttpCategory;
import com.raltevia.eshop.ui.tablayout.XTabLayout;
import com.raltevia.eshop.vp.channel.model.TabModel;

import java.util.List;

/**
 * 频道页签：每个页签一个 Fragment；页签用自定义视图，选中时文字变红，下面显示和文字一样宽的指示条
 */
public class ChannelAdapter extends FragmentPagerAdapter {

    private static final int COLOR_SELECTED = 0xFFD92925;
    private static final int COLOR_NORMAL = 0xFF333333;

    private final List<Fragment> mFragments;
    private final Context mContext;
    /**
     * The last known selected tab title; it starts empty.
     */
    private String mSelectedTitle = "";

    public ChannelAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm);
        mFragments = fragments;
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * 页签自己画指示条：隐藏自带的指示条，记下一开始选中的页签文字
     */
    public void setFirstIndicatorWidth(String title, XTabLayout tabLayout) {
        // Zero height hides the built-in indicator, so only each tab's own bar shows.
        tabLayout.setSelectedTabIndicatorHeight(0);
        mSelectedTitle = title == null ? "" : title;
    }

    /**
     * 页签切换时更新选中样式
     */
    public void addIndicatorWidthListener(XTabLayout tabLayout) {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabSelected(tab.getCustomView(), true);
                TextView title = tab.getCustomView() == null ? null : (TextView) tab.getCustomView().findViewById(R.id.tv_tab_title);
                // Uses the custom view's title text first, then the tab's own text, then an empty
                // string.
                mSelectedTitle = title != null ? title.getText().toString() : (tab.getText() == null ? "" : tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabSelected(tab.getCustomView(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public View getTabView(int position, TabModel model, XTabLayout tabLayout) {
        return createTabView(position, model.getName(), tabLayout);
    }

    public View getTabView(int position, HttpCategory category, XTabLayout tabLayout) {
        return createTabView(position, category.getCategory_name(), tabLayout);
    }

    /**
     * @return 当前选中页签的文字
     */
    public String getSelectText(XTabLayout tabLayout) {
        // When no tab is selected, the position is -1 and getTabAt returns null, so the stored
        // title is returned instead.
        TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        if (tab != null && tab.getCustomView() != null) {
            return ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_title)).getText().toString();
        }
        return mSelectedTitle;
    }

    private View createTabView(int position, String title, XTabLayout tabLayout) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_channel_tab, tabLayout, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_tab_title);
        tvTitle.setText(title == null ? "" : title);
        View indicator = view.findViewById(R.id.view_tab_indicator);
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        // The bar width is the title's drawn width in pixels at its current text size, so the bar
        // matches the text.
        params.width = (int) tvTitle.getPaint().measureText(tvTitle.getText().toString());
        indicator.setLayoutParams(params);
        // The tab starts selected only if its position is the tab layout's selection at the moment
        // the view is created.
        setTabSelected(view, position == tabLayout.getSelectedTabPosition());
        return view;
    }

    private void setTabSelected(View tabView, boolean selected) {
        // A tab without a custom view has nothing to restyle and is skipped.
        if (tabView == null) {
            return;
        }
        ((TextView) tabView.findViewById(R.id.tv_tab_title)).setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        tabView.findViewById(R.id.view_tab_indicator).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
