/*
 * A GridView that lays out at the full height of its rows, for use inside a scrolling parent, and
 * only lets touches through when they land on an item. It also holds a listener for taps outside
 * items, typed by its own interface.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
        init();
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * 解决GridView和ScrollView嵌套时因需要完整显示GridView子内容而编不能触发滑动操作的问题<br>
     * 因为GridView需要计算所有child的高度来填充，如果一个Child的高度超出了一屏幕那么就会导致后面一个Child会被截断，或整个Child不显示<br>
     * 子View过大小也会导致GridView不能正常泄露View;当一个子Item过大时,Grid会认为一屏的高度就大于它填充的高度<br>
     * 改变GridViewMeasure的高度为{@link MeasureSpec.AT_MOST}
     *
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 still fits the 30-bit size field of a MeasureSpec, and AT_MOST with that
        // bound lets GridView measure every row instead of one screen's worth.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }



    public void init(){


    }

    private MyGridView.OnNoItemClickListener onNoItemClickListener;
    public void setOnNoItemClickListener(MyGridView.OnNoItemClickListener onItemClickListener){
        this.onNoItemClickListener=onItemClickListener;
    }

    public interface OnNoItemClickListener{
        void onNoItemClick(View view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
//        判断获取点击的位置，是否为item，只有是item才下发事件。
        int x = (int) event.getX();
        int y = (int) event.getY();
        // pointToPosition finds the item under the touch. Returning false for an ACTION_DOWN
        // outside the items means the view gets no later events of that gesture; a move or up that
        // leaves the items is dropped as well.
        int position = pointToPosition(x,y);
        if (position == INVALID_POSITION) {
//点击的不是item，返回false，不下发事件
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

}
