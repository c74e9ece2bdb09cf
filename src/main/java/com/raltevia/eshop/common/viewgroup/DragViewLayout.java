/*
 * Lets the user drag the second child of this FrameLayout anywhere inside it, and on release
 * slides that child to whichever of the four sides is nearest. A ViewDragHelper owns the gesture.
 * onInterceptTouchEvent and onTouchEvent feed it events, and the callback limits capture to the
 * child cached in onFinishInflate and clamps each move to the layout bounds. onViewReleased starts
 * a settle animation that computeScroll then advances frame by frame. The cached child is shared
 * by all callbacks, so it must exist before any touch arrives.
 */
package com.raltevia.eshop.common.viewgroup;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.raltevia.library.base.app.LogStw;

public class DragViewLayout extends FrameLayout {

    /**
     * Created in the three-argument constructor, which the other two constructors reach by
     * chaining, so it is set once any constructor returns.
     */
    private ViewDragHelper mDragHelper;
    /**
     * The only child that can be dragged. It is set to index 1 in onFinishInflate, so the layout
     * needs at least two children in XML, and child 0 never moves.
     */
    private View view_one ;


    public DragViewLayout(Context context)
    {
        this(context, null);
    }


    public DragViewLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DragViewLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // A sensitivity of 1.0 keeps the helper's default touch slop.
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragHelperCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }


    @Override
    public void computeScroll()
    {
        super.computeScroll();

        // continueSettling returns true while the slide started in onViewReleased is still moving.
        // Invalidating schedules another draw, which calls computeScroll again, so the animation
        // runs until it returns false.
        if (mDragHelper.continueSettling(true))
        {
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        boolean shouldIntercept = mDragHelper.shouldInterceptTouchEvent(ev);
        LogStw.d("intercept", String.valueOf(shouldIntercept));
        return shouldIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        mDragHelper.processTouchEvent(event);
        // Returning true claims the gesture, so later move and up events keep reaching the helper
        // even when the touch did not start on a child.
        return true;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        view_one = getChildAt(1);
    }

    class DragHelperCallback extends ViewDragHelper.Callback
    {

        @Override
        public boolean tryCaptureView(View child, int pointerId)
        {
            // Identity check: only the cached child is captured, and any other child under the
            // finger is ignored.
            return view_one == child;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx)
        {
            //get left bounds
            LogStw.d("DragLayout", "clampViewPositionHorizontal "+left+","+dx);
            final int leftBound = getPaddingLeft();
            final int rightBound = getWidth() - view_one.getWidth();
            // Example: with a layout 1080 wide, a child 200 wide and no padding, a proposed left
            // of 950 becomes min(max(950, 0), 880) = 880, which keeps the child fully inside.
            final int newleft = Math.min(Math.max(left, leftBound), rightBound);
            return newleft;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy)
        {
            LogStw.d("DragLayout", "clampViewPositionVertical "+top+","+dy);

            //get top bounds
            final int topBound = getPaddingTop();
            final int bottomBound = getHeight() - view_one.getHeight();
            final int newTop = Math.min(Math.max(top, topBound), bottomBound);
            return newTop;
        }

        @Override
        public int getViewHorizontalDragRange(View child)
        {
            // A positive range tells the helper the child can move horizontally, which lets it
            // intercept drags that start on the child. The range is 0 when the child fills the
            // width.
            return getMeasuredWidth() -child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child)
        {
            return getMeasuredHeight()-child.getMeasuredHeight();

        }


        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel)
        {

            LogStw.e("onViewReleased",
                    "getLeft:" + view_one.getLeft() + ", getTop=" + view_one.getTop());

            float aheight = getHeight() - view_one.getHeight(); // 大控件的高度 - 小控件的高度
            float awidth = getWidth() - view_one.getWidth();

            float left = view_one.getLeft();
            float top = view_one.getTop();

            // Distances from the child to each side of its travel area: left and top are its own
            // coordinates, while right and bottom are what remains up to awidth and aheight.
            float right = awidth - left;
            float bottom = aheight - top;

            // 吸附到距离最近的边
            float min = left;
            // Example: in a 1080x1920 layout, a 200x200 child at (100, 800) gives awidth 880 and
            // aheight 1720, so right is 780 and bottom is 920. min is 100, which equals left, so
            // the child slides to (0, 800) and keeps its top.
            min = Math.min(min, top);
            min = Math.min(min, right);
            min = Math.min(min, bottom);

            if(min == left){
                // smoothSlideViewTo returns true when movement is still needed. Posting an
                // invalidate on the next animation frame then starts the computeScroll loop.
                if(mDragHelper.smoothSlideViewTo(view_one, 0, (int)top)){
                    ViewCompat.postInvalidateOnAnimation(DragViewLayout.this);
                }
            }

            if(min == right){
                if(mDragHelper.smoothSlideViewTo(view_one, (int)awidth, (int)top)){
                    ViewCompat.postInvalidateOnAnimation(DragViewLayout.this);
                }
            }


            if(min == top){
                if(mDragHelper.smoothSlideViewTo(view_one, (int)left, 0)){
                    ViewCompat.postInvalidateOnAnimation(DragViewLayout.this);
                }
            }

            if(min == bottom){
                if(mDragHelper.smoothSlideViewTo(view_one, (int)left, (int)aheight)){
                    ViewCompat.postInvalidateOnAnimation(DragViewLayout.this);
                }
            }


            // Redraws the layout at once in every case, including when no slide started because
            // the child already sits on an edge.
            DragViewLayout.this.invalidate();



        }
    }
}
