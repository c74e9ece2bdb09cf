// A small working replacement for GuideView (com.blog.www.guideview), written for this app's callers.
package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * An overlay over the whole activity that dims everything but the target view and shows the
 * builder's components around the target. A touch on it dismisses it.
 */
public class Guide {

    private final GuideBuilder mBuilder;
    private boolean mCheckLocInWindow = true;
    private MaskView mMaskView;

    Guide(GuideBuilder builder) {
        mBuilder = builder;
    }

    /** true: the target is found by its place in the window, false: on the screen */
    public void setShouldCheckLocInWindow(boolean check) {
        mCheckLocInWindow = check;
    }

    public void show(Activity activity) {
        if (mMaskView != null || activity == null) return;
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        mMaskView = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mBuilder.mComponents) {
            View view = component.getView(inflater);
            view.setTag(component);
            mMaskView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        content.addView(mMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mBuilder.mListener != null) mBuilder.mListener.onShown();
    }

    public void dismiss() {
        if (mMaskView == null) return;
        ViewGroup parent = (ViewGroup) mMaskView.getParent();
        if (parent != null) parent.removeView(mMaskView);
        mMaskView = null;
        if (mBuilder.mListener != null) mBuilder.mListener.onDismiss();
    }

    private class MaskView extends FrameLayout {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final RectF mTarget = new RectF();
        private final float mDensity;

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            mDensity = context.getResources().getDisplayMetrics().density;
            mPaint.setColor(mBuilder.mAlpha << 24);
            mPath.setFillType(Path.FillType.EVEN_ODD);
        }

        private void findTarget() {
            View target = mBuilder.mTargetView;
            mTarget.setEmpty();
            if (target == null) return;
            int[] at = new int[2];
            int[] me = new int[2];
            if (mCheckLocInWindow) {
                target.getLocationInWindow(at);
                getLocationInWindow(me);
            } else {
                target.getLocationOnScreen(at);
                getLocationOnScreen(me);
            }
            float padding = mBuilder.mPadding * mDensity;
            mTarget.set(at[0] - me[0] - padding, at[1] - me[1] - padding,
                    at[0] - me[0] + target.getWidth() + padding, at[1] - me[1] + target.getHeight() + padding);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            findTarget();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component c = (Component) child.getTag();
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                float x = along(c.getFitPosition(), mTarget.left, mTarget.right, w);
                float y = along(c.getFitPosition(), mTarget.top, mTarget.bottom, h);
                switch (c.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        x = mTarget.left - w;
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = mTarget.right;
                        break;
                    case Component.ANCHOR_TOP:
                        y = mTarget.top - h;
                        break;
                    case Component.ANCHOR_BOTTOM:
                        y = mTarget.bottom;
                        break;
                    default:
                        y = mTarget.centerY() - h / 2f;
                        break;
                }
                int cl = (int) (x + c.getXOffset() * mDensity);
                int ct = (int) (y + c.getYOffset() * mDensity);
                child.layout(cl, ct, cl + w, ct + h);
            }
        }

        /** the start of a length-size piece put at the start, centre or end of [from, to] */
        private float along(int fit, float from, float to, int size) {
            if (fit == Component.FIT_END) return to - size;
            if (fit == Component.FIT_CENTER) return (from + to) / 2f - size / 2f;
            return from;
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            mPath.reset();
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!mBuilder.mOverlayTarget && !mTarget.isEmpty()) {
                if (mBuilder.mGraphStyle == Component.CIRCLE) {
                    float radius = Math.max(mTarget.width(), mTarget.height()) / 2f;
                    mPath.addCircle(mTarget.centerX(), mTarget.centerY(), radius, Path.Direction.CW);
                } else {
                    float corner = mBuilder.mCorner * mDensity;
                    mPath.addRoundRect(mTarget, corner, corner, Path.Direction.CW);
                }
            }
            canvas.drawPath(mPath, mPaint);
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mBuilder.mOutsideTouchable) {
                // the touch goes on to the views below
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) dismiss();
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) dismiss();
            return true;
        }
    }
}
