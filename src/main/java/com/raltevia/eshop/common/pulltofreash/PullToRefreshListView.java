/*
 * ListView-backed pull container: it creates the list, forwards setAdapter, and tells the base
 * class whether the list is scrolled fully to its top or bottom, so pulls are claimed only at
 * those edges.
 */
package com.raltevia.eshop.common.pulltofreash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        // A fixed id lets findViewById(android.R.id.list) find the list and lets the framework
        // save its scroll state.
        listView.setId(android.R.id.list);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // An empty list counts as being at both edges, so pulls work before any data loads.
        if (mRefreshableView.getCount() == 0) {
            return true;
        }
        if (mRefreshableView.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = mRefreshableView.getChildAt(0);
        // The list is at the top only when the first row is position 0 and has not scrolled above
        // the top padding. If there is no child yet, it also counts as ready.
        return first == null || first.getTop() >= mRefreshableView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        int count = mRefreshableView.getCount();
        if (count == 0) {
            return true;
        }
        if (mRefreshableView.getLastVisiblePosition() < count - 1) {
            return false;
        }
        View last = mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1);
        // The list is at the bottom only when the last adapter row is visible and its bottom lies
        // within the bottom padding, that is, fully shown.
        return last == null || last.getBottom() <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
    }
}
