/*
 * Provides a base activity for list screens that wires an XRecyclerView to a paging presenter.
 * init looks up the empty-state views first. Unless the subclass opts out, it then finds the
 * recycler, lets the subclass create the adapter, picks a layout manager from setRecyclerType,
 * adds an optional header and footer, and registers this activity as the loading listener.
 * Pull-to-refresh and the reload text run onRefresh, and load-more asks the presenter for the next
 * page. The presenter answers through setList, addList, NoticeEmptyValue and NoticeNoMoreData, and
 * each of these ends in closeRefreshing, which toggles the empty view and resets the recycler's
 * loading state.
 */
package com.raltevia.eshop.base;

import android.content.Context;
import android.os.Bundle;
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
 * Activity的M V P基类
 * 用于刷新的易用性处理
 */

public abstract class StwMvpListFragmentActivity<M, V extends StwMvpView<M>, P extends StwRereshPresenter<V>> extends StwMvpFragmentActivity<M, V, P> implements StwMvpView<M>, XRecyclerView.LoadingListener {

    /**
     * Holds the last list passed to setList, which getList returns; addList leaves it unchanged.
     */
    private List<M> mData;
    /**
     * init hands this to setAdapter right after InitDefaultAdapt, so a subclass must assign it in
     * that hook; NoticeEmptyValue does nothing while it is null.
     */
    protected MoreRecyclerAdapter adapter;
    /**
     * These are the values setRecyclerType may return; 4 has no case and, like any other unknown
     * value, falls to the default vertical linear layout.
     */
    public static final int TYPE_LINEARLAYOUT = 0;
    public static final int TYPE_GRIDLAYOUT = 1;
    public static final int TYPE_STAGGEREDGRID = 2;
    public static final int TYPE_LINEARLAYOUT_HORIZONTAL = 3;
    public static final int TYPE_STAGGEREDGRID_HORIZONTAL = 5;
    protected GridLayoutManager mGridLayoutManager;
    protected StaggeredGridLayoutManager staggeredLayoutManager;
    protected LinearLayoutManager layoutManager;
    /**
     * Looked up in init as R.id.fragment_recyclerView; it stays null when OptionUserPrarentAdapt
     * returns false and is set to null in onDestroy, which is why most uses check it first.
     */
    protected XRecyclerView mRecyclerView;
    /**
     * The empty-state container and its children are filled by FindEmptyView; each stays null if
     * the layout lacks its id.
     */
    protected LinearLayout mEmptyView;

    protected ImageView mEmptyImageView;

    protected TextView mEmptyDesc;

    protected TextView mEmptyReload;
    protected View headView;

    @Override
    public Context getContext(){
        return this;
    }

    @Override
    protected void initReq() {
        super.initReq();
        onRefresh();
    }

    @Override
    public void ShowLoading(StwHttpConfig config) {
        super.ShowLoading(config);
        if(mEmptyReload != null)
            mEmptyReload.setVisibility(View.GONE);
    }

    @Override
    public void ShowDialog(DialogModel dialogModel) {
        super.ShowDialog(dialogModel);
        if(mEmptyReload != null)
            mEmptyReload.setVisibility(View.GONE);
    }

