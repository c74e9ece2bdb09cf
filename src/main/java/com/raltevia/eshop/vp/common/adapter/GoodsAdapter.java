/*
 * Static factories that return MoreRecyclerAdapter instances for product and brand lists. Each
 * adapter overrides onBindDataViewHolder to read its item from the inherited mListData. The two
 * product factories share the activity_store_index_item layout and differ only in the holder
 * class. They hand the holder the view, a finish-on-jump flag and the product. The brand factory
 * binds name and logo, and its click opens the brand store page.
 */
package com.raltevia.eshop.vp.common.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.store.HttpBrand;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;
import com.raltevia.eshop.vp.common.PageType;
import com.raltevia.eshop.vp.common.viewholder.DelegateProductViewHolder;
import com.raltevia.eshop.vp.common.viewholder.ProductViewHolder;

public class GoodsAdapter {

    /**
     * Same as the two-argument form with isfisish false.
     */
    public static MoreRecyclerAdapter getAdapter(final StwMvpView mvpView) {
        return getAdapter(mvpView, false);
    }

    /**
     * Each bind passes the holder the view and the flag again, because holders are reused across
     * positions; the flag is forwarded to setFinishActivityWhenJump.
     */
    public static MoreRecyclerAdapter getAdapter(final StwMvpView mvpView, final boolean isfisish) {
        MoreRecyclerAdapter<HttpStoreProduct, ProductViewHolder> adapter = new MoreRecyclerAdapter<HttpStoreProduct, ProductViewHolder>(mvpView.getContext(), R.layout.activity_store_index_item) {
            @Override
            public void onBindDataViewHolder(ProductViewHolder holder, int position) {
                HttpStoreProduct info = mListData.get(position);
                holder.setMvpView(mvpView);
                holder.setFinishActivityWhenJump(isfisish);
                holder.setProductData(info);
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The holder wraps the view that createView builds from the parent, so every row
                // uses the layout given to the constructor.
                return new ProductViewHolder(createView(parent));
            }
        };
        return adapter;
    }

    /**
     * Same as the two-argument form with isfisish false.
     */
    public static MoreRecyclerAdapter getAgentAdapter(final StwMvpView mvpView) {
        return getAgentAdapter(mvpView, false);
    }

    /**
     * Same binding as getAdapter, but rows use DelegateProductViewHolder, so the look and click
     * handling come from that holder class.
     */
    public static MoreRecyclerAdapter getAgentAdapter(final StwMvpView mvpView, final boolean isfisish) {
        MoreRecyclerAdapter<HttpStoreProduct, DelegateProductViewHolder> adapter = new MoreRecyclerAdapter<HttpStoreProduct, DelegateProductViewHolder>(mvpView.getContext(), R.layout.activity_store_index_item) {
            @Override
            public void onBindDataViewHolder(DelegateProductViewHolder holder, int position) {
                HttpStoreProduct info = mListData.get(position);
                holder.setMvpView(mvpView);
                holder.setFinishActivityWhenJump(isfisish);
                holder.setProductData(info);
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new DelegateProductViewHolder(createView(parent));
            }
        };
        return adapter;
    }

    public static MoreRecyclerAdapter getBrand(final StwMvpView mvpView ) {
        MoreRecyclerAdapter<HttpBrand, ViewHolder> adapter = new MoreRecyclerAdapter<HttpBrand, ViewHolder>(mvpView.getContext(),  R.layout.search_brand_item) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                // Declared final so the click listener below can use this row's brand; a fresh
                // listener is set on every bind, replacing the one from the holder's previous
                // item.
                final HttpBrand info = mListData.get(position);
                holder.setText(R.id.search_brand_item_name, info.getName());
                ImageView imageView = (ImageView)holder.getView(R.id.search_brand_item_img);
                GlideHelp.ShowImage(mvpView.getContext(), info.getImage(), imageView);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转 品牌
                        Bundle bundle = new Bundle();
                        // The brand store page receives the brand id under the key "bid"; the
                        // false argument is passed to toView as given.
                        bundle.putString("bid", info.getBid());
                        mvpView.toView(PageType.PAGE_WEIDIAN_BRAND_STORE, bundle, false);
                    }
                });
            }
        };
        return adapter;
    }

}
