/*
 * Draws a track with a filled part and a round thumb, and lets the user drag to set a value from 0
 * to 10. onTouchEvent turns the touch x into mValue, calls invalidate so that onDraw repaints, and
 * reports the value to any DragListener. Both methods use the same geometry: a thumb radius of
 * half the height, with the track inset by that radius at each end.
 */
package com.raltevia.eshop.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可以拖动的进度条（评分用），值的范围 0 ~ 10
 */
public class CanDragProgressView extends View {

    private static final float MAX = 10f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mValue = 0f;
    private DragListener mDragListener;

    public CanDragProgressView(Context context) {
        super(context);
    }

    public CanDragProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanDragProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmDragListener(DragListener dragListener) {
        mDragListener = dragListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is at least 24dp unless the parent's spec caps or fixes it through resolveSize;
        // width always takes the spec's size.
        int minHeight = (int) (24 * getResources().getDisplayMetrics().density);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(minHeight, heightMeasureSpec));
    }

    private float thumbRadius() {
        return getHeight() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = thumbRadius();
        float left = r;
        float right = getWidth() - r;
        float cy = getHeight() / 2f;
        float track = Math.max(2f, getHeight() / 6f);
        // Inverse of the touch mapping: with width 220 and height 20, r is 10 and the track runs
        // from 10 to 210, so mValue 5 puts the thumb at x 110.
        float x = left + (right - left) * (mValue / MAX);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFFE5E5E5);
        mRect.set(left, cy - track / 2, right, cy + track / 2);
        canvas.drawRoundRect(mRect, track / 2, track / 2, mPaint);

        mPaint.setColor(JHTextView.FONT_COLOR_RED);
        mRect.set(left, cy - track / 2, x, cy + track / 2);
        canvas.drawRoundRect(mRect, track / 2, track / 2, mPaint);

        // The paint is still red here, so the thumb is a red disc of 0.8r with a white dot of 0.4r
        // drawn on top.
        canvas.drawCircle(x, cy, r * 0.8f, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(x, cy, r * 0.4f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for a disabled view lets the touch go to other handlers and leaves
        // mValue unchanged.
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parent containers from taking over the gesture mid-drag; there is no
                // break, so DOWN falls through and sets the value right away.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float r = thumbRadius();
                float length = getWidth() - 2 * r;
                float fraction = length <= 0 ? 0 : (event.getX() - r) / length;
                // Clamped to 0..1, so touches past either end give 0 or 10; a view no wider than
                // 2r always gives 0.
                fraction = Math.max(0f, Math.min(1f, fraction));
                mValue = fraction * MAX;
                invalidate();
                // Called on every down, move and up event, even when the value did not change.
                if (mDragListener != null) mDragListener.onDrag(this, mValue);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface DragListener {
        void onDrag(CanDragProgressView progress, float value);
    }
}
