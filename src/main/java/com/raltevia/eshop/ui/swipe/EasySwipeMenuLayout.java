/*
 * Lays out the first child at full width and the other visible children to its right, past the
 * view's edge, then reveals them by scrolling the whole layout sideways. onInterceptTouchEvent
 * claims a gesture once a mostly horizontal move passes the touch slop. onTouchEvent then drags
 * the scroll between 0 and the total menu width, and snaps open or shut on release. The snap uses
 * a Scroller that computeScroll steps each frame. The down point, last x and mDragging are shared
 * by both touch methods for the current gesture.
 */
package com.raltevia.eshop.ui.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 左滑显示右侧菜单的条目：第一个子控件是内容，其余子控件依次排在内容右边作为菜单。
 * 向左滑动超过菜单宽度的一半松手后展开，否则收起。
 */
public class EasySwipeMenuLayout extends ViewGroup {

    /**
     * Runs the 250ms snap; a new down aborts it where it stands.
     */
    private final Scroller mScroller;
    /**
     * The minimum movement, in pixels, before a move counts as a drag.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Returns the width that can be revealed: the summed measured widths of the visible children
     * after the first. It is the scroll limit, and half of it decides open or closed, so it is
     * only valid after measuring.
     */
    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) width += child.getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always takes the size the parent gives, whatever the measure mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            // The content is forced to exactly the layout width, so the menu begins just past the
            // right edge.
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
            for (int i = 1; i < getChildCount(); i++) {
                View menu = getChildAt(i);
                if (menu.getVisibility() == GONE) continue;
                LayoutParams lp = menu.getLayoutParams();
                // A menu child with a fixed positive width gets exactly that width. match_parent
                // and wrap_content (negative constants) get at most the layout width.
                int menuWidthSpec = lp.width > 0
                        ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
                // Menus are forced to the content's height, so the whole row has a single height.
                menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        // The height follows the content and is fitted to the parent's spec by resolveSize.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed side by side from x=0. For example, 1080px content and two 200px
        // menus occupy 0-1080, 1080-1280 and 1280-1480.
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // A new touch stops a running snap at its current position.
                if (!mScroller.isFinished()) mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Only a mostly horizontal move beyond the slop is taken, so vertical scrolling
                // stays with the children and the parents.
                if (dx > mTouchSlop && dx > dy) {
                    mDragging = true;
                    mLastX = ev.getX();
                    // Stops an enclosing list from taking over this gesture for its own scrolling.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 菜单展开时点击内容区域：收起菜单，不传给内容
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    // With a 400px menu open in a 1080px row, a tap at x below 680 lands on the
                    // visible content, so the tap closes the menu.
                    smoothScrollTo(0);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down lets the later move and up events reach this view when no
                // child consumed the down.
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left, which raises scrollX and pulls the menu
                // into view.
                float dx = mLastX - ev.getX();
                // Starts a drag for gestures that never passed through the intercept, such as a
                // down on an area no child handles.
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    int scrollX = (int) (getScrollX() + dx);
                    // Clamped to the range 0 to the menu width, so the content never moves right
                    // and the menu never overscrolls.
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), scrollX)), 0);
                }
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging || getScrollX() > 0) {
                    // The snap threshold is half the menu width: with a 400px menu, a release at
                    // 250 opens fully and a release at 150 closes.
                    smoothScrollTo(getScrollX() > getMenuWidth() / 2 ? getMenuWidth() : 0);
                }
                mDragging = false;
                // Lets the parents intercept again for the next gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothScrollTo(int x) {
        // Scrolls the remaining distance over 250ms; invalidate makes the framework call
        // computeScroll.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's current x and requests another frame until the
        // scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
