/*
 * Gives a ViewPager a very large page count over a short list, so it can be swiped a long way in
 * either direction. A modulo maps each page back to a list index. Subclasses only build the view
 * for a real index, and this class adds it to and removes it from the container. Lists of zero or
 * one item are not multiplied.
 */
package com.raltevia.eshop.ui.imagelist.loopviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 无限循环轮播的适配器：两页以上时页数放大很多倍，toRealPosition 换算成真实的位置。
 * 子类在 getView 里按真实位置创建页面。
 */
public abstract class LoopMainPagerAdapter<T> extends PagerAdapter {

    /** 循环的圈数 */
    private static final int LOOP = 1000;

    /**
     * Null becomes an empty list. Otherwise the caller's list object itself is kept, not a copy.
     */
    private final List<T> mList;

    public LoopMainPagerAdapter(List<T> list) {
        mList = list != null ? list : new ArrayList<T>();
    }

    int getRealCount() {
        return mList.size();
    }

    public T getItem(int position) {
        if (position < 0 || position >= mList.size()) return null;
        return mList.get(position);
    }

    public int toRealPosition(int position) {
        int realCount = getRealCount();
        // Returning early avoids a division by zero on an empty list.
        if (realCount == 0) return 0;
        // With 3 items, page 1501 maps to 1501 % 3 = 1.
        return position % realCount;
    }

    /**
     * 第一次显示时的页码：放在中间，对应真实的第 0 页
     */
    int getStartPosition() {
        int realCount = getRealCount();
        if (realCount <= 1) return 0;
        // With 3 items this is 3 * 500 = 1500, which is 0 mod 3 and leaves 1500 pages on each
        // side.
        return realCount * (LOOP / 2);
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // With 3 items the count is 3 * 1000 = 3000 pages; with 0 or 1 it is the real count.
        return realCount <= 1 ? realCount : realCount * LOOP;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, toRealPosition(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    protected abstract View getView(ViewGroup container, int position);
}
