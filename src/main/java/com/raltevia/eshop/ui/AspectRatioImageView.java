/*
 * Sizes an ImageView so that one side follows the other by a fixed ratio, and can clip its drawing
 * to a rounded rectangle. The constructor reads the driving side, ratio, corner radius and
 * rounding flag from attributes once. onMeasure then forces the derived side to an exact size, and
 * onDraw clips the canvas before the image is painted.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.raltevia.eshop.R;

public class AspectRatioImageView extends ImageView {

    private final boolean resizeByWidth;
    private final float ratio;
    private final float conner;
    private boolean hasConner = false;

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        // An attribute value of 0 at index 1, which is the default, means the width drives the
        // height. Any other value lets the height drive the width.
        resizeByWidth = a.getInt(1, 0) == 0;
        float ratio = a.getFloat(0, 1f);
        // A zero or negative ratio falls back to 1, so the derived side can never be zero or
        // negative.
        this.ratio = ratio <= 0f ? 1.0f : ratio;
        this.hasConner = a.getBoolean(3, false);
        this.conner = a.getFloat(2, 29.0f);
        a.recycle();
    }

    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;

        if (resizeByWidth) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a width of 301 with ratio 0.5 gives ceil(150.5) = 151, so the height is
            // rounded up rather than truncated.
            height = (int) Math.ceil((float) width * ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
            width = (int) Math.ceil((float) height * ratio);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (hasConner) {
            roundImage(canvas);
        }
        super.onDraw(canvas);
    }

    private void roundImage(Canvas canvas) {
        Path path = new Path();
        int width = getWidth();
        int height = getHeight();
        RectF r = new RectF(0, 0, width, height);
        path.addRoundRect(r, conner, conner, Path.Direction.CW);
        // The clip is set before super.onDraw, so the image is painted inside a rectangle the size
        // of the view, with corner radius conner on both axes.
        canvas.clipPath(path);
    }


}
