/*
 * Page counter driven by one PullToRefreshListView's pull gestures. Pulling down resets page to 1;
 * pulling up advances it by one unless that would pass total, in which case a toast is shown
 * instead. Callers read getPage and set total from the server's page count. Both callbacks then
 * collapse the list's labels with a posted call.
 */
package com.raltevia.eshop.common.pulltofreash;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Toast;

/**
 * 下拉刷新 / 上拉加载的分页：刷新回到第 1 页，加载更多时页码加 1，超过总页数时提示没有更多
 */
public class PulltofreashLoadData {

    private final Activity mActivity;
    private final PullToRefreshListView mListView;
    /**
     * 1-based current page; it stays unchanged when loadMore refuses.
     */
    private int page = 1;
    /** 总页数（last_page） */
    private int total = 1;

    public PulltofreashLoadData(Activity activity, PullToRefreshListView listView) {
        mActivity = activity;
        mListView = listView;
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh(1);
                complete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with total 3 and page 3, loadMore(4) sees 4 > 3, shows the toast and
                // leaves page at 3.
                loadMore(page + 1);
                complete();
            }
        });
    }

    private void complete() {
        // Posted because the callbacks run inside the list's onTouchEvent, so completion happens
        // only after the current touch event has been handled.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                mListView.onRefreshComplete();
            }
        });
    }

    /**
     * 刷新：页码回到 page（第 1 页）
     */
    public void refresh(int page) {
        this.page = page;
    }

    /**
     * 加载第 page 页
     *
     * @return 还有这一页时返回 true（页码已更新），否则提示没有更多并返回 false
     */
    public boolean loadMore(int page) {
        if (page > total) {
            Toast.makeText(mActivity, "没有更多数据了", Toast.LENGTH_SHORT).show();
            return false;
        }
        this.page = page;
        return true;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotal(int total) {
        // Defaults to 1, so until this is called every pull-up is refused.
        this.total = total;
    }
}
