/*
 * An ImageView whose height never exceeds its width: when offered more height than width it
 * measures with the width constraint for both sides and center-crops the image.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaxSquareImageView extends ImageView {

    public MaxSquareImageView(Context context) {
        super(context);
    }

    public MaxSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxSquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only sizes are compared, not modes; for example, 300 wide and 500 high takes this
        // branch.
        if(MeasureSpec.getSize(heightMeasureSpec)>MeasureSpec.getSize(widthMeasureSpec)){
            // The scale type is not restored on the other path, so it stays center-crop after
            // later measures.
            setScaleType(ScaleType.CENTER_CROP);
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
