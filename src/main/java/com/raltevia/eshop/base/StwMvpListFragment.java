/*
 * Base fragment for MVP list screens. initView finds the empty-data hint, lets the subclass build
 * the adapter, then sets up the XRecyclerView with a layout manager, an optional header and
 * footer, pull-to-refresh and load-more. The list calls back onLoadMore, which asks the presenter
 * for the next page, and onRefresh. The presenter answers through the StwMvpView methods setList,
 * addList, NoticeEmptyValue, NoticeNoMoreData and setGetDataError, each of which ends in
 * closeRefreshing to stop the list's loading state and show or hide the empty hint. Subclasses
 * tune it by overriding the option, span-count and view hooks, or opt out of the shared list
 * entirely.
 */
package com.raltevia.eshop.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.raltevia.eshop.R;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.GridSpacingItemDecoration;
import com.raltevia.eshop.m.otherbean.DialogModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 的 M V P 列表基类
 * 布局中的 R.id.fragment_recyclerView 为下拉刷新、上拉加载的列表，R.id.empty_ll 为空数据提示
 */
public abstract class StwMvpListFragment<M, V extends StwMvpView<M>, P extends StwRereshPresenter<V>> extends StwMvpFragment<M, V, P> implements StwMvpView<M>, XRecyclerView.LoadingListener {

    /**
     * Set only by setList and read back by getList.
     */
    private List<M> mData;
    protected MoreRecyclerAdapter adapter;
    public static final int TYPE_LINEARLAYOUT = 0;
    public static final int TYPE_GRIDLAYOUT = 1;
    public static final int TYPE_STAGGEREDGRID = 2;
    public static final int TYPE_LINEARLAYOUT_HORIZONTAL = 3;
    public static final int TYPE_STAGGEREDGRID_HORIZONTAL = 5;
    protected GridLayoutManager mGridLayoutManager;
    protected StaggeredGridLayoutManager staggeredLayoutManager;
    protected LinearLayoutManager layoutManager;
    protected XRecyclerView mRecyclerView;
    protected LinearLayout mEmptyView;

    protected ImageView mEmptyImageView;

    protected TextView mEmptyDesc;

    protected TextView mEmptyReload;
    protected View headView;

    @Override
    public void ShowLoading(StwHttpConfig config) {
        // Starting a load or showing a dialog hides the empty hint's reload button.
        super.ShowLoading(config);
        if (mEmptyReload != null)
            mEmptyReload.setVisibility(View.GONE);
    }

    @Override
    public void ShowDialog(DialogModel dialogModel) {
        super.ShowDialog(dialogModel);
        if (mEmptyReload != null)
            mEmptyReload.setVisibility(View.GONE);
    }

    /**
     * @return false 时不使用基类的列表，由子类自己处理
     */
    protected boolean OptionUserPrarentAdapt() {
        return true;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Runs before the opt-out check, so the empty hint and its reload click are wired up even
        // when a subclass handles its own list.
        FindEmptyView(view);

        if (!OptionUserPrarentAdapt()) return;
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.fragment_recyclerView);
        // Called before the null check, so the subclass builds its adapter even when the layout
        // has no fragment_recyclerView.
        InitDefaultAdapt();
        if (mRecyclerView == null) return;

