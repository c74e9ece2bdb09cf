/*
 * Reuses the recommended-store screen as the panel shown when a store search finds nothing. It
 * swaps in a header with an explanation, a goods adapter fed with converted items, a layout
 * without a title, and no load more. Fetching and refresh still come from MallGoodShopsFragment
 * and its presenter.
 */
package com.raltevia.eshop.vp.markes.search.storesearch;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.m.http.square.mall.HttpAllSearchGstoreList;
import com.raltevia.eshop.m.http.square.mall.HttpGoodStore;
import com.raltevia.eshop.vp.common.adapter.GoodsAdapter;
import com.raltevia.eshop.vp.common.adapter.StoreListAdapt;

import java.util.List;

public class StoreEmpty extends MallGoodShopsFragment {
    @Override
    protected View setHeadView() {
        // Inflates the header with no parent, sets a fixed message on its title view and returns
        // it for the base list to show above the rows.
        View view = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.empty_see_other, null, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.fragment_angel_search_layout_recommend_string);
        tvTitle.setText("暂未找到你想要的商家，你可以看看我为你推荐的是否合适？");
        return view;
    }

    @Override
    protected void InitDefaultAdapt() {
        // Swaps the row adapter from the parent fragment for the shared goods adapter, so the
        // parent's bind logic is not used here.
        adapter = GoodsAdapter.getAdapter(this);
    }

    @Override
    protected void adapterPutList(List<HttpGoodStore> list, boolean isAdd) {
        // Rows arrive as HttpGoodStore but this adapter takes HttpAllSearchGstoreList, so
        // StoreListAdapt.getList converts each page before it is appended or used to replace the
        // list.
        List<HttpAllSearchGstoreList> glist = StoreListAdapt.getList(list);
        if (isAdd) {
            adapter.addList(glist);
        } else {
            adapter.putList(glist);
        }
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_common_notitle_hasrefresh;
    }

    @Override
    protected boolean OptionNeedLoadMore() {
        return false;
    }
}
