/*
 * Shows five customer order-list pages in a ViewPager, each built through
 * OrderListPresent.newInstance with a different second argument. The fragments list sets page
 * order and count, while the public myFragment fields give callers a handle per page.
 * instantiateItem repoints each field at the instance the pager actually attaches, and
 * getItemPosition makes every data-set change rebuild all pages.
 */
package com.raltevia.eshop.vp.neworder.ordermain;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.raltevia.eshop.vp.neworder.orderlist.normalorderlist.CustomerOrderListFragment;
import com.raltevia.eshop.vp.neworder.orderlist.normalorderlist.OrderListFragment;
import com.raltevia.eshop.vp.neworder.orderlist.normalorderlist.OrderListPresent;

import java.util.ArrayList;
import java.util.List;

public class NewOrderMainPagerAdapter extends FragmentStatePagerAdapter {


    /**
     * List index is the page position, so the page built with "5" sits at position 4.
     */
    private List<OrderListFragment> fragments = new ArrayList<>();
    public CustomerOrderListFragment myFragment1 = null;
    public CustomerOrderListFragment myFragment2 = null;
    public CustomerOrderListFragment myFragment3 = null;
    public CustomerOrderListFragment myFragment4 = null;
    public CustomerOrderListFragment myFragment5 = null;

    public NewOrderMainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);

        // Each cast throws ClassCastException unless newInstance returns a
        // CustomerOrderListFragment for the "customer" argument.
        myFragment1 = (CustomerOrderListFragment) OrderListPresent.newInstance("", "0", "customer");
        myFragment2 = (CustomerOrderListFragment) OrderListPresent.newInstance("", "1", "customer");
        myFragment3 = (CustomerOrderListFragment) OrderListPresent.newInstance("", "2", "customer");
        myFragment4 = (CustomerOrderListFragment) OrderListPresent.newInstance("", "3", "customer");
        myFragment5 = (CustomerOrderListFragment) OrderListPresent.newInstance("", "5", "customer");

        fragments.add(myFragment1);
        fragments.add(myFragment2);
        fragments.add(myFragment3);
        fragments.add(myFragment4);
        fragments.add(myFragment5);
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the pre-built instance for that position rather than creating a new one.
        return fragments.get(position);
    }

    // 页面重建后ViewPager显示的是它恢复出来的fragment，刷新要落到这个实例上
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions outside 0 to 4 leave every field unchanged.
        CustomerOrderListFragment fragment = (CustomerOrderListFragment) super.instantiateItem(container, position);
        if (position == 0) myFragment1 = fragment;
        if (position == 1) myFragment2 = fragment;
        if (position == 2) myFragment3 = fragment;
        if (position == 3) myFragment4 = fragment;
        if (position == 4) myFragment5 = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and
        // re-instantiate all of them, which in turn updates the myFragment fields.
        return POSITION_NONE;
    }
}