    @Override
    public void stwEvent(int eventId, String msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returning false makes init stop after the empty views are found, so the subclass must set up
     * any list itself.
     */
    protected boolean OptionUserPrarentAdapt(){
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The empty views are found before the opt-out check, so they exist even when the default
        // recycler setup is skipped.
        FindEmptyView();

        if(!OptionUserPrarentAdapt()) return;
        mRecyclerView = (XRecyclerView)findViewById(R.id.fragment_recyclerView);
        // This hook must run before the setAdapter call further down, because that call reads the
        // adapter field it is expected to fill.
        InitDefaultAdapt();

        // The default label shares the vertical linear case, so any unlisted type value gets a
        // vertical list.
        switch (setRecyclerType()) {
            default:
            case TYPE_LINEARLAYOUT:
                Init_TYPE_LINEARLAYOUT_RecyclerView();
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
        // Kept in headView so subclasses can reach the header after init.
        headView = setHeadView();
        if (headView != null)
            mRecyclerView.addHeaderView(headView);
        if (setBottomView() != null)
            mRecyclerView.addFootView(setBottomView());

        if(mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setLoadingListener(this);
            // Load-more and pull-refresh are both enabled by default through hooks that return
            // true.
            mRecyclerView.setLoadingMoreEnabled(OptionNeedLoadMore());
            mRecyclerView.setPullRefreshEnabled(optionNeedPullRefresh());
            if(mEmptyView != null) {
                mRecyclerView.setEmptyView(mEmptyView);
            }
        }
    }

    /**
     * Uses StaggeredLayout_SpanCount as the span count, so the default of 2 gives two columns when
     * vertical and two rows when horizontal.
     */
    private void Init_TYPE_StaggeredGrid_RecyclerView(int orientation) {
        staggeredLayoutManager = new StaggeredGridLayoutManager(StaggeredLayout_SpanCount(), orientation);
        staggeredLayoutManager.setOrientation(orientation);
        staggeredLayoutManager.scrollToPosition(0);
        mRecyclerView.setLayoutManager(staggeredLayoutManager);
    }

    protected void InitDefaultAdapt() {

    }

    protected int StaggeredLayout_SpanCount() {
        return 2;
    }

    protected void InitGridLayout(){
        // Builds a grid with GridLayout_SpanCount columns and adds the divider only when
        // optionNeedDefaultGridDivider is overridden to return true.
        if(mRecyclerView != null){
            mGridLayoutManager = new GridLayoutManager(getContext(), GridLayout_SpanCount());
            mRecyclerView.setLayoutManager(mGridLayoutManager);
            if (optionNeedDefaultGridDivider()){
                mRecyclerView.addItemDecoration(defaultGridDivider());
            }
        }
    }

    protected boolean optionNeedDefaultGridDivider(){
        return false;
    }
    protected RecyclerView.ItemDecoration defaultGridDivider(){
        // Uses the same span count as the grid, so the decoration's spacing lines up with the
        // layout's columns.
        return new GridSpacingItemDecoration(GridLayout_SpanCount(), 14, false);
    }

    @Override
    public void onLoadMore() {
        // The presenter resends its last list request marked as load-more; see
        // StwRereshPresenter.loadMore.
        getPresenter().loadMore();
    }

    protected int GridLayout_SpanCount(){
        return 2;
    }

    private void Init_TYPE_LINEARLAYOUT_RecyclerView() {
        Init_TYPE_LINEARLAYOUT_RecyclerView(LinearLayoutManager.VERTICAL);
    }

    private void Init_TYPE_LINEARLAYOUT_RecyclerView(int orientation) {
        if(mRecyclerView != null){
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(orientation);
            layoutManager.scrollToPosition(0);
            mRecyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Sets a new linear manager with the given orientation on a recycler other than mRecyclerView;
     * the layoutManager field is left unchanged.
     */
    protected void Init_TYPE_LINEARLAYOUT_RecyclerView(MoreRecyclerAdapter adapter, XRecyclerView scrollView, int orientation) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(orientation);
        layoutManager.scrollToPosition(0);
        scrollView.setLayoutManager(layoutManager);
    }

    protected boolean OptionNeedLoadMore() {
        return true;
    }

    protected boolean optionNeedPullRefresh(){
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
    public void onRefresh() {
        if(mRecyclerView != null){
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

    @Override
    public void setGetDataError() {
        closeRefreshing(false);
    }

    @Override
    public void NoticeEmptyValue(boolean isLoadMore) {
        if(adapter == null) return;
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
        closeRefreshing();
        if(mRecyclerView != null)
            mRecyclerView.setIsnomore(true);
    }

    /**
     * Sets the default picture and the "暂无内容" text, and makes a tap on the reload text run
     * onRefresh; returns the container, or null if it is absent.
     */
    protected View FindEmptyView() {
        mEmptyImageView = (ImageView) findViewById(R.id.empty_image);
        mEmptyDesc = (TextView) findViewById(R.id.empty_desc);
        mEmptyReload = (TextView) findViewById(R.id.empty_load);
        mEmptyView = (LinearLayout) findViewById(R.id.empty_ll);
        if(mEmptyImageView != null){
            mEmptyImageView.setImageResource(R.drawable.pic_default_angel_xh);
        }
        if(mEmptyDesc != null) {
            mEmptyDesc.setText("暂无内容");
        }
        if(mEmptyReload != null) {
            mEmptyReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRefresh();
                }
            });
        }
        return mEmptyView;
    }

    /**
     * Every result path ends here: it shows or hides the empty view and calls reset on the
     * recycler to end its pull-refresh and load-more state.
     */
    public void closeRefreshing(boolean isEmptyShow){
        if (mEmptyView != null)
            mEmptyView.setVisibility(isEmptyShow ? View.VISIBLE : View.GONE);
        if(mRecyclerView != null)
            mRecyclerView.reset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mRecyclerView != null) {
            mRecyclerView.unRegisterAdapterDataObserver();
            mRecyclerView.onDestroy();
            mRecyclerView = null;
        }
    }
}
