/*
 * Wraps any adapter passed to setAdapter in a CycleAdapter. When the real adapter has more than
 * one page, the wrapper adds one extra page at each end. The wrapper maps its positions back to
 * real positions. A page-change listener added in init waits until scrolling settles on an extra
 * page, then jumps to the matching real page without animation, so swiping appears endless. Data
 * changes in the real adapter reach the wrapper through a registered observer.
 */
package com.raltevia.eshop.ui.imagelist;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 首尾相连的 ViewPager：有两页以上时在最前面加一页"最后一张"、最后面加一页"第一张"，
 * 滑到这两页时无动画地跳回对应的真实页。页码 1 ~ n 是真实的第 0 ~ n-1 页。
 */
public class CycleViewPager extends ViewPager {

    private CycleAdapter mCycleAdapter;

    public CycleViewPager(Context context) {
        super(context);
        init();
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Acting only at idle lets the swipe animation onto an extra page finish before
                // the silent jump.
                if (state != SCROLL_STATE_IDLE || mCycleAdapter == null || !mCycleAdapter.isCycle()) return;
                int realCount = mCycleAdapter.getRealCount();
                int current = getCurrentItem();
                // With 3 real pages the wrapper has pages 0 to 4. Page 0 shows real page 2, so it
                // jumps to 3. Page 4 shows real page 0, so it jumps to 1.
                if (current == 0) {
                    setCurrentItem(realCount, false);
                } else if (current == realCount + 1) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // After this, getAdapter returns the wrapper, not the adapter passed in.
        mCycleAdapter = adapter == null ? null : new CycleAdapter(adapter);
        super.setAdapter(mCycleAdapter);
        if (mCycleAdapter != null && mCycleAdapter.isCycle()) {
            // Starts on wrapper page 1, the first real page, so the user can also swipe backwards
            // right away.
            setCurrentItem(1, false);
        }
    }

    /**
     * 把真实的适配器包成首尾各多一页的适配器
     */
    private static class CycleAdapter extends PagerAdapter {
        private final PagerAdapter mAdapter;

        CycleAdapter(PagerAdapter adapter) {
            mAdapter = adapter;
            // Forwards the real adapter's change notices, so the ViewPager recounts the wrapper's
            // pages.
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        int getRealCount() {
            return mAdapter.getCount();
        }

        boolean isCycle() {
            return getRealCount() > 1;
        }

        int toRealPosition(int position) {
            if (!isCycle()) return position;
            int realCount = getRealCount();
            // Adding realCount before the second modulo keeps the result non-negative. With 3
            // pages, position 0 gives ((-1 % 3) + 3) % 3 = 2, and position 4 gives 3 % 3 = 0.
            return ((position - 1) % realCount + realCount) % realCount;
        }

        @Override
        public int getCount() {
            return isCycle() ? getRealCount() + 2 : getRealCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // An extra page and the real page it copies both call the real adapter with the same
            // real position.
            return mAdapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mAdapter.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return mAdapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager recreate every page after a data change, because
            // the extra pages appear or vanish as the count crosses one.
            return POSITION_NONE;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            mAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            mAdapter.finishUpdate(container);
        }

        @Override
        public Parcelable saveState() {
            return mAdapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            mAdapter.restoreState(state, loader);
        }
    }
}
