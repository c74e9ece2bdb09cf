// A small working replacement for XRecyclerView (com.jcodecraeer.xrecyclerview), written for this app's callers.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A RecyclerView that wraps its adapter with header rows (the pull-to-refresh row first, when pull
 * refresh is on, then the added header views) and footer rows (the added foot views, then the
 * load-more row, when loading more is on). Pulling down at the top and letting go calls
 * LoadingListener.onRefresh(); scrolling to the end calls onLoadMore() unless the list has no more.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = 300000;
    private static final int TYPE_LOADING_FOOTER = 300001;
    private static final int TYPE_HEADER_BASE = 100000;
    private static final int TYPE_FOOTER_BASE = 200000;

    private final ArrayList<View> mUserHeaders = new ArrayList<>();
    private final ArrayList<View> mUserFooters = new ArrayList<>();
    private final ArrowRefreshHeader mRefreshHeader;
    private final LoadingMoreFooter mLoadingFooter;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    private float mLastY = -1;
    private LoadingListener mLoadingListener;
    private View mEmptyView;
    private Adapter mInnerAdapter;
    private WrapAdapter mWrapAdapter;
    private final AdapterDataObserver mDataObserver = new DataObserver();

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeader = new ArrowRefreshHeader(context);
        mLoadingFooter = new LoadingMoreFooter(context);
    }

    // ---- headers and footers ----

    public void addHeaderView(View view) {
        mUserHeaders.add(view);
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    public void addFootView(View view) {
        mUserFooters.add(view);
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    /** the header rows, the pull-to-refresh row first when pull refresh is on */
    public ArrayList<View> getHeaderViews() {
        ArrayList<View> headers = new ArrayList<>();
        if (pullRefreshEnabled) headers.add(mRefreshHeader);
        headers.addAll(mUserHeaders);
        return headers;
    }

    /** the footer rows, the load-more row last when loading more is on */
    public ArrayList<View> getFootViews() {
        ArrayList<View> footers = new ArrayList<>(mUserFooters);
        if (loadingMoreEnabled) footers.add(mLoadingFooter);
        return footers;
    }

    public ArrowRefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    /** every row, headers and footers included */
    public int getTotalCount() {
        return mWrapAdapter == null ? 0 : mWrapAdapter.getItemCount();
    }

    // ---- switches and states ----

    public void setPullRefreshEnabled(boolean enabled) {
        if (pullRefreshEnabled == enabled) return;
        pullRefreshEnabled = enabled;
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) return;
        loadingMoreEnabled = enabled;
        if (!enabled) mLoadingFooter.setState(LoadingMoreFooter.STATE_COMPLETE);
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    /** true: the list has ended, so no more is asked for and the last row says so */
    public void setIsnomore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        mLoadingFooter.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        mLoadingFooter.setState(isNoMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
        setIsnomore(false);
    }

    /** ends any refresh and load-more under way */
    public void reset() {
        setIsnomore(false);
        loadMoreComplete();
        refreshComplete();
    }

    public void unRegisterAdapterDataObserver() {
        if (mInnerAdapter != null) {
            mInnerAdapter.unregisterAdapterDataObserver(mDataObserver);
            mInnerAdapter = null;
        }
    }

    public void onDestroy() {
        mLoadingListener = null;
        mEmptyView = null;
    }

    // ---- adapter ----

    @Override
    public void setAdapter(Adapter adapter) {
        unRegisterAdapterDataObserver();
        mInnerAdapter = adapter;
        if (adapter == null) {
            mWrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
    }

    private void checkEmpty() {
        if (mEmptyView == null || mInnerAdapter == null) return;
        boolean empty = mInnerAdapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    // ---- gestures ----

    private boolean isOnTop() {
        return pullRefreshEnabled && mRefreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) mLastY = e.getRawY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                // Unlike XRecyclerView, this stub neither pulls the header open nor refreshes
                // until setLoadingListener has been called. XRecyclerView pulls the header whether
                // or not a listener is set, and skips only the onRefresh call when there is none.
                if (isOnTop() && mLoadingListener != null && mRefreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                    mRefreshHeader.onMove(deltaY / 2);
                    if (mRefreshHeader.getVisibleHeight() > 0) return false;
                }
                break;
            default:
                mLastY = -1;
                if (isOnTop() && mLoadingListener != null && mRefreshHeader.releaseAction()) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || isLoadingData || !loadingMoreEnabled || isNoMore) return;
        if (mRefreshHeader.getState() >= ArrowRefreshHeader.STATE_REFRESHING) return;
        LayoutManager manager = getLayoutManager();
        if (manager == null || mWrapAdapter == null) return;
        int last;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            last = into[0];
            for (int p : into) last = Math.max(last, p);
        } else {
            return;
        }
        // the list's last row is in sight (the load-more row below it has no height while idle)
        if (manager.getChildCount() > 0 && last >= mWrapAdapter.getItemCount() - 1 - mWrapAdapter.footerCount()
                && manager.getItemCount() > manager.getChildCount()) {
            isLoadingData = true;
            mLoadingFooter.setState(LoadingMoreFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    // ---- wrapping ----

    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
            checkEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.headerCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.headerCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart + mWrapAdapter.headerCount(), itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart + mWrapAdapter.headerCount(), itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int headers = mWrapAdapter.headerCount();
            mWrapAdapter.notifyItemMoved(fromPosition + headers, toPosition + headers);
        }
    }

    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
        }

        int headerCount() {
            // The pull-to-refresh row counts only while pull refresh is on, so turning it off
            // shifts every item up one position. XRecyclerView itself keeps that row at position 0
            // either way and only stops the pull.
            return (pullRefreshEnabled ? 1 : 0) + mUserHeaders.size();
        }

        int footerCount() {
            return mUserFooters.size() + (loadingMoreEnabled ? 1 : 0);
        }

        private boolean isFixedType(int type) {
            return type >= TYPE_HEADER_BASE && type <= TYPE_LOADING_FOOTER;
        }

        @Override
        public int getItemCount() {
            return headerCount() + mAdapter.getItemCount() + footerCount();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = headerCount();
            if (position < headers) {
                if (pullRefreshEnabled) {
                    if (position == 0) return TYPE_REFRESH_HEADER;
                    return TYPE_HEADER_BASE + position - 1;
                }
                return TYPE_HEADER_BASE + position;
            }
            int adjusted = position - headers;
            if (adjusted < mAdapter.getItemCount()) return mAdapter.getItemViewType(adjusted);
            adjusted -= mAdapter.getItemCount();
            if (adjusted < mUserFooters.size()) return TYPE_FOOTER_BASE + adjusted;
            return TYPE_LOADING_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View fixed = null;
            if (viewType == TYPE_REFRESH_HEADER) {
                fixed = mRefreshHeader;
            } else if (viewType == TYPE_LOADING_FOOTER) {
                fixed = mLoadingFooter;
            } else if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + mUserFooters.size()) {
                fixed = mUserFooters.get(viewType - TYPE_FOOTER_BASE);
            } else if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mUserHeaders.size()) {
                fixed = mUserHeaders.get(viewType - TYPE_HEADER_BASE);
            }
            if (fixed == null) return mAdapter.onCreateViewHolder(parent, viewType);
            if (fixed.getParent() instanceof ViewGroup) ((ViewGroup) fixed.getParent()).removeView(fixed);
            if (fixed.getLayoutParams() == null) {
                fixed.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new FixedViewHolder(fixed);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder instanceof FixedViewHolder) return;
            mAdapter.onBindViewHolder(holder, position - headerCount());
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isFixedType(getItemViewType(position)) ? grid.getSpanCount() : 1;
                    }
                });
            }
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            mAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (holder instanceof FixedViewHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                mAdapter.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) mAdapter.onViewDetachedFromWindow(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) mAdapter.onViewRecycled(holder);
        }
    }
}
