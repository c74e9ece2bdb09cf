/*
 * Shows adapter items one at a time; every three seconds the current view slides up and out while
 * the next slides in from below. setupAdapter creates two item views, binds items 0 and 1 to them,
 * and shows the first. performSwitch rebinds the hidden view to the next item, and the end of each
 * animation swaps the two view references. start posts a repeating runnable, which stop removes,
 * detach cancels and reattach reposts. A data change from the adapter rebuilds the views from item
 * 0.
 */
package com.raltevia.eshop.ui.verticalbannerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 上下滚动的公告栏：每隔几秒，当前条目向上移出，下一条从下面移入
 */
public class VerticalBannerView extends FrameLayout implements BaseBannerAdapter.OnDataChangedListener {

    /**
     * Delay in ms between switches, measured from the start of one switch to the next, because the
     * runnable reposts right after starting the animation.
     */
    private static final long GAP = 3000;
    private static final long ANIM_DURATION = 500;

    private BaseBannerAdapter mAdapter;
    private View mFirstView;
    private View mSecondView;
    /**
     * Index of the item bound to mFirstView, which is the one on screen.
     */
    private int mPosition;
    /**
     * Whether cycling should run; it survives detaching, so reattaching can resume.
     */
    private boolean isStarted;
    private AnimatorSet mAnimatorSet;

    private final Runnable mAnimRunnable = new Runnable() {
        @Override
        public void run() {
            performSwitch();
            // Reposts itself, so switching repeats until the callbacks are removed.
            postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean hasAdapter() {
        return mAdapter != null;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        if (adapter == null) return;
        mAdapter = adapter;
        mAdapter.setOnDataChangedListener(this);
        setupAdapter();
    }

    @Override
    public void onChanged() {
        setupAdapter();
    }

    @SuppressWarnings("unchecked")
    private void setupAdapter() {
        // Stops a running slide before the views it animates are removed.
        if (mAnimatorSet != null) mAnimatorSet.cancel();
        removeAllViews();
        mPosition = 0;
        // With no items, the banner stays empty and both view fields keep their old values.
        if (mAdapter.getCount() == 0) return;
        mFirstView = mAdapter.getView(this);
        mSecondView = mAdapter.getView(this);
        mAdapter.setItem(mFirstView, mAdapter.getItem(0));
        if (mAdapter.getCount() > 1) {
            mAdapter.setItem(mSecondView, mAdapter.getItem(1));
        } else {
            // With a single item, both views show it, and start never begins cycling.
            mAdapter.setItem(mSecondView, mAdapter.getItem(0));
        }
        addView(mFirstView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSecondView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFirstView.setTranslationY(0);
        // The second view stays hidden until a switch moves it in.
        mSecondView.setVisibility(INVISIBLE);
    }

    public void start() {
        // Needs an adapter with at least two items; a repeated call while already started is
        // ignored.
        if (mAdapter == null || isStarted || mAdapter.getCount() <= 1) return;
        isStarted = true;
        postDelayed(mAnimRunnable, GAP);
    }

    public void stop() {
        removeCallbacks(mAnimRunnable);
        isStarted = false;
    }

    @SuppressWarnings("unchecked")
    private void performSwitch() {
        if (mAdapter == null || mAdapter.getCount() <= 1 || mFirstView == null) return;
        // Slides by the banner's own height, so the outgoing view ends fully above and the
        // incoming view starts fully below.
        int height = getHeight();
        // Wraps around: with 3 items the positions go 0, 1, 2, 0.
        final int next = (mPosition + 1) % mAdapter.getCount();
        mAdapter.setItem(mSecondView, mAdapter.getItem(next));
        mSecondView.setVisibility(VISIBLE);
        mSecondView.setTranslationY(height);

        ObjectAnimator out = ObjectAnimator.ofFloat(mFirstView, "translationY", 0, -height);
        ObjectAnimator in = ObjectAnimator.ofFloat(mSecondView, "translationY", height, 0);
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(out, in);
        mAnimatorSet.setDuration(ANIM_DURATION);
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Swaps the roles so mFirstView is the shown view again, and resets the hidden
                // view to the rest position, ready for the next switch.
                View old = mFirstView;
                mFirstView = mSecondView;
                mSecondView = old;
                mSecondView.setVisibility(INVISIBLE);
                mSecondView.setTranslationY(0);
                mPosition = next;
            }
        });
        mAnimatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAnimRunnable);
        if (mAnimatorSet != null) mAnimatorSet.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a started cycle after a full gap. Removing first keeps the runnable from being
        // queued twice.
        if (isStarted) {
            removeCallbacks(mAnimRunnable);
            postDelayed(mAnimRunnable, GAP);
        }
    }
}
