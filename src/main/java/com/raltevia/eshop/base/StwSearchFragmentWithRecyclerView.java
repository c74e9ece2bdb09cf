/*
 * Abstract base for search screens whose results load into a refreshable list through a refresh
 * presenter. When optionNeedAutoSearch is true, which is the default, each change in the search
 * box copies the text into keyword and calls the subclass's onSearch, which reads keyword itself.
 * Back and cancel both leave the screen through OnLeftMenuClick. On view creation ShowLoaded(null)
 * clears the loading state, focus moves to the text field and the keyboard opens. The keyboard
 * closes again when the view is destroyed.
 */
package com.raltevia.eshop.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.SearchEditTextLayout;
import com.raltevia.library.tools.app.KeyBoardUtils;

public abstract class StwSearchFragmentWithRecyclerView<M, V extends StwMvpView<M>, P extends StwRereshPresenter<V>> extends StwMvpListFragment<M, V, P> {

    public String keyword = "";
    @Bind(R.id.layout_search)
    SearchEditTextLayout layoutSearch;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    @Bind(R.id.empty_ll)
    LinearLayout emptyLl;
    @Bind(R.id.fragment_recyclerView)
    XRecyclerView fragmentRecyclerView;

    @OnClick(R.id.layout_search_back)
    void closeSearch(View view) {
        OnLeftMenuClick();
    }

    @OnClick(R.id.iv_cancel)
    public void onClick() {
        OnLeftMenuClick();
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_search_with_recyclerview;
    }

    @Override
    protected boolean OptionUserPrarentAdapt() {
        return true;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Subclasses that return false get no text listener. keyword then stays empty until they
        // set it, and onSearch runs only when they call it.
        if (optionNeedAutoSearch()) {
            layoutSearch.setTextChangeListener(new SearchEditTextLayout.TextChangeListener() {
                @Override
                public void onTextChangeListener() {
                    keyword = layoutSearch.getText();
                    onSearch();
                }
            });
        }
    }

    protected boolean optionNeedAutoSearch() {
        return true;
    }

    /**
     * Takes no argument, so implementations read the public keyword field, which is set just
     * before each automatic call.
     */
    protected abstract void onSearch();

    public void hasContent() {
        emptyLl.setVisibility(View.GONE);
        fragmentRecyclerView.setVisibility(View.VISIBLE);
    }

    public void noConent() {
        emptyLl.setVisibility(View.VISIBLE);
        fragmentRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ShowLoaded(null);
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
