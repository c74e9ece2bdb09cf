/*
 * Shows a store's orders in four view-pager tabs whose titles carry count badges. newInstance puts
 * a starting tab and a store id into the arguments. initView reads them, builds the four pages for
 * that store and selects the starting tab. Events with id event_set_order_count carry an
 * HttpOrderStatusCount. Each one refreshes the badge of each badged title from the list that
 * getOrderStatusCount builds.
 */
package com.raltevia.eshop.vp.me.business.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.m.http.HttpOrderStatusCount;
import com.raltevia.eshop.ui.viewpager.WxViewPager;
import com.raltevia.eshop.ui.viewpager.WxViewPagerAdapter;
import com.raltevia.eshop.vp.me.business.order.refund.RefundReturnPresent;
import com.raltevia.eshop.vp.neworder.orderlist.normalorderlist.OrderListPresent;
import com.raltevia.library.event.Event;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class BusinessOrderManagerFragment extends StwMvpFragment {

    @Bind(R.id.order_view_pager)
    WxViewPager mViewPager;

    /**
     * Static, so every instance shares it. Each initView resets it to empty until the next count
     * event arrives.
     */
    private static List<Integer> orderStatusCount;

    String storeId = "";
    /**
     * Index of the tab selected first, from 0 to 3 in getLabels order. It defaults to 0 when the
     * argument is absent.
     */
    int statue = 0;


    public static BusinessOrderManagerFragment newInstance(int status, String storeId) {
        Bundle args = new Bundle();
        args.putInt("statue", status);
        args.putString("store_id", storeId);
        BusinessOrderManagerFragment fragment = new BusinessOrderManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String setAppTitle() {
        return "订单管理";
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.view_pager_has_title;
    }

    @Override
    public boolean eventEnable() {
        return true;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        orderStatusCount = new ArrayList<>();
        Bundle bundle = getArguments();
        // Without arguments the pager never gets an adapter, and the count handler then finds no
        // adapter and returns.
        if (bundle == null)
            return;
        if (bundle.containsKey("statue"))
            statue = bundle.getInt("statue");
        if (bundle.containsKey("store_id"))
            storeId = bundle.getString("store_id");
        mViewPager.isShowBadgePager(true);
        // Pages and labels pair up by position, and statue indexes into both, so the two lists
        // must keep the same length and order.
        mViewPager.setAdapter(new WxViewPagerAdapter(getChildFragmentManager(), getFragments()), getLabels(), statue);
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        if (event._id == R.id.event_set_order_count) {
            if (mViewPager == null)
                return;
            HttpOrderStatusCount httpOrderStatusCount = event.getParam(HttpOrderStatusCount.class);
            if (httpOrderStatusCount != null)
                orderStatusCount = getOrderStatusCount(httpOrderStatusCount);
            CommonNavigator commonNavigator = mViewPager.getCommonNavigator();
            try {
                CommonNavigatorAdapter adapter = commonNavigator.getAdapter();
                if (adapter == null)
                    return;
                // Tab i reads entry i of orderStatusCount. For example, [0, 5, 120, 0] shows "5"
                // on tab 1 and "99+" on tab 2, and hides the badges on tabs 0 and 3. If the list
                // is empty, the first get throws, the catch absorbs it, and the remaining badges
                // stay as they were.
                for (int i = 0; i < adapter.getCount(); i++) {
                    IPagerTitleView iPagerTitleView = commonNavigator.getPagerTitleView(i);
                    if (!(iPagerTitleView instanceof BadgePagerTitleView))
                        continue;
                    BadgePagerTitleView titleView = (BadgePagerTitleView) iPagerTitleView;
                    TextView badgeView = (TextView) titleView.getBadgeView();
                    // The badge is hidden first, so a zero count clears a badge that an earlier
                    // event showed.
                    badgeView.setVisibility(View.GONE);
                    if (orderStatusCount.get(i) > 0)
                        badgeView.setVisibility(View.VISIBLE);
                    if (orderStatusCount.get(i) > 99) {
                        badgeView.setText("99+");
                    } else {
                        badgeView.setText(orderStatusCount.get(i) + "");
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    private List<String> getLabels() {
        List<String> labels = new ArrayList<>();
        labels.add("全部订单");
        labels.add("待发货");
        labels.add("待收货");
        labels.add("退款退货");
        return labels;
    }

    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // The status strings passed to the pages ("0", "2", "3") differ from the tab indices. The
        // fourth page is a separate refund/return list.
        fragments.add(OrderListPresent.newInstance(storeId, "0", "store"));
        fragments.add(OrderListPresent.newInstance(storeId, "2", "store"));
        fragments.add(OrderListPresent.newInstance(storeId, "3", "store"));
        fragments.add(RefundReturnPresent.newInstance(storeId));
        return fragments;
    }

    /**
     * Entry 0 is always 0, so the all-orders tab never shows a badge. Entries 1 to 3 follow the
     * label order. A null count gives an empty list.
     */
    private List<Integer> getOrderStatusCount(HttpOrderStatusCount count) {
        List<Integer> status = new ArrayList<>();
        if (count == null)
            return status;
        status.add(0);
        status.add(count.getUnshipped_count());
        status.add(count.getUntakedelivery_count());
        status.add(count.getReturn_count());
        return status;
    }
}
