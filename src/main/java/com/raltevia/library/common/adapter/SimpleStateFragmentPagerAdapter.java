/*
 * Pager adapter that serves pages from a caller-owned Fragment list held by reference, so edits to
 * that list show up after notifyDataSetChanged.
 */
package com.raltevia.library.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 按 Fragment 列表显示页面；列表内容改变后调用 notifyDataSetChanged 即可刷新
 */
public class SimpleStateFragmentPagerAdapter extends FragmentStatePagerAdapter {

  private List<? extends Fragment> fragments;

  public SimpleStateFragmentPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  public void setFragments(List<? extends Fragment> fragments) {
    this.fragments = fragments;
    notifyDataSetChanged();
  }

  @Override public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override public int getCount() {
    // Before setFragments the list is null and the pager sees no pages.
    return fragments == null ? 0 : fragments.size();
  }

  @Override public int getItemPosition(Object object) {
    // POSITION_NONE makes every fragment be recreated on each refresh.
    return POSITION_NONE;
  }
}
