/*
 * Tells the quick adapter's load-more footer which layout to inflate and which child view to show
 * for the loading, failed and end states, all found in view_load_more.
 */
package com.raltevia.eshop.base.basequick;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.raltevia.eshop.R;

/**
 * 列表底部的加载更多：加载中、加载失败（点击重试）、没有更多
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
