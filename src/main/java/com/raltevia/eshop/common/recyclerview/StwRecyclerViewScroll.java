/*
 * Scroll listener that reduces each vertical scroll step to one of two callbacks by the sign of
 * dy; horizontal motion and zero steps call neither.
 */
package com.raltevia.eshop.common.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * 按手指方向回调的滚动监听
 */
public abstract class StwRecyclerViewScroll extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            onScrollUp();
        } else if (dy < 0) {
            onScrollDown();
        }
    }

    /** 手指上滑（列表向后滚动） */
    protected abstract void onScrollUp();

    /** 手指下滑（列表向前滚动） */
    protected abstract void onScrollDown();
}
