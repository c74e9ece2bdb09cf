// A small working replacement for AVLoadingIndicatorView (com.wang.avi), written for this app's callers.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading mark: three growing dots, drawn still (a running animation would keep the main
 * thread's queue busy for as long as it shows); dismissLoading() hides it.
 */
public class AVLoadingIndicatorView extends View {

    private static final float[] DOT_SCALES = {0.5f, 0.75f, 1f};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.WHITE);
    }

    public void dismissLoading() {
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * mDensity);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 4f;
        float maxRadius = Math.min(step / 2, getHeight() / 2f);
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(step * (i + 1), getHeight() / 2f, maxRadius * DOT_SCALES[i], mPaint);
        }
    }
}
