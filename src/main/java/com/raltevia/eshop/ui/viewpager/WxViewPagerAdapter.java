/*
 * Pages through a fixed list of fragments, one per position, using the state-saving fragment pager
 * adapter.
 */
package com.raltevia.eshop.ui.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 按 Fragment 列表翻页的适配器
 */
public class WxViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<? extends Fragment> mFragments;

    public WxViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        // A null list gives a pager with no pages instead of failing in getCount.
        mFragments = fragments != null ? fragments : new ArrayList<Fragment>();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
