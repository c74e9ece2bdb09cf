/*
 * An ImageView whose height is measured with the width's measure spec, so a layout that fixes its
 * width also fixes its height to the same value.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Example: an exact 300px width spec yields a 300×300 view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 强制保持为宽高相等的正方形
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
