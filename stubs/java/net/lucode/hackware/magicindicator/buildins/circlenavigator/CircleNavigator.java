// A small working replacement for MagicIndicator (net.lucode.hackware.magicindicator), written for this app's callers.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * A centred row of ring dots, one per page; a filled dot sits on (and slides to) the current page.
 */
public class CircleNavigator extends View implements IPagerNavigator {

    private final int mRadius;
    private final int mSpacing;
    private final int mStrokeWidth;
    private int mCircleColor;
    private int mCircleCount;
    private int mCurrentIndex;
    private float mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleNavigator(Context context) {
        super(context);
        mRadius = UIUtil.dip2px(context, 3);
        mSpacing = UIUtil.dip2px(context, 8);
        mStrokeWidth = UIUtil.dip2px(context, 1);
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    /**
     * Setting the count here re-measures and redraws the row at once, unlike the library's
     * CircleNavigator, which only stores the count and shows the change after its
     * notifyDataSetChanged() is called.
     */
    public void setCircleCount(int count) {
        mCircleCount = count;
        requestLayout();
        invalidate();
    }

    private int rowWidth() {
        return mCircleCount * mRadius * 2 + Math.max(0, mCircleCount - 1) * mSpacing + mStrokeWidth * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = rowWidth() + getPaddingLeft() + getPaddingRight();
        int height = mRadius * 2 + mStrokeWidth * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCircleCount <= 0) return;
        mPaint.setColor(mCircleColor);
        float startX = (getWidth() - rowWidth()) / 2f + mStrokeWidth + mRadius;
        float cy = getHeight() / 2f;
        float step = mRadius * 2 + mSpacing;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        for (int i = 0; i < mCircleCount; i++) {
            canvas.drawCircle(startX + i * step, cy, mRadius, mPaint);
        }
        float at = mCurrentIndex + (mCurrentIndex + 1 < mCircleCount ? mOffset : 0);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(startX + at * step, cy, mRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position < 0 || position >= mCircleCount) return;
        mCurrentIndex = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (position < 0 || position >= mCircleCount) return;
        mCurrentIndex = position;
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
