/*
 * Backs a ViewPager with fragments and tab titles from two parallel collections supplied by the
 * caller. The page count comes from the fragment list alone, and each position indexes both
 * collections.
 */
package com.raltevia.eshop.vp.microshop.fans.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 粉丝管理的页签：有效粉丝、失效粉丝
 */
public class FansAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    /**
     * Indexed by the same position as mFragments, so it needs at least as many entries as there
     * are fragments, or getPageTitle throws for the extra pages.
     */
    private final String[] mTitles;

    public FansAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
