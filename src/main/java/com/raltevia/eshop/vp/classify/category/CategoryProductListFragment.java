/*
 * Shows one category's products in a list, with a tab strip that picks the sort order. The
 * presenter holds the chosen category and the sort index. Picking a tab stores its position in the
 * presenter and calls onRefresh, which asks the presenter to fetch the list. Results come back
 * through setList for a fresh page and addList for a further page, and both go into the
 * GoodsAdapter built in InitDefaultAdapt. The right-hand title icon opens the search screen.
 */
package com.raltevia.eshop.vp.classify.category;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;
import com.raltevia.eshop.ui.stw.CommonTabIndicatorGroup;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.common.adapter.GoodsAdapter;
import com.raltevia.eshop.vp.markes.search.BigAngelSearchActivity;
import com.raltevia.library.tools.app.ActivityChangeUtil;

import java.util.List;

/**
 * 分类产品列表
 */

public class CategoryProductListFragment extends StwMvpListFragment<HttpStoreProduct, CategoryProductListView, CategoryProductListPresenter> implements CategoryProductListView {
    /**
     * The search icon returned by SetRightIcon sits in the right title area, which
     * setViewInVisible turns on; tapping it opens BigAngelSearchActivity from the hosting
     * activity.
     */
    @Override
    public void OnRightMenuClick() {
        ActivityChangeUtil.toNextActivity(getHoldingActivity(), BigAngelSearchActivity.class);

    }

    @Override
    @NonNull
    public CategoryProductListPresenter createPresenter() {
        return new CategoryProductListPresenter();
    }

    @Bind(R.id.indicator)
    CommonTabIndicatorGroup indicator;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter only has a category when the arguments carried the category key; with
        // none, the title set here is skipped.
        if (getPresenter().getSelectedChildren() != null)
            mTitleLayout.setAppTitle(getPresenter().getSelectedChildren().getName());
        // This runs after super.onViewCreated, and it dereferences indicator, which the binder
        // assigns from the layout.
        setupIndicator();
    }

    private void setupIndicator() {

        // The adapter supplies the tab count and labels, and its selection callback drives
        // reloading.
        indicator.setAdapter(new CommonTabIndicatorGroup.SimpleAdapter() {
            @Override
            public void onItemSelected(int position) {
                // The index is stored before onRefresh because getProductList reads it as the
                // "sort" parameter; for example, tapping the third tab sends sort "2".
                getPresenter().setSelectIndex(position);
                onRefresh();
            }

            @Override
            public int getCount() {
                // Customers whose is_weidian flag is not true get two tabs ("默认" and "销量"). All
                // others get all four, which adds "利润" and "代理".
                if (!BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian())) {
                    return 2;
                }
                return 4;
            }

            @Override
            public String getCommentTip(int i) {
                // No tab carries a comment tip.
                return null;
            }

            @Override
            public String getTabTip(int i) {
                switch (i) {
                    case 0:
                        return "默认";
                    case 1:
                        return "销量";
                    case 2:
                        return "利润";
                    case 3:
                        return "代理";
                }
                // An index outside 0 to 3 gets an empty label.
                return "";
            }

        });
        // Starts on tab 0, the "默认" order, which matches the presenter's initial selectIndex of 0.
        indicator.setCurrentItem(0);
    }

    @Override
    public void onRefresh() {
        // The base refresh runs first, then a new request is issued with the current sort index
        // and category.
        super.onRefresh();
        getPresenter().getProductList();
    }

    @Override
    protected void InitDefaultAdapt() {
        // Builds the list's adapter with GoodsAdapter.getAgentAdapter, passing this fragment and
        // false.
        adapter = GoodsAdapter.getAgentAdapter(this, false);
    }

    @Override
    public void setList(List<HttpStoreProduct> data) {
        // A fresh page replaces the adapter's items through putList.
        super.setList(data);
        adapter.putList(data);
    }

    @Override
    public void addList(List<HttpStoreProduct> data) {
        // A further page is appended to the adapter's items.
        super.addList(data);
        adapter.addList(data);
    }

    @Override
    public int SetRightIcon() {
        return R.drawable.ic_android_sousuo_xh;
    }

    @Override
    public String setAppTitle() {
        return "分类商品列表";
    }

    @Override
    protected int setRecyclerType() {
        return 1;
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_category_product_list;
    }

    @Override
    public int setViewInVisible() {
        // The two flags are combined with bitwise OR so the title bar shows both its left and
        // right areas.
        return TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT;
    }
}
