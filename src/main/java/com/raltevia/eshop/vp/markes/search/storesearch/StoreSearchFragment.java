/*
 * Shows store product search results in a fragment built on AngelSearchFragment. getData asks the
 * presenter for store data by keyword, and results come back through setStoreSearchList, which
 * either fills or extends the adapter. Each row shows name, page views, image, price and customer
 * profit, and a tap opens one of two product detail screens depending on activity_id. A header
 * view carries a recommendation hint that getData hides on every request and setStoreSearchList
 * shows only when the response's recommend value is 1.
 */
package com.raltevia.eshop.vp.markes.search.storesearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.library.base.app.Pub;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class StoreSearchFragment extends AngelSearchFragment {


    /**
     * Values are kept in the arguments bundle rather than constructor parameters, so they survive
     * fragment recreation.
     */
    public static StoreSearchFragment newInstance(int type, String keyword){
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("keyword", keyword);
        StoreSearchFragment fragment = new StoreSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The recommendation hint row inside the header. It stays null until setHeadView runs, so
     * getData and setStoreSearchList both rely on the header having been built first.
     */
    LinearLayout recommend_forstore;

    @Override
    protected View setHeadView(){
        // Because the parent is null, layout params declared on the root of empty_see_other are
        // not applied at inflate time.
        View view = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.empty_see_other, null, false);
        recommend_forstore = (LinearLayout)view.findViewById(R.id.fragment_angel_search_layout_recommend);
        TextView tv_recommend = (TextView)view.findViewById(R.id.fragment_angel_search_layout_recommend_string);
        tv_recommend.setText("暂未找到你想要的结果，你可以看看我为你推荐的是否合适？");
        return view;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // Records an analytics page event each time the view is initialised.
        MobclickAgent.onEvent(getContext(), "Micro_shop_search_page");
        // The override below ignores its flag, so this call only settles the initial visibility of
        // the list, tag and recommend layouts.
        showRecommendLayout(false);
    }

    @Override
    protected void getData(boolean isLoadMore, boolean showRecommend) {
        // The hint is hidden at the start of every request, so one shown for an earlier search
        // does not linger over new results.
        recommend_forstore.setVisibility(View.GONE);
        // An empty keyword sends no request at all. A fresh load shows the empty notice, but a
        // load-more is dropped silently.
        if (Pub.IsStringEmpty(keyword)){
            if (!isLoadMore){
                NoticeEmptyValue(false);
            }
            return;
        }
        getPresenter().getStoreData(keyword);
    }




    @Override
    protected void InitDefaultAdapt() {
        adapter = new MoreRecyclerAdapter<HttpStoreSearch, ViewHolder>(getActivity(), R.layout.activity_store_index_item) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                HttpStoreSearch model = mListData.get(position);
                TextView tvName = holder.getView(R.id.store_product_name);
                // An empty name renders as blank instead of going through formatMainString. A
                // missing page-view count shows as "0".
                tvName.setText(Pub.IsStringEmpty(model.getProductName()) ? "" :formatMainString(model.getProductName()));
                TextView mTv = holder.getView(R.id.store_procduct_sellcount);
                mTv.setText(Pub.IsStringExists(model.getPageViews()) ? model.getPageViews() : "0");
                ImageView mImage = holder.getView(R.id.store_procduct_image);
                GlideHelp.ShowImage(StoreSearchFragment.this, model.getImage(), mImage, GlideHelp.Image_lV3);
                StwTextView mAfterPrice = holder.getView(R.id.store_procduct_price);
                mAfterPrice.setRMBText(Pub.IsStringEmpty(model.getPrice()) ? "" : model.getPrice());
                StwTextView mBeforePrice = holder.getView(R.id.tv_product_detail_2);
                mBeforePrice.setSpecialPrice(model.getCustomer_profit());
                // The click goes on the store_procduct_ll container, not on the whole convert
                // view.
                holder.setOnClickListener(holder.getView(R.id.store_procduct_ll), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到商品详情
                       if (Pub.GetInt(model.getActivity_id()) > 0) {
                            // A positive activity_id opens the shopping product detail screen with
                            // that activity. Any other value opens the plain product detail screen
                            // with only the product id.
                            StwActivityChangeUtil.goToShoppingProductDetailActivity(StoreSearchFragment.this.getContext(), model.getProductId(), model.getActivity_id());
                        }else {
                            StwActivityChangeUtil.goToProductDetailActivity(StoreSearchFragment.this.getContext(), model.getProductId());
                        }
                    }
                });
            }
        };
    }


    @Override
    protected void showRecommendLayout(boolean show) {
        // The show flag is ignored: the recommend and tag layouts are always hidden and the list
        // is always visible.
        recommendLayout.setVisibility(View.GONE);
        tagLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }



    @Override
    public void setStoreSearchList(List<HttpStoreSearch> storeSearchs, boolean isLoadMore, int recommend) {
        // The base implementation runs first. Refreshing is then closed before the adapter data
        // changes.
        super.setStoreSearchList(storeSearchs, isLoadMore, recommend);
        closeRefreshing();
        // A load-more appends the new items. Any other load replaces the whole list.
        if (isLoadMore){
            adapter.addList(storeSearchs);
        } else {
            adapter.putList(storeSearchs);
        }
        tagLayout.setVisibility(View.GONE);
        // A recommend value of 1 marks the end of paging with the no-more-data notice and reveals
        // the recommendation hint. Any other value keeps the hint hidden.
        if (recommend == 1){
            NoticeNoMoreData();
            recommend_forstore.setVisibility(View.VISIBLE);
        } else {
            recommend_forstore.setVisibility(View.GONE);
        }
    }

}
