/*
 * Base search screen for MVP fragments, with a search box on top and a result list below that
 * trades places with an empty-state layout. initView wires things in order. Typing updates keyword
 * and reports it first to an outside OnSearchListener and then to the onSearch hook. The optional
 * item click listener, header view and adapter from the subclass hooks are then attached to the
 * list. Results arrive through replaceAll, and hasContent or noConent switches visibility. The
 * keyboard opens on the search text when the view is created and closes when the view is
 * destroyed.
 */
package com.raltevia.eshop.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.EndlessListView;
import com.raltevia.eshop.ui.SearchEditTextLayout;
import com.raltevia.library.common.adapter.SimpleViewHolderAdapter;
import com.raltevia.library.common.adapter.ViewHolderAdapter;
import com.raltevia.library.tools.app.KeyBoardUtils;

import java.util.List;

public class StwSearchFragment<M, V extends StwMvpView<M>, P extends StwPresenter<V>> extends StwMvpFragment<M, V, P> {

    /**
     * Holds the last text read from the search box and starts empty. setInput overwrites it
     * without changing the box's text or starting a search.
     */
    protected String keyword = "";
    @Bind(R.id.layout_search)
    protected SearchEditTextLayout layoutSearch;
    @Bind(R.id.lv_search_result)
    public EndlessListView lvSearchResult;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    @Bind(R.id.empty_ll)
    LinearLayout emptyLl;
    /**
     * Set only from onCreateAdapter in initView. It stays null when the subclass returns none, and
     * replaceAll then does nothing.
     */
    protected ViewHolderAdapter<SimpleViewHolderAdapter.SimpleViewHolder, M> adapter;

    private OnSearchListener searchListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private View headView;


    /**
     * Both ids lead to the same OnLeftMenuClick call, so the cancel icon and the back area leave
     * the screen the same way.
     */
    @OnClick({R.id.iv_cancel, R.id.layout_search_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
            case R.id.layout_search_back:
                OnLeftMenuClick();
                break;
        }
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        layoutSearch.setTextChangeListener(new SearchEditTextLayout.TextChangeListener() {
            @Override
            public void onTextChangeListener() {
                keyword = layoutSearch.getText();
                if (searchListener != null) searchListener.onSearch(keyword);
                onSearch(keyword);
            }
        });

        itemClickListener = onItemClickListener();
        if (itemClickListener != null) {
            lvSearchResult.setOnItemClickListener(itemClickListener);
        }

        headView = onCreateHeadView();
        // When a header exists the empty layout is hidden at once, so the list and its header show
        // before any results arrive.
        if (headView != null) {
            emptyLl.setVisibility(View.GONE);
            lvSearchResult.addHeaderView(headView);
        }

        // The adapter is attached after addHeaderView, because older ListView versions throw when
        // a header is added after setAdapter.
        adapter = onCreateAdapter();
        if (adapter != null) {
            lvSearchResult.setAdapter(adapter);
        }
    }

    protected void onSearch(String keyword) {
    }

    protected View onCreateHeadView() {
        return null;
    }

    protected ViewHolderAdapter onCreateAdapter() {
        return null;
    }

    protected AdapterView.OnItemClickListener onItemClickListener() {
        return null;
    }

    public void setInput(String keyword) {
        this.keyword = keyword;
    }

    public void replaceAll(List<M> data) {
        if (adapter != null) {
            adapter.replaceAll(data);
        }
    }

    public interface OnSearchListener {
        void onSearch(String input);
    }

    public void setOnSearchListener(OnSearchListener listener) {
        searchListener = listener;
    }

    public void hasContent() {
        lvSearchResult.setVisibility(View.VISIBLE);
        emptyLl.setVisibility(View.GONE);
    }

    public void noConent() {
        lvSearchResult.setVisibility(View.GONE);
        emptyLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus goes to the text field first so that the keyboard opened next types into it.
        layoutSearch.getDescET().requestFocus();
        KeyBoardUtils.openKeybord(layoutSearch.getDescET(), getHoldingActivity());
    }

    @Override
    public void onDestroyView() {//关闭软键盘
        // Hides the keyboard that onViewCreated opened, using the same text field.
        KeyBoardUtils.closeKeybord(layoutSearch.getDescET(), getHoldingActivity());
        super.onDestroyView();
    }
}
