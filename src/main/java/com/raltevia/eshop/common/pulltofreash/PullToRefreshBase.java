/*
 * Vertical container that stacks a zero-height header label, the content view filling the rest,
 * and a zero-height footer label, and turns vertical drags at the content's edges into
 * pull-to-refresh gestures. onInterceptTouchEvent watches each gesture and claims it once the
 * finger moves past the touch slop toward an edge the subclass reports as reached. onTouchEvent
 * then grows the matching label with the drag and, on release past the threshold, calls
 * startRefresh, which pins the label and notifies the listener. While mRefreshing is set no new
 * drag starts; only onRefreshComplete clears it and collapses both labels.
 */
package com.raltevia.eshop.common.pulltofreash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新 / 上拉加载容器：顶部和底部各有一行提示，拖动超过阈值松手后回调监听
 *
 * @param <T> 可刷新的内容视图
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 允许的拉动方向
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean canPullStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        /** 下拉刷新 */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /** 上拉加载 */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Label height is the finger distance divided by this, so the label grows at half the finger's
     * speed.
     */
    private static final float FRICTION = 2f;

    protected T mRefreshableView;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private final int mTouchSlop;
    /**
     * Serves both as the release threshold and as the pinned label height while refreshing: 48dp
     * in pixels, e.g. 96px at density 2.
     */
    private final int mRefreshHeight;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener;
    /**
     * Set by startRefresh and cleared only by onRefreshComplete. While it is true, intercepting is
     * off and events go straight to the content.
     */
    private boolean mRefreshing;

    /**
     * Y of the ACTION_DOWN that began the gesture. All drag distances are measured from it, so the
     * touch slop is included in the label height.
     */
    private float mInitialY;
    private boolean mBeingDragged;
    /** 正在拖动的方向：true 顶部，false 底部 */
    private boolean mPullingStart;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = (int) (48 * context.getResources().getDisplayMetrics().density);

        mHeaderView = createLabel(context);
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Called from this constructor before any subclass field initializers run, so
        // implementations may use only their parameters, not their own fields.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mFooterView = createLabel(context);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private TextView createLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(0xff999999);
        return label;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 内容已到顶部 */
    protected abstract boolean isReadyForPullStart();

    /** 内容已到底部 */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        // null is treated as DISABLED, which turns off intercepting entirely.
        mMode = mode == null ? Mode.DISABLED : mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * 刷新或加载结束，收起提示
     */
    public void onRefreshComplete() {
        mRefreshing = false;
        setLabelHeight(mHeaderView, 0);
        setLabelHeight(mFooterView, 0);
    }

    private void setLabelHeight(TextView label, int height) {
        // The cast holds because each label was added with LinearLayout.LayoutParams in the
        // constructor.
        LayoutParams params = (LayoutParams) label.getLayoutParams();
        params.height = height;
        label.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Without this check, a second pull could start while the listener's work is still
        // pending.
        if (mRefreshing || mMode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                // A positive dy means the finger moved down. A pull from the top is claimed only
                // if the mode allows it and the content is already at its top; otherwise events
                // pass through to the content.
                if (dy > mTouchSlop && mMode.canPullStart() && isReadyForPullStart()) {
                    mBeingDragged = true;
                    mPullingStart = true;
                } else if (dy < -mTouchSlop && mMode.canPullEnd() && isReadyForPullEnd()) {
                    mBeingDragged = true;
                    mPullingStart = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the content view and routes it to
        // onTouchEvent.
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mBeingDragged) {
            return super.onTouchEvent(event);
        }
        // Example with a 96px threshold: a finger 200px below the down point gives distance 100,
        // so the label is 100px tall and reads release. At 150px the distance is 75 and the label
        // still reads pull.
        int distance = (int) (Math.abs(event.getY() - mInitialY) / FRICTION);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mPullingStart) {
                    mHeaderView.setText(distance >= mRefreshHeight ? "松开刷新" : "下拉刷新");
                    setLabelHeight(mHeaderView, distance);
                } else {
                    mFooterView.setText(distance >= mRefreshHeight ? "松开加载更多" : "上拉加载更多");
                    setLabelHeight(mFooterView, distance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                // Only a real release past the threshold refreshes. A cancel or a short pull
                // collapses the labels through onRefreshComplete.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && distance >= mRefreshHeight) {
                    startRefresh(mPullingStart);
                } else {
                    onRefreshComplete();
                }
                return true;
        }
        // Other actions during a drag, such as a second pointer, are consumed as well.
        return true;
    }

    private void startRefresh(boolean fromStart) {
        // Set before the callback, so a listener that calls onRefreshComplete right away ends in
        // the idle state instead of having it overwritten.
        mRefreshing = true;
        if (fromStart) {
            mHeaderView.setText("正在刷新...");
            setLabelHeight(mHeaderView, mRefreshHeight);
        } else {
            mFooterView.setText("正在加载...");
            setLabelHeight(mFooterView, mRefreshHeight);
        }
        if (mOnRefreshListener != null) {
            if (fromStart) {
                mOnRefreshListener.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener.onPullUpToRefresh(this);
            }
        } else {
            // With no listener, nothing would ever call onRefreshComplete, so the labels collapse
            // at once.
            onRefreshComplete();
        }
    }
}