        // A value with no matching case falls into the default branch and gets a vertical linear
        // list; for example, 4 ends up here.
        switch (setRecyclerType()) {
            default:
            case TYPE_LINEARLAYOUT:
                Init_TYPE_LINEARLAYOUT_RecyclerView(LinearLayoutManager.VERTICAL);
                break;
            case TYPE_GRIDLAYOUT:
                InitGridLayout();
                break;
            case TYPE_STAGGEREDGRID:
                Init_TYPE_StaggeredGrid_RecyclerView(StaggeredGridLayoutManager.VERTICAL);
                break;
            case TYPE_LINEARLAYOUT_HORIZONTAL:
                Init_TYPE_LINEARLAYOUT_RecyclerView(LinearLayoutManager.HORIZONTAL);
                break;
            case TYPE_STAGGEREDGRID_HORIZONTAL:
                Init_TYPE_StaggeredGrid_RecyclerView(StaggeredGridLayoutManager.HORIZONTAL);
                break;
        }
        // The header is kept in headView so subclasses can reach it later; the footer view is not
        // kept.
        headView = setHeadView();
        if (headView != null)
            mRecyclerView.addHeaderView(headView);
        View bottomView = setBottomView();
        if (bottomView != null)
            mRecyclerView.addFootView(bottomView);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(this);
        // Both switches are read once here, so a later change in what the option methods return
        // has no effect unless these setters are called again.
        mRecyclerView.setLoadingMoreEnabled(OptionNeedLoadMore());
        mRecyclerView.setPullRefreshEnabled(optionNeedPullRefresh());
        // Lets the list toggle the empty hint from its adapter's data; onDestroyView unregisters
        // that observer.
        if (mEmptyView != null) {
            mRecyclerView.setEmptyView(mEmptyView);
        }
    }

    /**
     * 创建列表的 adapter（赋给 {@link #adapter}）
     */
    protected void InitDefaultAdapt() {

    }

    private void Init_TYPE_StaggeredGrid_RecyclerView(int orientation) {
        staggeredLayoutManager = new StaggeredGridLayoutManager(StaggeredLayout_SpanCount(), orientation);
        staggeredLayoutManager.scrollToPosition(0);
        mRecyclerView.setLayoutManager(staggeredLayoutManager);
    }

    private void Init_TYPE_LINEARLAYOUT_RecyclerView(int orientation) {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(orientation);
        layoutManager.scrollToPosition(0);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    protected void InitGridLayout() {
        mGridLayoutManager = new GridLayoutManager(getContext(), GridLayout_SpanCount());
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // Spacing is added only when a subclass overrides optionNeedDefaultGridDivider to return
        // true.
        if (optionNeedDefaultGridDivider()) {
            mRecyclerView.addItemDecoration(defaultGridDivider());
        }
    }

    protected int StaggeredLayout_SpanCount() {
        return 2;
    }

    protected int GridLayout_SpanCount() {
        return 2;
    }

    protected boolean optionNeedDefaultGridDivider() {
        return false;
    }

    protected RecyclerView.ItemDecoration defaultGridDivider() {
        // Passes the grid's own span count so the decoration lines up with the columns
        // GridLayout_SpanCount creates.
        return new GridSpacingItemDecoration(GridLayout_SpanCount(), 14, false);
    }

    protected boolean OptionNeedLoadMore() {
        return true;
    }

    protected boolean optionNeedPullRefresh() {
        return true;
    }

    protected int setRecyclerType() {
        return TYPE_LINEARLAYOUT;
    }

    protected View setHeadView() {
        return null;
    }

    protected View setBottomView() {
        return null;
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }

    @Override
    public void onRefresh() {
        // Does not reload any data itself; it only clears the no-more flag so load-more works
        // again. The empty hint's reload button also lands here.
        if (mRecyclerView != null) {
            mRecyclerView.setIsnomore(false);
        }
    }

    @Override
    public void setList(List<M> data) {
        mData = data;
        closeRefreshing();
    }

    @Override
    public List<M> getList() {
        return mData;
    }

    @Override
    public void addList(List<M> data) {
        closeRefreshing();
    }

    public void closeRefreshing() {
        closeRefreshing(false);
    }

    public void closeRefreshing(boolean isEmptyShow) {
        // true shows the empty hint and false hides it; reset() then ends the list's refresh or
        // load-more state. Both views are null-checked because the layout may lack them and
        // onDestroyView clears the list.
        if (mEmptyView != null)
            mEmptyView.setVisibility(isEmptyShow ? View.VISIBLE : View.GONE);
        if (mRecyclerView != null)
            mRecyclerView.reset();
    }

    @Override
    public void setGetDataError() {
        closeRefreshing(false);
    }

    @Override
    public void NoticeEmptyValue(boolean isLoadMore) {
        // With no adapter, only the hint and the loading state change. Example: a first page with
        // no items (isLoadMore false) replaces the adapter's data with an empty list and shows the
        // hint, while an empty next page appends nothing and keeps the hint hidden.
        if (adapter == null) {
            closeRefreshing(!isLoadMore);
            return;
        }
        List<M> list = new ArrayList<>();
        if (isLoadMore) {
            adapter.addList(list);
        } else {
            adapter.putList(list);
        }
        closeRefreshing(!isLoadMore);
    }

    @Override
    public void setShowCrashError(String err) {
        super.setShowCrashError(err);
        closeRefreshing();
    }

    @Override
    public void NoticeNoMoreData() {
        // Ends loading first, then marks the list as having no more pages, a flag that onRefresh
        // clears again.
        closeRefreshing();
        if (mRecyclerView != null)
            mRecyclerView.setIsnomore(true);
    }

    /**
     * 查找空数据提示（R.id.empty_ll 及其中的图片、文字、重新加载）
     *
     * @param view 根布局
     * @return 空数据提示
     */
    protected View FindEmptyView(View view) {
        mEmptyImageView = (ImageView) view.findViewById(R.id.empty_image);
        mEmptyDesc = (TextView) view.findViewById(R.id.empty_desc);
        mEmptyReload = (TextView) view.findViewById(R.id.empty_load);
        mEmptyView = (LinearLayout) view.findViewById(R.id.empty_ll);
        if (mEmptyImageView != null) {
            mEmptyImageView.setImageResource(R.drawable.pic_default_angel_xh);
        }
        if (mEmptyDesc != null) {
            mEmptyDesc.setText("暂无内容");
        }
        if (mEmptyReload != null) {
            // The reload button runs onRefresh, so it does whatever the subclass's onRefresh does.
            mEmptyReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        }
        return mEmptyView;
    }

    @Override
    public void onDestroyView() {
        // The observer is removed and the list destroyed before super, and the field is nulled so
        // any later presenter callbacks skip the list.
        if (mRecyclerView != null) {
            mRecyclerView.unRegisterAdapterDataObserver();
            mRecyclerView.onDestroy();
            mRecyclerView = null;
        }
        super.onDestroyView();
    }
}
