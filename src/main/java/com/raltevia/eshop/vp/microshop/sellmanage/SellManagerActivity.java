/*
 * Shows a paged list of order fragments under a row of up to five tab indicators, with optional
 * divider lines between tabs. init reads a starting page from the launch extras and hides all
 * dividers. It then attaches a state pager adapter and builds the fragment and tab-title lists for
 * the current type before selecting that page. refreshFragmentsTabs derives both lists from
 * currentType, shows as many tabs as there are fragments, and wires each tab's click handler.
 * setCurrentTabByTagTop keeps tab focus and currFragment in step with the pager for both taps and
 * swipes, and a sell-manager event can rebuild the lists.
 */
package com.raltevia.eshop.vp.microshop.sellmanage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.m.http.microshop.EventSellManage;
import com.raltevia.eshop.ui.stw.CommonTabIndicator;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.common.adapter.SimpleStateFragmentPagerAdapter;
import com.raltevia.library.event.Event;
import com.raltevia.library.tools.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SellManagerActivity extends StwMvpFragmentActivity implements ViewPager.OnPageChangeListener {

    /**
     * These string codes select a list set; setFragmentList and setTabString only handle TYPE_1,
     * so any other currentType yields an empty fragment list and null tab titles.
     */
    public static final String TYPE_0 = "1";
    public static final String TYPE_1 = "2";
    public static final String TYPE_2 = "3";

    @Bind(R.id.viewPager)
    protected ViewPager mViewPager;
    @Bind(R.id.view_page_tab_1)
    protected CommonTabIndicator tab_1;
    @Bind(R.id.view_page_tab_2)
    protected CommonTabIndicator tab_2;
    @Bind(R.id.view_page_tab_3)
    protected CommonTabIndicator tab_3;
    @Bind(R.id.view_page_tab_4)
    protected CommonTabIndicator tab_4;
    @Bind(R.id.view_page_tab_5)
    protected CommonTabIndicator tab_5;
    @Bind(R.id.tab_layout)
    protected LinearLayout tab_layout;

    @Bind(R.id.view_page_tab_line_1)
    TextView line_1;

    @Bind(R.id.view_page_tab_line_2)
    TextView line_2;

    @Bind(R.id.view_page_tab_line_3)
    TextView line_3;

    @Bind(R.id.view_page_tab_line_4)
    TextView line_4;

    /**
     * The list is replaced wholesale by refreshFragmentsTabs, and setCurrentTabByTagTop indexes
     * into it, so it must be built before any tab is selected.
     */
    protected List<Fragment> fragments;

    /**
     * Holds the fragment for the selected page, updated on every tab tap or page change.
     */
    protected Fragment currFragment;
    protected List<String> tabStrings;

    SimpleStateFragmentPagerAdapter adapter;

    /**
     * This is the starting page taken from the "index" extra, and it stays 0 when there are no
     * extras.
     */
    private int type1Index = 0;
    public String currentType = TYPE_1;

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_sell_manager;
    }

    @Override
    public String setAppTitle() {
        return "日常销售";
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The order here matters. initLineView hides dividers before refreshFragmentsTabs may show
        // them, and the adapter must exist before refreshFragmentsTabs calls setFragments.
        // setCurrentTabByTagBottom must run before setCurrentTabByTagTop, which reads fragments.
        // For example, index 2 focuses tab_3 and shows page 2.
        super.init(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is missing, so a bundle without "index" also starts
        // on the first page.
        if (bundle != null)
            type1Index = bundle.getInt("index");

        initLineView();

        adapter = new SimpleStateFragmentPagerAdapter(getFragmentManagerDelegate().fragmentManager);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
        setCurrentTabByTagBottom(1);
        setCurrentTabByTagTop(type1Index);
        mViewPager.setCurrentItem(type1Index);

    }

    /**
     * Only the value 1 does anything: it switches to TYPE_1 and rebuilds fragments and tabs.
     */
    private void setCurrentTabByTagBottom(int i) {
        if (i == 1) {
            currentType = TYPE_1;
            refreshFragmentsTabs();
        }
    }

    protected void refreshFragmentsTabs() {
        // The fragment list is pushed into the adapter and notifyDataSetChanged is called so the
        // pager picks up the new pages before tab visibility is set.
        fragments = setFragmentList();
        tabStrings = setTabString();
        adapter.setFragments(fragments);
        adapter.notifyDataSetChanged();

        if (Pub.IsListExists(fragments)) {
            // Tab visibility follows the fragment count. With TYPE_1's four fragments, tab_1 to
            // tab_4 become visible and tab_5 is gone. Dividers stay hidden here because isShowLine
            // returns false.
            switch (fragments.size()) {
                case 1:
                    tab_1.setVisibility(View.VISIBLE);
                    tab_2.setVisibility(View.GONE);
                    tab_3.setVisibility(View.GONE);
                    tab_4.setVisibility(View.GONE);
                    break;
                case 2:
                    tab_1.setVisibility(View.VISIBLE);
                    tab_2.setVisibility(View.VISIBLE);
                    if (isShowLine()) {
                        line_1.setVisibility(View.VISIBLE);
                    }
                    tab_3.setVisibility(View.GONE);
                    tab_4.setVisibility(View.GONE);
                    break;
                case 3:
                    tab_1.setVisibility(View.VISIBLE);
                    tab_2.setVisibility(View.VISIBLE);
                    tab_3.setVisibility(View.VISIBLE);
                    if (isShowLine()) {
                        line_1.setVisibility(View.VISIBLE);
                        line_2.setVisibility(View.VISIBLE);
                    }
                    tab_4.setVisibility(View.GONE);
                    break;
                case 4:
                    tab_1.setVisibility(View.VISIBLE);
                    tab_2.setVisibility(View.VISIBLE);
                    tab_3.setVisibility(View.VISIBLE);
                    tab_4.setVisibility(View.VISIBLE);
                    if (isShowLine()) {
                        line_1.setVisibility(View.VISIBLE);
                        line_2.setVisibility(View.VISIBLE);
                        line_3.setVisibility(View.VISIBLE);
                    }
                    tab_5.setVisibility(View.GONE);
                    break;
                case 5:
                    tab_1.setVisibility(View.VISIBLE);
                    tab_2.setVisibility(View.VISIBLE);
                    tab_3.setVisibility(View.VISIBLE);
                    tab_4.setVisibility(View.VISIBLE);
                    tab_5.setVisibility(View.VISIBLE);
                    if (isShowLine()) {
                        line_1.setVisibility(View.VISIBLE);
                        line_2.setVisibility(View.VISIBLE);
                        line_3.setVisibility(View.VISIBLE);
                        line_4.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
        // Each available title sets one tab's text and a click handler that focuses that tab and
        // moves the pager to the same index. Tabs beyond the title count keep their earlier text
        // and listeners.
        if (Pub.IsListExists(tabStrings)) {
            if (tabStrings.size() > 0) {
                tab_1.setTabTip(tabStrings.get(0));
                tab_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentTabByTagTop(0);
                        mViewPager.setCurrentItem(0);
                    }
                });
            }
            if (tabStrings.size() > 1) {
                tab_2.setTabTip(tabStrings.get(1));
                tab_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentTabByTagTop(1);
                        mViewPager.setCurrentItem(1);
                    }
                });
            }
            if (tabStrings.size() > 2) {
                tab_3.setTabTip(tabStrings.get(2));
                tab_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentTabByTagTop(2);
                        mViewPager.setCurrentItem(2);
                    }
                });
            }
            if (tabStrings.size() > 3) {
                tab_4.setTabTip(tabStrings.get(3));
                tab_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentTabByTagTop(3);
                        mViewPager.setCurrentItem(3);
                    }
                });
            }
            if (tabStrings.size() > 4) {
                tab_5.setTabTip(tabStrings.get(4));
                tab_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentTabByTagTop(4);
                        mViewPager.setCurrentItem(4);
                    }
                });
            }
        }
    }

    /**
     * For TYPE_1 this returns a fixed-size Arrays.asList of four SMSubPresent pages with the codes
     * "0", "2", "3" and "4". Any other type falls through to the empty ArrayList.
     */
    protected List<Fragment> setFragmentList() {
        List<Fragment> fragments = new ArrayList<>();
        switch (currentType) {
            case TYPE_1:
                fragments = Arrays.asList(SMSubPresent.newInstance(TYPE_1, "0")
                        , SMSubPresent.newInstance(TYPE_1, "2")
                        , SMSubPresent.newInstance(TYPE_1, "3")
                        , SMSubPresent.newInstance(TYPE_1, "4")
                );
                break;
        }

        return fragments;
    }

    protected List<String> setTabString() {
        // The result stays null for types without titles; refreshFragmentsTabs checks the list
        // before reading it.
        List<String> tabStrings = null;
        switch (currentType) {
            case TYPE_1:
                tabStrings = Arrays.asList("全部订单", "待发货", "待收货", "已完成");
                break;
        }
        return tabStrings;
    }

    /**
     * All five tabs are unfocused first so exactly one ends focused. A position outside 1 to 4
     * focuses tab_1 through the default branch. fragments.get requires position to be below the
     * list size, otherwise it throws IndexOutOfBoundsException.
     */
    public void setCurrentTabByTagTop(int position) {
        tab_1.setCurrentFocus(false);
        tab_2.setCurrentFocus(false);
        tab_3.setCurrentFocus(false);
        tab_4.setCurrentFocus(false);
        tab_5.setCurrentFocus(false);

        currFragment = fragments.get(position);
        switch (position) {
            case 1:
                tab_2.setCurrentFocus(true);
                break;
            case 2:
                tab_3.setCurrentFocus(true);
                break;
            case 3:
                tab_4.setCurrentFocus(true);
                break;
            case 4:
                tab_5.setCurrentFocus(true);
                break;
            default:
                tab_1.setCurrentFocus(true);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // This routes swipes through the same path as tab taps, so focus and currFragment follow
        // the visible page.
        setCurrentTabByTagTop(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * This returns false here. An override returning true shows the dividers between visible tabs,
     * for example three dividers for four tabs.
     */
    public boolean isShowLine() {
        return false;
    }

    public void initLineView() {
        line_1.setVisibility(View.GONE);
        line_2.setVisibility(View.GONE);
        line_3.setVisibility(View.GONE);
        line_4.setVisibility(View.GONE);
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        if (event._id == R.id.event_sell_manager_page) {
            EventSellManage result = event.getParam(EventSellManage.class);
            if (Pub.IsListExists(result.getEventList())) {
                for (EventSellManage mResult : result.getEventList()) {
                    if (!StringUtils.isEmpty(mResult.getType())) {
                        if (StringUtils.isEmpty(mResult.getStatus())) {
                            if (SellManagerActivity.TYPE_1.equals(mResult.getType())) {
                                currentType = TYPE_1;
                                setCurrentTabByTagBottom(1);
                            }
                        }
                    }
                }
            }
        }
    }

}
