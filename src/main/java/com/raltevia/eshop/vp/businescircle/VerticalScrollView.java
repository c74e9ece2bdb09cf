/*
 * A ScrollView that reports each scroll offset change to one optional listener, and that can be
 * told not to intercept touch events.
 */
package com.raltevia.eshop.vp.businescircle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView{//实现滚动监听
    private OnScrollChangeListener scrollViewListener = null;//自动义一个滚动监听

    public VerticalScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * When true, this view never claims a gesture from its children during interception, so the
     * children get the touches first. When false, normal ScrollView interception applies.
     */
    public boolean canScroll = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (canScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy){
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null){
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public void setScrollViewListener(OnScrollChangeListener scrollViewListener){
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * 自定义一个滚动监听接口
     */
    public interface OnScrollChangeListener {
        void onScrollChanged(VerticalScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
