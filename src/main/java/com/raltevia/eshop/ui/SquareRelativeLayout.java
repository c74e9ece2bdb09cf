/*
 * A RelativeLayout that passes its width spec as the height spec, so its height follows whatever
 * width the parent allows.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 正方形 relativelayout
 */
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An exact 180px width gives an exact 180px height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 强制保持为宽高相等的正方形
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
