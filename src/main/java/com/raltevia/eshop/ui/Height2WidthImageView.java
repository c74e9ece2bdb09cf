/*
 * An ImageView whose measured width is the width its parent offers and whose height is always a
 * quarter of the screen width, whatever height the layout asks for.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.raltevia.library.tools.ui.DensityUtils;

/**
 * 重写一个imageview 宽度取测量宽度，高度为屏幕宽度的四分之一
 *
 */
public class Height2WidthImageView extends ImageView {
    public Height2WidthImageView(Context context) {
        super(context);
    }

    public Height2WidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Height2WidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The base measure runs first and is then replaced: a 1080-pixel-wide screen gives a
        // height of 270, regardless of the height spec.
        setMeasuredDimension(widthSize, (int) (DensityUtils.getScreenWidth(getContext()) / 4));
    }
}
