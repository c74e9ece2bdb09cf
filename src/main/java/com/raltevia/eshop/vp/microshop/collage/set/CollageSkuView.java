/*
 * Shows a product's SKU batches as two lists, one for titles and one for values, both fed from a
 * single list through setSkuBatchData. Each entry picks its texts by isPrice: price entries show
 * batch text and price, and the others show normal title and name.
 */
package com.raltevia.eshop.vp.microshop.collage.set;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevia.eshop.R;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.m.http.shopping.HttpSkuBatch;
import com.raltevia.eshop.ui.stw.StwTextView;

import java.util.List;

public class CollageSkuView extends LinearLayout {


    /**
     * Fills the title list; mValueAdapter fills the value list, and both hold the same items, so
     * entry i lines up in each.
     */
    BaseQuickAdapter<HttpSkuBatch, BaseViewHolder> mNameAdapter;
    BaseQuickAdapter<HttpSkuBatch, BaseViewHolder> mValueAdapter;

    public CollageSkuView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CollageSkuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CollageSkuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors call this; the layout is inflated into this view itself, and the
     * adapters must be created before they are attached to the lists.
     */
    protected void initView(Context context) {
        View.inflate(context, R.layout.item_set_collage_sku, this);
        RecyclerView nameRecycleView = (RecyclerView) this.findViewById(R.id.recycle_view_name);
        RecyclerView valueRecycleView = (RecyclerView) this.findViewById(R.id.recycle_view_value);
        // Both lists are made non-focusable so they do not take focus within the surrounding
        // screen.
        nameRecycleView.setFocusable(false);
        valueRecycleView.setFocusable(false);
        StwRecyclerViewUtils.InitRecyclerView(nameRecycleView, context);
        StwRecyclerViewUtils.InitRecyclerView(valueRecycleView, context);
        initNameAdapter();
        initValueAdapter();
        nameRecycleView.setAdapter(mNameAdapter);
        valueRecycleView.setAdapter(mValueAdapter);
    }

    private void initNameAdapter() {
        mNameAdapter = new BaseQuickAdapter<HttpSkuBatch, BaseViewHolder>(R.layout.item_collage_sku_list) {

            @Override
            protected void convert(BaseViewHolder holder, HttpSkuBatch item) {
                // Price entries are labelled by batch text, the rest by normal title.
                if (item.isPrice()) {
                    ((TextView) holder.getView(R.id.title)).setText(item.getBatch_text());
                } else {
                    ((TextView) holder.getView(R.id.title)).setText(item.getNormal_title());
                }
            }

        };

    }

    protected void initValueAdapter() {
        mValueAdapter = new BaseQuickAdapter<HttpSkuBatch, BaseViewHolder>(R.layout.item_collage_sku_value) {


            @Override
            protected void convert(BaseViewHolder holder, HttpSkuBatch item) {
                // Price entries show get_price as a currency amount through setRMBText; the rest
                // show the plain normal name.
                if (item.isPrice()) {
                    ((StwTextView) holder.getView(R.id.name)).setRMBText(item.getGet_price());
                } else {
                    ((StwTextView) holder.getView(R.id.name)).setText(item.getNormal_name());
                }
            }
        };
    }

    /**
     * Both adapters get the same list, so the two columns keep the same length and order.
     */
    public void setSkuBatchData(List<HttpSkuBatch> list) {
        mNameAdapter.setNewData(list);
        mValueAdapter.setNewData(list);
    }
}
