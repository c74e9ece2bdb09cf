// A small working replacement for XRecyclerView (com.jcodecraeer.xrecyclerview), written for this app's callers.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The last row of an XRecyclerView: says "loading" while the next page is asked for and
 * "no more" once the list has ended; otherwise it takes no room.
 */
class LoadingMoreFooter extends TextView {

    static final int STATE_LOADING = 0;
    static final int STATE_COMPLETE = 1;
    static final int STATE_NOMORE = 2;

    LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(STATE_COMPLETE);
    }

    void setState(int state) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (state == STATE_COMPLETE) {
            setVisibility(GONE);
            lp.height = 0;
        } else {
            setText(state == STATE_LOADING ? "正在加载..." : "没有更多了");
            setVisibility(VISIBLE);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        setLayoutParams(lp);
    }
}
