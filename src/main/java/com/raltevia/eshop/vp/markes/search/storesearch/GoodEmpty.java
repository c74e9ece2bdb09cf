/*
 * Recommendation list shown when a goods search finds nothing. It reuses RecommendedDailyFragment
 * with a layout that has pull refresh but no title, and turns load-more off. Its header says no
 * matching goods were found and suggests the recommended items below.
 */
package com.raltevia.eshop.vp.markes.search.storesearch;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.vp.square.mall.RecommendedDailyFragment;

public class GoodEmpty extends RecommendedDailyFragment {

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_common_notitle_hasrefresh;
    }

    @Override
    protected boolean OptionNeedLoadMore() {
        return false;
    }

    @Override
    protected View setHeadView() {
        View headView = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.empty_see_other,null,false);
        ((TextView) headView.findViewById(R.id.fragment_angel_search_layout_recommend_string)).setText("暂未找到你想要的商品，你可以看看我为你推荐的是否合适？");
        return headView;
    }
}
