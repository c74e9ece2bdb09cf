/*
 * Base list fragment that builds its RecyclerView, swipe-to-refresh layout and one of three
 * quick-adapter kinds from a BaseQuickControl, then shows the pages its presenter delivers.
 * setViewFragmentLayoutId or initView builds the control first, and initView then wires the views,
 * adapter, layout manager, headers and empty view in that order. Pull-to-refresh and the empty
 * view's tap both lead to onRefresh, which asks the presenter for a fresh list. Load-more asks it
 * for currentPage, and the presenter's results come back through setList, noMoreData or
 * loadMoreFalied. Subclasses supply the presenter and doConvert, which binds each row.
 */
package com.raltevia.eshop.base.basequick;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.base.basequick.view.WxListQuickPresenter;
import com.raltevia.eshop.base.basequick.view.WxListQuickView;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.library.base.app.Pub;

import java.util.ArrayList;
import java.util.List;

public abstract class WxListQuickFragment<M, V extends WxListQuickView<M>, P extends WxListQuickPresenter<V>>
        extends StwMvpFragment<M, V, P> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, WxListQuickView<M> {
    /**
     * 列表显示
     */
    protected RecyclerView mRecyclerView;
    /**
     * 刷新控件
     */
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 常用 适配器
     */
    protected BaseQuickAdapter<M, BaseViewHolder> commonAdapter;
    /**
     * 拖拽 侧滑 适配器
     */
    protected BaseItemDraggableAdapter dragAdapter;
    /**
     * 多item 适配器
     */
    protected BaseMultiItemQuickAdapter multiAdapter;
    /**
     * 控制器
     */
    protected BaseQuickControl mBaseControl;
    /**
     * 空的View List
     */
    private View mEmptyView;
    /**
     * 头部View  head内容在上下拉刷新时重新加载\部分实时内容重新加载
     */
    protected View mHeadView;
    /**
     * 头部View  list内容在上下拉刷新时重新加载
     */
    protected View mHeadViewWithList;
    /**
     * 底部View
     */
    protected View mFootView;
    /**
     * 分页 当前页
     */
    private int currentPage;
    /**
     * 分页 每页个数
     */
    private int perPage = Pub.Page10;
    /**
     * 数据列表为空设置  empty view
     */
    protected boolean isSetEmptyViewAfterData = false;

    /**
     * Reuses the control when setViewFragmentLayoutId already built it. The views must be found
     * before initMainAdapter, because the drag adapter attaches its touch helper to mRecyclerView.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        if (mBaseControl == null) {
            mBaseControl = initWxQuickParams().getQuickControl();
        }
        mRecyclerView = view.findViewById(R.id.wxrecyclerview);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        if (mRecyclerView == null || mSwipeRefreshLayout == null) {
            throw new NullPointerException(" 请检查布局是否正确");
        }
        initSwipeLayout(mSwipeRefreshLayout);
        initMainAdapter();
        initLayoutManger();
        initControlRecyclerView();
    }

    @Override
    @NonNull
    public abstract P createPresenter();

    protected abstract void doConvert(BaseViewHolder helper, M item, int position);

    /**
     * 对应适配器
     */
    public <T extends BaseQuickAdapter> T getAdapter() {
        if (commonAdapter != null) {
            return (T) commonAdapter;
        } else if (dragAdapter != null) {
            return (T) dragAdapter;
        } else if (multiAdapter != null) {
            return (T) multiAdapter;
        } else {
            switch (mBaseControl.getmAdpaterType()) {
                case 1:
                    return (T) commonAdapter;
                case 2:
                    return (T) dragAdapter;
                case 3:
                    return (T) multiAdapter;
            }
        }
        throw new NullPointerException("not getAdapter ");

    }

    /**
     * 初始化 适配器
     */
    private void initControlRecyclerView() {
        if (mRecyclerView == null) {
            return;
        } else {
            if (getAdapter() != null) {
                //自定义 加载更多
                getAdapter().setHeaderAndEmpty(mBaseControl.isHeadAndEmpty());
                getAdapter().setLoadMoreView(new CustomLoadMoreView());
                mRecyclerView.setAdapter(getAdapter());
            }
            //加载更多&&刷新控件
            if (mRecyclerView != null) {
                // When either refresh or load-more is on, the spinner starts at once and both
                // listeners are registered. The list is shown as loading until the first setList
                // or closeSwipeRefresh.
                if (mBaseControl.isLoadEnable() || mBaseControl.isRefreshEnable()) {
                    mSwipeRefreshLayout.setRefreshing(true);
                    mSwipeRefreshLayout.setOnRefreshListener(this);
                    getAdapter().setOnLoadMoreListener(this, mRecyclerView);
                }
                //刷新
                if (!mBaseControl.isRefreshEnable()) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else {
                    mSwipeRefreshLayout.setRefreshing(mBaseControl.isRefreshEnable());
                }
                //加载更多
                getAdapter().setEnableLoadMore(mBaseControl.isLoadEnable());
                //head
                mHeadView = inflateView(mBaseControl.getHeadviewId());
                mHeadViewWithList = inflateView(mBaseControl.getHeadViewWithListId());
                execHeadView();
                execFootView();
                execHeadViewWithList();
                mBaseControl.isHeadAndEmpty();
                // The fixed head view is added here. mHeadViewWithList is added only later, by
                // setList, once non-empty data arrives.
                if (mHeadView != null )
                    getAdapter().addHeaderView(mHeadView);
                // The empty view is installed after the head view, so setEmptyView can measure the
                // head's height.
                if (mBaseControl.isUserEmptyView()) {
                    setEmptyView(mBaseControl.isShowEmptyInit());
                }
                if (mFootView != null)
                    getAdapter().addFooterView(mFootView);
            }
        }
    }
    /**
     * 列表 head添加并且跟随list一起刷新
     */
    protected void execHeadViewWithList() {
    }

    protected void execEmptyView() {
        if (mEmptyView == null)
            return;
    }

    protected BaseQuickControl.Builder initWxQuickParams(){
        return new BaseQuickControl.Builder();
    }
    /**
     * 没有更多数据了
     */
    @Override
    public void noMoreData() {
        // Does nothing until the view and adapter exist.
        if (mRecyclerView == null || getAdapter() == null)
            return;
        loadMoreEndGone();
        getAdapter().setEnableLoadMore(true);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 创建自己的adapter
     */
    protected void initMainAdapter() {
        // Builds exactly one adapter, chosen by the control's type. Each adapter variant forwards
        // to doConvert with the holder's adapter position, which counts any header views added
        // above the rows.
        switch (mBaseControl.getmAdpaterType()) {
            case 1:
                commonAdapter = new BaseQuickAdapter<M, BaseViewHolder>(mBaseControl.getItemResourceId()) {
                    @Override
                    protected void convert(BaseViewHolder helper, M item) {
                        doConvert(helper, item, helper.getAdapterPosition());
                    }
                };
                break;
            case 2:
                dragAdapter = new BaseItemDraggableAdapter<M, BaseViewHolder>(mBaseControl.getItemResourceId(), new ArrayList()) {
                    @Override
                    protected void convert(BaseViewHolder helper, M item) {
                        doConvert(helper, item, helper.getAdapterPosition());
                    }

                };
                // Lets rows be dragged and swiped. The START | END flags allow a swipe in either
                // horizontal direction.
                ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(dragAdapter);
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
                itemTouchHelper.attachToRecyclerView(mRecyclerView);
                itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
                dragAdapter.enableDragItem(itemTouchHelper);
                break;
            case 3:
                // Items must be MultiItemEntity instances, and each one is cast back to M for
                // doConvert.
                multiAdapter = new WxBaseMutltiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(mBaseControl.getItemResourceIds(), new ArrayList()) {

                    @Override
                    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
                        doConvert(helper, (M) item, helper.getAdapterPosition());
                    }
                };
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Asks for a fresh list without forcing. onRefreshForce differs only in passing true as
        // the last argument.
        super.onRefresh();
        ((WxListQuickPresenter) getPresenter()).doListHttp(false, 0,false);
    }
    @Override
    public void onRefreshForce() {
        ((WxListQuickPresenter) getPresenter()).doListHttp(false, 0,true);
    }

    protected void execFootView() {
        if (mFootView == null)
            return;
    }

    /**
     * 设置空数据
     */
    protected void setEmptyView(final boolean isShowEmptyInit) {
        if (mHeadView != null && mBaseControl.isHeadAndEmpty()) {
            mHeadView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    mHeadView.getViewTreeObserver().removeOnPreDrawListener(this);
                    mHeadView.getWidth();
                    final int height = mHeadView.getHeight();
                    mRecyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            mRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                            int recyclerHeight = mRecyclerView.getHeight();
                            if (recyclerHeight > 0 && height > 0) {
                                int fHight = recyclerHeight - height;
                                if (fHight > 0) {
                                    // 空布局高度 = 列表高度 - 头部高度
                                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, fHight);
                                    initEmptyLayout(isShowEmptyInit, params);
                                    mEmptyView.setLayoutParams(params);
                                }
                            }
                            return true;
                        }
                    });
                    return true;
                }
            });
        } else {
            initEmptyLayout(isShowEmptyInit, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 加载view
     */
    protected View inflateEmptyView() {
        // Returns null when the fragment has no context, which makes initEmptyLayout do nothing.
        if (getContext() != null) {
            return new WxQuickEmptyView(getContext(), mRecyclerView).getEmptyView();
        }
        return null;
    }

    /**
     * With isShowEmptyInit true, all four parts are made invisible, so the view only takes up
     * space during the first load, and it gets no tap handler. Otherwise the image and description
     * are shown, the load text stays hidden, and a tap triggers a refresh.
     */
    private void initEmptyLayout(boolean isShowEmptyInit, FrameLayout.LayoutParams params) {
        View emptyView = inflateEmptyView();
        if (emptyView != null) {
            emptyView.setLayoutParams(params);
            mEmptyView = emptyView;
            getAdapter().setEmptyView(emptyView);
            if (!isShowEmptyInit) {
                // This replaces the click listener that WxQuickEmptyView set on the same view, so
                // the tap calls onRefresh directly.
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefresh();
                    }
                });
            }
            if (isShowEmptyInit) {
                emptyView.findViewById(R.id.empty_ll).setVisibility(View.INVISIBLE);
                emptyView.findViewById(R.id.empty_image).setVisibility(View.INVISIBLE);
                emptyView.findViewById(R.id.empty_desc).setVisibility(View.INVISIBLE);
                emptyView.findViewById(R.id.empty_load).setVisibility(View.INVISIBLE);
            } else {
                emptyView.findViewById(R.id.empty_ll).setVisibility(View.VISIBLE);
                emptyView.findViewById(R.id.empty_image).setVisibility(View.VISIBLE);
                emptyView.findViewById(R.id.empty_desc).setVisibility(View.VISIBLE);
                emptyView.findViewById(R.id.empty_load).setVisibility(View.INVISIBLE);
            }

            execEmptyView();
        }
    }

    /*
     *  上拉加载恢复状态
     */
    @Override
    public void loadMoreFalied() {
        // Switches the load-more footer to its failed state, so the user can retry.
        BaseQuickAdapter adapter = getAdapter();
        if (adapter != null)
            adapter.loadMoreFail();
    }

    protected void execHeadView() {
        if (mHeadView == null)
            return;
    }


    protected View inflateView(int layoutResId) {
        if (layoutResId == 0) return null;
        // The list's parent supplies the layout params, but the view is not attached to it. The
        // adapter attaches the view as a header or footer.
        return LayoutInflater.from(getContext()).inflate(layoutResId, (ViewGroup) mRecyclerView.getParent(), false);
    }

    /**
     * 设置数据
     *
     * @param list
     * @param isLoadMore
     * @param isForceRefresh 强制刷新
     */
    @Override
    public void setList(List list, int perPage, boolean isLoadMore, boolean isForceRefresh) {
        // Stores the page size that the end-of-list check in setList compares against.
        this.perPage = perPage;
        setList(list, isLoadMore, isForceRefresh);
    }

    @Override
    public void setList(List list) {
        setList(list, false);
    }

    @Override
    public void setList(List list, boolean isLoadMore) {
        setList(list, isLoadMore, false);
    }

    @Override
    public void setList(List list, boolean isLoadMore, boolean isForceRefresh) {
        if (getAdapter() == null || mRecyclerView == null)
            return;
        int size = list == null ? 0 : list.size();
        if (isLoadMore) {
            if (size > 0) {
                getAdapter().addData(list);
            }
        } else {
            if (size > 0) {
                if (mHeadViewWithList != null && mHeadViewWithList.getParent() == null) {
                    int headerLayoutCount = getAdapter().getHeaderLayoutCount();
                    getAdapter().addHeaderView(mHeadViewWithList,headerLayoutCount);
                }
                getAdapter().setNewData(list);
            } else {
                if (!isSetEmptyViewAfterData) {
                    setEmptyView(false);
                    isSetEmptyViewAfterData = true;
                    getAdapter().setNewData(list);
                } else {
                    if (isForceRefresh) {
                        getAdapter().setNewData(list);
                    } else if (mBaseControl.isRefreshForce()) {
                        getAdapter().setNewData(list);
                    }
                }
            }
        }
        //刷新数据
        if (!isLoadMore) {
            // A short page ends paging. With perPage 10, a page of 7 rows calls loadMoreEndGone,
            // while a page of exactly 10 calls loadMoreComplete, so a further page can be
            // requested.
            if (size < perPage) {
                loadMoreEndGone();
                getAdapter().setEnableLoadMore(true);
            } else {
                getAdapter().loadMoreComplete();
                getAdapter().setEnableLoadMore(mBaseControl.isLoadEnable());
            }
            // Refresh results stop the spinner. Load-more results leave the spinner as it is.
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            if (size < perPage) {
                loadMoreEndGone();
                getAdapter().setEnableLoadMore(true);
            } else {
                getAdapter().loadMoreComplete();
            }
        }
    }

    @Override
    public List getList() {
        if (getAdapter() != null)
            return getAdapter().getData();
        // Returns a new empty list, not null, when no adapter exists.
        return new ArrayList<>();
    }

    public void loadMoreEndGone() {
        if (getAdapter() == null)
            return;
        // The control's load-end-gone flag decides whether the end footer is hidden or shown.
        getAdapter().loadMoreEnd(mBaseControl.isLoadEndGone());
    }

    @Override
    public void closeSwipeRefresh() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 添加布局管理器
     */
    protected void initLayoutManger() {
        StwRecyclerViewUtils.InitRecyclerView(mRecyclerView, getContext());
    }

    @Override
    public void onLoadMoreRequested() {
        // currentPage starts at 0 and changes only through setCurrentPage.
        if (getPresenter() != null && getPresenter() instanceof WxListQuickPresenter) {
            ((WxListQuickPresenter) getPresenter()).loadMore(currentPage);
        }
    }

    @Override
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * 根据ID寻找view
     */
    protected final <T extends View> T findHeadViewById(int resId) {
        // Returns null when the control has no head layout.
        if (mHeadView == null)
            return null;
        return (T) mHeadView.findViewById(resId);
    }


    @Override
    protected int setViewFragmentLayoutId() {
        // Builds a fresh control, and initView reuses it. setViewInVisible and setRightTitleText
        // read the control without a null check, so they need it built first; setAppTitle falls
        // back to the superclass instead.
        mBaseControl = initWxQuickParams().getQuickControl();
        return mBaseControl.getLayoutResId();
    }

    /**
     * 不可见内容
     */
    @Override
    public int setViewInVisible() {
        return mBaseControl.getSetViewInVisible();
    }

    @Override
    public String setAppTitle() {
        if (mBaseControl != null)
            return mBaseControl.getAppTitle();
        return super.setAppTitle();
    }
    @Override
    public String setRightTitleText() {
        return mBaseControl.getSetRightTitleText();
    }

    public View getmEmptyView() {
        return mEmptyView;
    }

    /**
     * 缺省页面
     */
    protected void setEmptyView() {
        // Unlike setEmptyView(boolean), this shows the default layout at its inflated size, with
        // no height fitting. A tap always triggers a refresh.
        mEmptyView = new WxQuickEmptyView(getContext(), mRecyclerView).getEmptyView();
        getAdapter().setEmptyView(mEmptyView);

        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }
}
