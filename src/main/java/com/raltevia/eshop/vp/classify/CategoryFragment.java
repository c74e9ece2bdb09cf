/*
 * Shows a two-level category browser: a vertical list of top-level categories and a three-column
 * grid of the selected category's children. initView reads the preselected id, styles the title
 * bar and asks CategoryPresenter for all categories. setCategoryData then marks the matching
 * category as checked and fills both lists. Tapping a top-level item moves the checked flag and
 * swaps the grid contents, and tapping a child opens CategoryProductListFragment for it. The
 * checked flag on the HttpCategory objects themselves records which top-level item is selected.
 */
package com.raltevia.eshop.vp.classify;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.ArrayUtil;
import com.raltevia.eshop.m.http.HttpCategory;
import com.raltevia.eshop.vp.classify.category.CategoryProductListFragment;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.ResTool;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CategoryFragment extends StwMvpFragment<NullModel, CategoryView, CategoryPresenter>
        implements CategoryView {


    @Bind(R.id.recycle_view_one_level)
    XRecyclerView mRecycleViewOneLevel;
    @Bind(R.id.recycle_view_second_level)
    XRecyclerView mRecycleViewSecondLevel;
    MoreRecyclerAdapter recycleViewSecondLevelAdapter;
    List<HttpCategory> allCategorys;

    /**
     * Id of the category to select first, compared with getId(). It stays "0" when no id argument
     * is given, and if no category matches, the first one is selected.
     */
    protected String selectId = "0";

    /**
     * The Bundle is attached before the id is written. This still works because setArguments keeps
     * a reference to the same Bundle object, not a copy.
     */
    public static CategoryFragment newInstance(String id) {
        Bundle args = new Bundle();
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        args.putString("id", id);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        Bundle args = getArguments();
        // Without arguments the method returns here, before the title colours are set and before
        // the category request is made.
        if (args == null) return;
        if (args.containsKey("id")) {
            selectId = args.getString("id");
        }
        mTitleLayout.setAppBackground(Pub.color_font_stw_main_arg);
        mTitleLayout.setAppLineColor(Pub.color_font_stw_main_arg);
        mTitleLayout.setTitleTextColor(Pub.color_font_stw_white_arg);

        getPresenter().getClassifyData();
    }


    @Override
    public void setCategoryData(List<HttpCategory> datas) {
        allCategorys = datas;
        // An empty or null list leaves both lists untouched, though the fetched list is still
        // stored first.
        if (ArrayUtil.isListEmpty(this.allCategorys)) {
            return;
        }
        // Example: for categories with ids "3", "7", "9" and selectId "7", the loop stops at index
        // 1. With selectId "0" and no such id, index 0 stays, so the first category is checked and
        // its children fill the grid.
        int selectPostion = 0;
        for (HttpCategory category : datas) {
            if (category.getId().equals(selectId)) {
                int i = datas.indexOf(category);
                selectPostion = i;
                break;
            }
        }
        this.allCategorys.get(selectPostion).setChecked(true);
        setRecycleViewOneLevelAdapter();
        setRecycleViewSecondLevelAdapter(this.allCategorys.get(selectPostion).getChildren());
    }

    @NonNull
    @Override
    public CategoryPresenter createPresenter() {
        return new CategoryPresenter();
    }


    /**
     * Rebuilds the adapter on each call, with pull-to-refresh and load-more switched off, since
     * the whole category list arrives in one response.
     */
    private void setRecycleViewOneLevelAdapter() {

        mRecycleViewOneLevel.setPullRefreshEnabled(false);
        mRecycleViewOneLevel.setLoadingMoreEnabled(false);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getHoldingActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleViewOneLevel.setLayoutManager(layoutManager);

        MoreRecyclerAdapter<HttpCategory, ViewHolder> adapter = new MoreRecyclerAdapter<HttpCategory, ViewHolder>(getHoldingActivity(), R.layout.item_textview) {
            @Override
            public void onBindDataViewHolder(final ViewHolder holder, int position) {
                final HttpCategory category = getItem(position);
                // Checked rows get a red background with back2 text, and others a back2 background
                // with gray2 text, so rebinding after the checked flags change repaints the
                // selection.
                if (category.isChecked()) {
                    ((TextView) holder.getView(R.id.text)).setTextColor(getResources().getColor(R.color.back2));
                    holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    holder.getConvertView().setBackgroundColor(getResources().getColor(R.color.back2));
                    ((TextView) holder.getView(R.id.text)).setTextColor(getResources().getColor(R.color.gray2));
                }
                ((TextView) holder.getView(R.id.text)).setText(category.getCategory_name());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Selecting marks only this category as checked. Tapping the already
                        // checked one skips that step, yet still refreshes the rows and resets the
                        // grid to its children.
                        if (!category.isChecked()) {
                            selectedCategory(category);
                        }
                        notifyDataSetChanged();
                        setRecycleViewSecondLevelAdapter(category.getChildren());
                    }
                });
            }


        };
        mRecycleViewOneLevel.setAdapter(adapter);
        adapter.putList(allCategorys);
    }

    /**
     * Walks all categories and sets checked only on those whose getCategoryIdWorked() matches the
     * tapped one, clearing the rest, so exactly one stays highlighted when the ids are unique.
     */
    private void selectedCategory(HttpCategory category) {

        if (ArrayUtil.isListEmpty(allCategorys)) {
            return;
        }
        for (HttpCategory httpCategory : allCategorys) {
            if (httpCategory.getCategoryIdWorked() == category.getCategoryIdWorked()) {
                httpCategory.setChecked(true);
            } else {
                httpCategory.setChecked(false);
            }
        }


    }

    private void setRecycleViewSecondLevelAdapter(List<HttpCategory.Children> childrenList) {
        mRecycleViewSecondLevel.setPullRefreshEnabled(false);
        mRecycleViewSecondLevel.setLoadingMoreEnabled(false);
        // Builds the adapter on the first call with a three-column grid; later calls reuse it and
        // only hand it the new children list.
        if (recycleViewSecondLevelAdapter == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
            mRecycleViewSecondLevel.setLayoutManager(layoutManager);
            recycleViewSecondLevelAdapter = new MoreRecyclerAdapter<HttpCategory.Children, ViewHolder>(getHoldingActivity(), R.layout.item_pic_with_bottom_text) {
                @Override
                public void onBindDataViewHolder(ViewHolder holder, int position) {
                    final HttpCategory.Children children = getItem(position);
                    GlideHelp.ShowImage(CategoryFragment.this, children.getImage(), (ImageView) holder.getView(R.id.item_image));
                    ((TextView) holder.getView(R.id.item_text)).setText(children.getName());
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickItem(children);
                        }
                    });

                }
            };
            mRecycleViewSecondLevel.setAdapter(recycleViewSecondLevelAdapter);
        }

        recycleViewSecondLevelAdapter.putList(childrenList);
    }


    /**
     * Records an analytics event, passes the tapped child as a Serializable under the key from
     * key_selected_category_childrens, and opens CategoryProductListFragment with it through
     * addFragment.
     */
    protected void clickItem(HttpCategory.Children children) {
        MobclickAgent.onEvent(getContext(), "Icon_secondary_distribution_classification_category_click");
        Bundle bundle = new Bundle();
        bundle.putSerializable(ResTool.getString(R.string.key_selected_category_childrens), children);
        CategoryProductListFragment categoryProductListFragment = new CategoryProductListFragment();
        categoryProductListFragment.setArguments(bundle);
        addFragment(categoryProductListFragment);
    }

    @Override
    public String setAppTitle() {
        return "分类";
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_category;
    }
}
