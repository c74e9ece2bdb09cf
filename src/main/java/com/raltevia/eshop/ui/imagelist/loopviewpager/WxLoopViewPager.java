/*
 * Works with LoopMainPagerAdapter. setAdapter jumps to the adapter's middle start page, and a
 * timed Runnable then moves forward one page at a time without wrapping, relying on the adapter's
 * large page count. Auto-play starts only after setCount reports more than one page. It pauses on
 * touch down or detach and restarts on touch up, cancel or attach. Other adapters are accepted but
 * get no start jump.
 */
package com.raltevia.eshop.ui.imagelist.loopviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 配合 LoopMainPagerAdapter 无限循环、自动轮播的 ViewPager。手指按住时暂停。
 */
public class WxLoopViewPager extends ViewPager {

    private static final long INTERVAL = 4000;

    /**
     * Null when the adapter set is not a LoopMainPagerAdapter.
     */
    private LoopMainPagerAdapter<?> mAdapter;
    /**
     * Real page count from setCount; it is kept apart from the adapter's multiplied count.
     */
    private int mCount;

    private final Runnable mAutoTask = new Runnable() {
        @Override
        public void run() {
            // Stops without reposting on the adapter's last page, for example page 2999 of 3000,
            // or when no adapter is set.
            if (mCount > 1 && getAdapter() != null && getCurrentItem() + 1 < getAdapter().getCount()) {
                setCurrentItem(getCurrentItem() + 1, true);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public WxLoopViewPager(Context context) {
        super(context);
    }

    public WxLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter instanceof LoopMainPagerAdapter ? (LoopMainPagerAdapter<?>) adapter : null;
        super.setAdapter(adapter);
        if (mAdapter != null) {
            // For 3 items this starts on page 1500, which shows real item 0.
            setCurrentItem(mAdapter.getStartPosition(), false);
        }
    }

    public LoopMainPagerAdapter<?> getmAdapter() {
        return mAdapter;
    }

    /**
     * 真实的页数，两页以上开始自动轮播
     */
    public void setCount(int count) {
        mCount = count;
        startAutoPlay();
    }

    private void startAutoPlay() {
        // Removing first keeps at most one task pending.
        removeCallbacks(mAutoTask);
        if (mCount > 1) {
            postDelayed(mAutoTask, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mAutoTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoTask);
        super.onDetachedFromWindow();
    }
}
