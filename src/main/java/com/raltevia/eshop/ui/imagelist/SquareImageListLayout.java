/*
 * Makes the image list square and switches the adapters of ImageListLayout to their square page
 * views.
 */
package com.raltevia.eshop.ui.imagelist;

import android.content.Context;
import android.util.AttributeSet;

public class SquareImageListLayout extends ImageListLayout {

    public SquareImageListLayout(Context context) {
        super(context);
    }

    public SquareImageListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing the width spec as the height spec gives a height equal to the width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
