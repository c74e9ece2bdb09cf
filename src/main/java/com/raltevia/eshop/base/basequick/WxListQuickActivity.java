/*
 * Base activity for a paginated list with pull-to-refresh, built on the MVP activity base. A
 * BaseQuickControl from initWxQuickParams supplies the layout, adapter type, item layouts, header,
 * footer and empty-view options when isUserControl is true; when it is false, the overridable hook
 * methods near the end supply them. init finds the RecyclerView and SwipeRefreshLayout, creates
 * the adapter for the configured type, sets the layout manager, then attaches headers, footer,
 * empty view and listeners. Refresh and load-more requests go to the presenter, which reports back
 * through setList, noMoreData, loadMoreFalied and setCurrentPage; these update the adapter and
 * stop the spinner.
 */
package com.raltevia.eshop.base.basequick;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.base.basequick.view.WxListQuickPresenter;
import com.raltevia.eshop.base.basequick.view.WxListQuickView;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.library.base.app.Pub;

import java.util.ArrayList;
import java.util.List;

/**
 * M is the row item type bound in doConvert; V and P are the list view and presenter pair the base
 * activity wires together.
 */
public abstract class WxListQuickActivity<M, V extends WxListQuickView<M>, P extends WxListQuickPresenter<V>>
        extends StwMvpFragmentActivity<M, V, P> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, WxListQuickView<M> {
    /**
     * Only the adapter matching the configured adapter type is normally created; getAdapter
     * returns whichever of the three fields is non-null.
     */
    private BaseQuickAdapter<M, BaseViewHolder> commonAdapter;
    protected BaseItemDraggableAdapter dragAdapter;
    protected BaseMultiItemQuickAdapter multiAdapter;

    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected String TAG = getClass().getSimpleName();

    protected View mHeadView;
    protected View mHeadViewWithList;
    protected View mFootView;


    // 数据为空时是否已经设置过空布局
    private boolean isSetEmptyViewAfterData = false;
    /**
     * Rebuilt on every initmEmptyLayout call, so it always refers to the latest empty view given
     * to the adapter.
     */
    private View mEmptyView;

    /**
     * Sent unchanged to presenter.loadMore; only setCurrentPage changes it, so the presenter must
     * advance it after each page.
     */
    private int currentPage = 1;
    /**
     * Page-size threshold: a page with fewer items than this is treated as the last one. The
     * four-argument setList replaces it.
     */
    private int perPage = Pub.Page10;

    /**
     * True takes list settings from mBaseControl; false takes them from the set* hook methods via
     * initRecyclerView.
     */
    protected boolean isUserControl = true;

    protected BaseQuickControl mBaseControl;


    /**
     * Views are looked up before initMainAdapter because the drag adapter attaches its
     * ItemTouchHelper to mRecyclerView. The adapter must also exist before either
     * init*RecyclerView path runs. mBaseControl is normally already built by setViewLayoutId, so
     * it is only built here if still null.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (mBaseControl == null)
            mBaseControl = initWxQuickParams().getQuickControl();
        mRecyclerView = findViewById(R.id.wxrecyclerview);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // Fails fast when the layout lacks the wxrecyclerview or swipe_refresh_layout ids.
        if (mRecyclerView == null || mSwipeRefreshLayout == null)
            throw new NullPointerException(" 请检查布局是否正确");

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.red));
        initMainAdapter();
        initLayoutManger();
        if (isUserControl) {
            initControlRecyclerView();
        } else {
            initRecyclerView();
        }
    }

    /**
     * Checks the three adapter fields in a fixed order and returns the first non-null one. If all
     * are null, types 1 to 3 fall into the switch and return null, and any other type throws. For
     * example, type 1 with no item layout id returns null, which is why callers check for null.
     */
    public <T extends BaseQuickAdapter> T getAdapter() {
        if (commonAdapter != null) return (T) commonAdapter;
        if (dragAdapter != null) return (T) dragAdapter;
        if (multiAdapter != null) return (T) multiAdapter;
        switch (mBaseControl.getmAdpaterType()) {
            case 1:
                return (T) commonAdapter;
            case 2:
                return (T) dragAdapter;
            case 3:
                return (T) multiAdapter;
            default:
                throw new NullPointerException("not getAdapter ");
        }
    }

    /**
     * Order matters here: the adapter is set first, then listeners, then header and footer. exec*
     * hooks run before the views are added so subclasses can fill them. The header is added before
     * setEmptyView, which may measure it. mHeadViewWithList is only inflated here; setList adds it
     * on the first non-empty refresh.
     */
    private void initControlRecyclerView() {
        if (mRecyclerView == null)
            return;
        if (getAdapter() != null) {
            getAdapter().setHeaderAndEmpty(mBaseControl.isHeadAndEmpty());
            getAdapter().setLoadMoreView(new CustomLoadMoreView());
            mRecyclerView.setAdapter(getAdapter());
        }

        if (mRecyclerView != null) {
            if (mBaseControl.isLoadEnable() || mBaseControl.isRefreshEnable()) {
                // The spinner starts on to show the initial load; setList, noMoreData or
                // closeSwipeRefresh turn it off.
                mSwipeRefreshLayout.setRefreshing(true);
                mSwipeRefreshLayout.setOnRefreshListener(this);
                getAdapter().setOnLoadMoreListener(this, mRecyclerView);
            }

            if (!mBaseControl.isRefreshEnable())
                mSwipeRefreshLayout.setEnabled(false);
            else
                mSwipeRefreshLayout.setRefreshing(mBaseControl.isRefreshEnable());

            getAdapter().setEnableLoadMore(mBaseControl.isLoadEnable());
            mHeadView = inflateView(mBaseControl.getHeadviewId());
            mHeadViewWithList = inflateView(mBaseControl.getHeadViewWithListId());
            mFootView = inflateView(mBaseControl.getFootViewId());
            execHeadView();
            execFootView();
            execHeadViewWithList();

            boolean headAndEmpty=mBaseControl.isHeadAndEmpty();

            if (mHeadView != null)
                getAdapter().addHeaderView(mHeadView);

            // showEmptyInit picks the initial placeholder state, with its contents hidden, over
            // the visible tap-to-retry state.
            if (mBaseControl.isUserEmptyView() ) {
                setEmptyView(mBaseControl.isShowEmptyInit());
            }

            if (mFootView != null)
                getAdapter().addFooterView(mFootView);
        }
    }

    /**
     * Hook called at the end of initmEmptyLayout, after the empty view's visibility is set;
     * override it to customize that view.
     */
    protected void execEmptyView() {
        if (mEmptyView == null) {
            return;
        }
    }

    /**
     * 初始化容器
     */
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder();
    }

    /**
     * Marks the list as finished via loadMoreEndGone and turns load-more back on, as setList does
     * for a short page. It also stops the spinner if a refresh ended with no data.
     */
    @Override
    public void noMoreData() {
        if (mRecyclerView == null || getAdapter() == null) return;
        loadMoreEndGone();
        getAdapter().setEnableLoadMore(true);
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * For type 1, an item layout from the control replaces one from setItemResoureId when
     * isUserControl is true. If both ids are 0, no adapter is created. Each convert passes the
     * holder's adapter position, which includes header rows.
     */
    protected void initMainAdapter() {
        switch (mBaseControl.getmAdpaterType()) {
            case 1:
                if (setItemResoureId() != 0) {
                    commonAdapter = new BaseQuickAdapter<M, BaseViewHolder>(setItemResoureId()) {
                        @Override
                        protected void convert(BaseViewHolder helper, M item) {
                            doConvert(helper, item, helper.getAdapterPosition());
                        }
                    };
                }
                if (isUserControl && mBaseControl.getItemResourceId() != 0) {
                    commonAdapter = new BaseQuickAdapter<M, BaseViewHolder>(mBaseControl.getItemResourceId()) {
                        @Override
                        protected void convert(BaseViewHolder helper, M item) {
                            doConvert(helper, item, helper.getAdapterPosition());
                        }
                    };
                }
                break;
            case 2:
                dragAdapter = new BaseItemDraggableAdapter<M, BaseViewHolder>(mBaseControl.getItemResourceId(), new ArrayList()) {
                    @Override
                    protected void convert(BaseViewHolder helper, M item) {
                        doConvert(helper, item, helper.getAdapterPosition());
                    }
                };

                ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(dragAdapter);
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
                itemTouchHelper.attachToRecyclerView(mRecyclerView);

                // START and END let rows be swiped away in both horizontal directions;
                // enableDragItem lets the same touch helper drag rows.
                itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
                dragAdapter.enableDragItem(itemTouchHelper);
                break;
            case 3:
                // Items are cast to M unchecked, so M must match the MultiItemEntity objects
                // placed in this adapter.
                multiAdapter = new WxBaseMutltiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
                        mBaseControl.getItemResourceIds(), new ArrayList<MultiItemEntity>()) {

                    @Override
                    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
                        doConvert(helper, (M) item, helper.getAdapterPosition());
                    }
                };
                break;
        }
    }

    /**
     * Requests page 1 again; onRefreshForce makes the same call with true as the third argument.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        getPresenter().doListHttp(false, 1, false);
    }

    @Override
    public void onRefreshForce() {
        getPresenter().doListHttp(false, 1, true);
    }

    /**
     * The shorter overloads all end in the three-argument setList; this one treats the data as a
     * refresh without forcing.
     */
    @Override
    public void setList(List list, boolean isLoadMore) {
        setList(list, isLoadMore, false);
    }

    @Override
    public void setList(List list, int perPage, boolean isLoadMore, boolean isRefreshData) {
        // Stored before delegating so the size check uses the new page size.
        this.perPage = perPage;
        setList(list, isLoadMore, isRefreshData);
    }

    @Override
    public void setList(List list) {
        setList(list, false);
    }

    /**
     * Load-more appends non-empty pages. A refresh replaces the data, or handles an empty result
     * below. Then the page size decides the footer. For example, with perPage 10, a refresh
     * returning 4 items calls setNewData and loadMoreEndGone, while one returning 10 calls
     * loadMoreComplete and applies the configured load-more flag. A load-more returning 0 adds
     * nothing and ends the list.
     */
    @Override
    public void setList(List list, boolean isLoadMore, boolean isRefreshData) {
        if (getAdapter() == null || mRecyclerView == null) return;
        int size = 0;
        if (list != null)
            size = list.size();
        if (isLoadMore) {
            if (size > 0)
                getAdapter().addData(list);
        } else {
            // 刷新的时候添加头部数据中间View
            if (size > 0) {
                // A null parent means the view is not yet attached, so it is added only once,
                // placed after the existing headers.
                if (mHeadViewWithList != null && mHeadViewWithList.getParent() == null) {
                    int headerLayoutCount = getAdapter().getHeaderLayoutCount();
                    getAdapter().addHeaderView(mHeadViewWithList, headerLayoutCount);
                }
                getAdapter().setNewData(list);
            } else {
                // Under user control, the first empty refresh installs the retry-style empty view
                // and clears the rows. Later empty refreshes clear the rows only when
                // isRefreshData is true, so otherwise the old rows stay.
                if (isUserControl && !isSetEmptyViewAfterData) {
                    if (mBaseControl.isUserEmptyView())
                        setEmptyView(false);
                    isSetEmptyViewAfterData = true;
                    getAdapter().setNewData(list);
                } else if (!isUserControl) {
                    getAdapter().setNewData(list);
                }else  if(isRefreshData){
                    getAdapter().setNewData(list);
                }
            }
        }

        if (!isLoadMore) {
            if (size < perPage) {
                loadMoreEndGone();
                getAdapter().setEnableLoadMore(true);
            } else {
                getAdapter().loadMoreComplete();
                if (isUserControl) {
                    getAdapter().setEnableLoadMore(mBaseControl.isLoadEnable());
                } else {
                    getAdapter().setEnableLoadMore(setLoadEnable());
                }
            }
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

    /**
     * Falls back to a new empty list when no adapter exists.
     */
    @Override
    public List getList() {
        if (getAdapter() != null)
            return getAdapter().getData();
        else
            return new ArrayList();
    }

    /**
     * The control's isLoadEndGone flag decides whether the end-of-list footer is hidden or shown.
     */
    public void loadMoreEndGone() {
        if (getAdapter() != null) {
            getAdapter().loadMoreEnd(mBaseControl.isLoadEndGone());
        }
    }

    @Override
    public void closeSwipeRefresh() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void loadMoreFalied() {
        BaseQuickAdapter adapter = getAdapter();
        if (adapter != null)
            adapter.loadMoreFail();
    }

    /**
     * Id 0 means no view. The RecyclerView's parent is passed only so layout params resolve;
     * attach is false, so the adapter adds the view.
     */
    protected View inflateView(int res) {
        if (res == 0)
            return null;
        return LayoutInflater.from(getContext()).inflate(res, (ViewGroup) mRecyclerView.getParent(), false);
    }

    /**
     * Hook run after the footer is inflated and before it is added to the adapter.
     */
    protected void execFootView() {
        if (mFootView == null) {
            return;
        }
    }

    /**
     * Hook run after the header is inflated and before it is added to the adapter.
     */
    protected void execHeadView() {
        if (mHeadView == null) {
            return;
        }
    }

    /**
     * Layout manager setup is delegated to StwRecyclerViewUtils; override to use a different one.
     */
    protected void initLayoutManger() {
        StwRecyclerViewUtils.InitRecyclerView(mRecyclerView, getContext());
    }

    /**
     * Final so paging always goes through the presenter with currentPage, which this class never
     * advances itself.
     */
    @Override
    public final void onLoadMoreRequested() {
        getPresenter().loadMore(currentPage);
    }


    @Override
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * With a header in header-and-empty mode, the empty view is sized to the space below the
     * header. This takes two one-shot pre-draw passes: one measures the header plus LinearLayout
     * margins, the next the RecyclerView. For example, with a 1200 px list, a 300 px header and 10
     * px margins, the empty view is 1200 - 320 = 880 px tall. If either height is 0 or nothing
     * remains, no empty view is set. Without a header, the empty view fills the parent.
     */
    protected void setEmptyView(final  boolean showEmptyInit) {
        boolean boo_headView = mHeadView != null && mBaseControl.isHeadAndEmpty();
        if (boo_headView) {
            mHeadView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // Each listener removes itself first so the measuring runs only once.
                            mHeadView.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (mHeadView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeadView.getLayoutParams();
                                int tm = params.topMargin;
                                int bm = params.bottomMargin;
                                heightViewHeight = mHeadView.getHeight() + tm + bm;
                            } else {
                                heightViewHeight = mHeadView.getHeight();
                            }
                            mRecyclerView.getViewTreeObserver().addOnPreDrawListener(
                                    new ViewTreeObserver.OnPreDrawListener() {

                                        @Override
                                        public boolean onPreDraw() {
                                            mRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                                            int headInvisibleHeight = 0;
                                            int screenHeight = mRecyclerView.getHeight();
                                            if (screenHeight > 0 && heightViewHeight > 0) {
                                                headInvisibleHeight = screenHeight - heightViewHeight;
                                                if (headInvisibleHeight > 0) {
                                                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headInvisibleHeight);
                                                    initmEmptyLayout(showEmptyInit);
                                                    mEmptyView.setLayoutParams(params);
                                                    getAdapter().setEmptyView(mEmptyView);
                                                }
                                            }
                                            return true;
                                        }
                                    });
                            return true;
                        }
                    });
        } else {
            initmEmptyLayout(showEmptyInit);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mEmptyView.setLayoutParams(params);
            getAdapter().setEmptyView(mEmptyView);
        }
    }

    /**
     * Header height plus margins, written by the header listener and read by the nested
     * RecyclerView listener.
     */
    int heightViewHeight = 0;

    /**
     * Initial mode hides the image, text and loader but keeps their space (INVISIBLE) and has no
     * click action. Otherwise the image and text show and a tap calls onRefresh; empty_load stays
     * invisible in both modes.
     */
    private void initmEmptyLayout(boolean showEmptyInit) {
        mEmptyView = inflatEmptyView();
        if (!showEmptyInit)
            mEmptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });

        if (showEmptyInit) {
            mEmptyView.findViewById(R.id.empty_image).setVisibility(View.INVISIBLE);
            mEmptyView.findViewById(R.id.empty_desc).setVisibility(View.INVISIBLE);
            mEmptyView.findViewById(R.id.empty_load).setVisibility(View.INVISIBLE);
        } else {
            mEmptyView.findViewById(R.id.empty_ll).setVisibility(View.VISIBLE);
            mEmptyView.findViewById(R.id.empty_image).setVisibility(View.VISIBLE);
            mEmptyView.findViewById(R.id.empty_desc).setVisibility(View.VISIBLE);
            mEmptyView.findViewById(R.id.empty_load).setVisibility(View.INVISIBLE);
        }
        execEmptyView();
    }

    private WxQuickEmptyView mEmptyLayout;

    /**
     * An override must return a view containing the empty_ll, empty_image, empty_desc and
     * empty_load ids, because initmEmptyLayout looks them up directly.
     */
    protected View inflatEmptyView() {
        mEmptyLayout = new WxQuickEmptyView(getContext(), mRecyclerView);
        return mEmptyLayout.getEmptyView();
    }

    public View getmHeadView() {
        return mHeadView;
    }

    public View getmHeadViewWithList() {
        return mHeadViewWithList;
    }

    public View getmFootView() {
        return mFootView;
    }

    public View getmEmptyView() {
        return mEmptyView;
    }

    public SwipeRefreshLayout getmSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    /**
     * Returns null when there is no header; the cast to T is unchecked.
     */
    protected final <T extends View> T domHeadView(int res) {
        if (mHeadView == null)
            return null;
        return (T) mHeadView.findViewById(res);
    }


    /**
     * Builds mBaseControl here, so its layout id and title settings are available before init. The
     * layout must hold the list and refresh ids checked in init.
     */
    @Override
    protected int setViewLayoutId() {
        mBaseControl = initWxQuickParams().getQuickControl();
        return mBaseControl.getLayoutResId();
    }


    /**
     * The title bar texts, icon and hidden-view settings all come from mBaseControl.
     */
    @Override
    public String setAppTitle() {
        return mBaseControl.getAppTitle();
    }

    @Override
    public String setRightTitleText() {
        return mBaseControl.getSetRightTitleText();
    }

    @Override
    public int SetRightIcon() {
        return mBaseControl.getSetRightIcon();
    }

    @Override
    public int setViewInVisible() {
        return mBaseControl.getSetViewInVisible();
    }

    @Override
    public abstract @NonNull
    P createPresenter();

    /**
     * Binds one row; position is the adapter position, which counts header views.
     */
    protected abstract void doConvert(BaseViewHolder helper, M item, int position);

    /**
     * From here down, the set* and add* hooks feed initRecyclerView when isUserControl is false.
     */
    protected View setFootView() {
        return null;
    }

    protected View setHeadView() {
        return null;
    }

    protected int addHeadViewWithList() {
        return 0;
    }

    protected int setHeadViewId() {
        return 0;
    }

    protected boolean setLoadEnable() {
        return true;
    }

    protected boolean setRefreshEnable() {
        return true;
    }

    protected boolean setHeaderAndEmpty() {
        return true;
    }

    protected boolean setUseEmpty() {
        return true;
    }

    /**
     * Also used by adapter type 1 when isUserControl is true, unless the control gives its own
     * item layout.
     */
    protected int setItemResoureId() {
        return 0;
    }

    /**
     * Mirrors initControlRecyclerView using the hook methods. A header comes from setHeadViewId,
     * or setHeadView if that id is 0. The footer comes only from setFootView, and no empty view is
     * installed here.
     */
    protected void initRecyclerView() {
        if (mRecyclerView == null)
            return;
        if (getAdapter() != null) {
            getAdapter().setHeaderAndEmpty(setHeaderAndEmpty());
            getAdapter().setLoadMoreView(new CustomLoadMoreView());
            mRecyclerView.setAdapter(getAdapter());
        }

        if (mRecyclerView != null) {
            if (setLoadEnable() || setRefreshEnable()) {
                mSwipeRefreshLayout.setRefreshing(true);
                mSwipeRefreshLayout.setOnRefreshListener(this);
                getAdapter().setOnLoadMoreListener(this, mRecyclerView);
            }

            if (!setRefreshEnable())
                mSwipeRefreshLayout.setEnabled(false);
            else
                mSwipeRefreshLayout.setRefreshing(setRefreshEnable());

            getAdapter().setEnableLoadMore(setLoadEnable());
            mHeadView = inflateView(setHeadViewId());
            if (mHeadView == null)
                mHeadView = setHeadView();
            mHeadViewWithList = inflateView(addHeadViewWithList());
            mFootView = setFootView();
            execHeadView();
            execFootView();
            execHeadViewWithList();
            if (mHeadView != null)
                getAdapter().addHeaderView(mHeadView);
            if (mFootView != null)
                getAdapter().addFooterView(mFootView);
        }
    }

    /**
     * Hook run after the header-with-list view is inflated; that view is only attached later by
     * setList.
     */
    protected void execHeadViewWithList() {

    }
    @Override
    protected boolean isOpenNoNetworkIcon() {
        return false;
    }
}
