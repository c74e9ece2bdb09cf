/*
 * Shows a product's batch entries as a list inside a frame layout. Each constructor inflates the
 * layout and calls initView, which finds the RecyclerView, configures it, builds the adapter
 * through initAdapter and only then attaches it. Callers pass data later through setSkuBatchData,
 * and the adapter binds each HttpSkuBatch into a title and name pair, using price fields or normal
 * fields depending on isPrice.
 */
package com.raltevia.eshop.vp.marketingtools.shoppinggroup.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.shopping.HttpSkuBatch;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.library.base.app.Pub;

import java.util.List;

public class ShoppingGroupProductView extends FrameLayout {

    /**
     * Set once in initView from the inflated layout, so it is non-null after any constructor
     * returns.
     */
    RecyclerView recycleView;
    /**
     * Created in initAdapter; setSkuBatchData depends on this having run.
     */
    MoreRecyclerAdapter mAdapter;

    public ShoppingGroupProductView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ShoppingGroupProductView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShoppingGroupProductView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * initAdapter must run before setAdapter, otherwise mAdapter is still null when it is
     * attached.
     */
    protected void initView(Context context) {
        inflate(context, R.layout.view_shopping_group_product, this);
        recycleView = (RecyclerView) findViewById(R.id.recycle_view);
        recycleView.setFocusable(false);
        StwRecyclerViewUtils.InitRecyclerView(recycleView, context);
        initAdapter(context);
        recycleView.setAdapter(mAdapter);
    }

    protected void initAdapter(Context context) {
        mAdapter = new MoreRecyclerAdapter<HttpSkuBatch, ViewHolder>(context, R.layout.fragment_shopping_group_detail_item) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                HttpSkuBatch httpSkuBatch = mListData.get(position);
                // Hides the divider only under the last row; with three items, position 2 equals
                // size minus one, so its line is GONE while rows 0 and 1 keep theirs.
                holder.getView(R.id.view_line).setVisibility(position == Pub.getListSize(mListData) - 1 ? View.GONE : View.VISIBLE);
                // Price batches show the batch text with the price formatted as a currency amount;
                // other batches show plain title and name strings.
                if (httpSkuBatch.isPrice()) {
                    ((TextView) holder.getView(R.id.title)).setText(httpSkuBatch.getBatch_text());
                    ((StwTextView) holder.getView(R.id.name)).setRMBText(httpSkuBatch.getGet_price());
                } else {
                    ((TextView) holder.getView(R.id.title)).setText(httpSkuBatch.getNormal_title());
                    ((StwTextView) holder.getView(R.id.name)).setText(httpSkuBatch.getNormal_name());
                }
            }
        };
    }

    /**
     * Replaces the adapter's list.
     */
    public void setSkuBatchData(List<HttpSkuBatch> list) {
        mAdapter.putList(list);
    }
}
