/*
 * Product search screen in which text from the search box drives a keyword search through
 * BigAngelSearchPresent. Both pressing search and typing go through onSearch, which sends a
 * request only for non-empty text. Results come back through setList and addList into the
 * GoodsAdapter. setCount shows or hides a header row that reports the total. setCount dereferences
 * headView and productTotal, which are assigned only in setHeadView, so the header must be created
 * before any count arrives.
 */
package com.raltevia.eshop.vp.markes.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragmentActivity;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;
import com.raltevia.eshop.ui.SearchEditTextLayout;
import com.raltevia.eshop.vp.common.adapter.GoodsAdapter;
import com.raltevia.library.base.app.Pub;

import java.util.List;

public class BigAngelSearchActivity extends StwMvpListFragmentActivity<HttpStoreProduct, BigAngelSearchView, BigAngelSearchPresent> implements BigAngelSearchView{
    /**
     * Stays true until onSearch sends its first request; while true, setList keeps the empty view
     * hidden so an untouched screen never shows a no-results state.
     */
    private boolean isNoRequest = true;
    @Bind(R.id.layout_search)
    SearchEditTextLayout layoutSearch;
    @Override
    protected boolean optionNeedPullRefresh() {
        return false;
    }


    @OnClick(R.id.layout_search_back)
    void back(View v){
        OnLeftMenuClick();
    }

    @NonNull
    @Override
    public BigAngelSearchPresent createPresenter() {
        return new BigAngelSearchPresent();
    }

    @Override
    protected int setRecyclerType() {
        return 1;
    }





    @Override
    protected void InitDefaultAdapt() {
        adapter = GoodsAdapter.getAgentAdapter(getMvpView());
    }
    /**
     * Last text handed to onSearch by either listener; isClick records whether that came from the
     * search action (true) or from a text change (false).
     */
    public String key;
    public boolean isClick;


    TextView productTotal;
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        layoutSearch.setHint("搜索商品");
        layoutSearch.setOnSearchClickListen(new SearchEditTextLayout.onSearchClickListen() {
            @Override
            public void onSearchClick(String text) {
                key = text;
                onSearch(text);
                isClick = true;
            }
        });
        layoutSearch.setTextChangeListener(new SearchEditTextLayout.TextChangeListener() {
            @Override
            public void onTextChangeListener() {
                String text = layoutSearch.getText();
                key = text;
                onSearch(text);
                isClick = false;
            }
        });
        // No search has run yet at this point, so the empty view starts hidden.
        if(mEmptyView != null){
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void onSearch(String text) {
        // Empty text sends nothing, so clearing the box leaves the previous results on screen and
        // isNoRequest unchanged.
        if (Pub.IsStringExists(text)){
            isNoRequest = false;
            getPresenter().getAllList(text);
        }
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.big_angel_search_layout;
    }

    @Override
    public void setList(List<HttpStoreProduct> list) {
        super.setList(list);
        adapter.putList(list);
        if (mEmptyView != null && isNoRequest){
            mEmptyView.setVisibility(View.GONE);
        }
    }

    View headView;
    @Override
    protected View setHeadView() {
        // Inflated without a parent because the base class places the returned view as the list
        // header; it starts hidden until setCount reports results.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.activity_big_angel_search_item,null);
        productTotal = (TextView) headView.findViewById(R.id.total);
        headView.setVisibility(View.GONE);
        return headView;
    }

    @Override
    public void addList(List<HttpStoreProduct> list) {
        super.addList(list);
        adapter.addList(list);
    }

    @Override
    public void setCount(int count) {
        // Example: count 12 shows the header with "(12个结果)"; count 0 hides the header but still
        // writes "(0个结果)" into it.
        headView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        productTotal.setText(String.format("(%s个结果)", count));
    }
}
