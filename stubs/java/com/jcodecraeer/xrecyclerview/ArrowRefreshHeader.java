// A small working replacement for XRecyclerView (com.jcodecraeer.xrecyclerview), written for this app's callers.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The first row of an XRecyclerView: no height until the list is pulled down at its top; it grows
 * with the pull, and when let go past its full height the list refreshes while it stays open.
 * With setIsdownLoad(true) its words speak of loading earlier items instead of refreshing.
 */
public class ArrowRefreshHeader extends LinearLayout {

    static final int STATE_NORMAL = 0;
    static final int STATE_RELEASE_TO_REFRESH = 1;
    static final int STATE_REFRESHING = 2;

    private final TextView mStatusText;
    private final int mMeasuredHeight;
    private int mState = STATE_NORMAL;
    private boolean mIsDownLoad;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mMeasuredHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        mStatusText = new TextView(context);
        mStatusText.setGravity(Gravity.CENTER);
        addView(mStatusText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    public void setIsdownLoad(boolean isDownLoad) {
        mIsDownLoad = isDownLoad;
        setState(mState);
    }

    int getState() {
        return mState;
    }

    private void setState(int state) {
        mState = state;
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                mStatusText.setText(mIsDownLoad ? "释放加载更多" : "释放立即刷新");
                break;
            case STATE_REFRESHING:
                mStatusText.setText(mIsDownLoad ? "正在加载..." : "正在刷新...");
                break;
            default:
                mStatusText.setText(mIsDownLoad ? "下拉加载更多" : "下拉刷新");
                break;
        }
    }

    int getVisibleHeight() {
        return getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    /** the finger moved down by delta pixels while the list is at its top */
    void onMove(float delta) {
        if (getVisibleHeight() <= 0 && delta <= 0) return;
        setVisibility(VISIBLE);
        setVisibleHeight(getVisibleHeight() + (int) delta);
        if (mState < STATE_REFRESHING) {
            setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
        }
    }

    /** the finger is lifted; true when this starts a refresh */
    boolean releaseAction() {
        if (mState == STATE_RELEASE_TO_REFRESH) {
            setState(STATE_REFRESHING);
            setVisibleHeight(mMeasuredHeight);
            return true;
        }
        if (mState == STATE_REFRESHING) {
            setVisibleHeight(mMeasuredHeight);
        } else {
            setVisibleHeight(0);
        }
        return false;
    }

    void refreshComplete() {
        setState(STATE_NORMAL);
        setVisibleHeight(0);
    }
}
