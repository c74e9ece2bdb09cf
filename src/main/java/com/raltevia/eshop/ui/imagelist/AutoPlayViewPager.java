/*
 * Moves a ViewPager forward one page at a time on a fixed timer and wraps from the last page back
 * to the first. The page count comes separately through setCount. One Runnable is posted on the
 * view's own message queue. Every start removes it first, so at most one is pending, and it
 * reposts itself after each step. Touch down, detach and stopImageTimerTask remove it. Touch up,
 * cancel, attach and setCount restart it.
 */
package com.raltevia.eshop.ui.imagelist;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的 ViewPager：setCount 设置页数后每隔几秒翻到下一页，最后一页之后回到第一页；手指按住时暂停。
 */
public class AutoPlayViewPager extends ViewPager {

    /**
     * Delay in milliseconds between automatic page turns.
     */
    private static final long INTERVAL = 4000;

    private int mCount;

    private final Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 pages the task ends without reposting, which stops auto-play.
            if (mCount > 1) {
                // With mCount 3 and current page 2, (2 + 1) % 3 = 0, so the pager animates back to
                // the first page.
                setCurrentItem((getCurrentItem() + 1) % mCount, true);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public AutoPlayViewPager(Context context) {
        super(context);
    }

    public AutoPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        mCount = count;
        startImageTimerTask();
    }

    private void startImageTimerTask() {
        // Removing first stops repeated starts, such as several setCount calls, from queuing extra
        // runnables.
        stopImageTimerTask();
        if (mCount > 1) {
            postDelayed(mImageTimerTask, INTERVAL);
        }
    }

    public void stopImageTimerTask() {
        removeCallbacks(mImageTimerTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pauses while a finger is down; the restart on up or cancel waits a full INTERVAL
                // again.
                stopImageTimerTask();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startImageTimerTask();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startImageTimerTask();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopImageTimerTask();
        super.onDetachedFromWindow();
    }
}
