/*
 * Dialog that lists the stock batches of one SKU. newInstance stores the SKU in the arguments, and
 * initView builds the adapter, attaches it to the recycler, then reads the SKU back. It shows the
 * SKU's name and price and lists only the batches whose number is above zero. The first batch
 * numbered zero, if any, supplies a separate get-price row.
 */
package com.raltevia.eshop.vp.productdetail.skubatch;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.microshop.HttpProductSkuBatch;
import com.raltevia.eshop.m.http.product.HttpProductSku;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.library.base.app.BaseDialogFragment;
import com.raltevia.library.base.app.Pub;

import java.util.ArrayList;
import java.util.List;

public class SkuBatchDialogFragment extends BaseDialogFragment {

    @Bind(R.id.sku_name)
    TextView mSkuName;
    @Bind(R.id.price)
    StwTextView mPrice;
    @Bind(R.id.brand_recycle)
    RecyclerView mBrandRecycle;
    @Bind(R.id.get_price)
    StwTextView getPrice;
    @Bind(R.id.a_replacement_layout)
    LinearLayout a_replacement_layout;

    private HttpProductSku mProductSku;
    /**
     * Created in initAdapter; its rows read from the inherited list that putList fills.
     */
    private MoreRecyclerAdapter<HttpProductSkuBatch, ViewHolder> mRecyclerAdapter;

    public static SkuBatchDialogFragment newInstance(HttpProductSku object) {

        Bundle args = new Bundle();
        args.putSerializable("HttpProductSku", object);

        SkuBatchDialogFragment fragment = new SkuBatchDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.iv_cancel_outside, R.id.close_dialog})
    void onClick(View v) {
        // Both the outside area and the close button dismiss the dialog.
        dismissDialog();
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_sku_batch_dialog;
    }

    @Override
    protected void initView(View view) {
        // The adapter must exist before setAdapter below, or the recycler would receive null.
        initAdapter();
        StwRecyclerViewUtils.InitRecyclerView(mBrandRecycle, getContext());
        mBrandRecycle.setAdapter(mRecyclerAdapter);

        // Arguments are read without a null check, so the fragment has to be created through
        // newInstance.
        mProductSku = (HttpProductSku) getArguments().getSerializable("HttpProductSku");
        if (mProductSku != null) {
            mSkuName.setText(Pub.IsStringExists(mProductSku.getS_name()) ? mProductSku.getS_name() : "");
            mPrice.setRMBText(mProductSku.getPrice());

            // For batch numbers "5", "0" and "2", the list shows 5 and 2, while getBatch returns
            // the "0" entry, making the get-price row visible with its price.
            mRecyclerAdapter.putList(getProductBatchList(mProductSku.getProduct_sku_batch()));
            HttpProductSkuBatch batch = getBatch(mProductSku.getProduct_sku_batch());
            // Without a zero-numbered batch the row is hidden and its price set to an empty
            // string.
            a_replacement_layout.setVisibility(batch != null ? View.VISIBLE : View.GONE);
            getPrice.setRMBText(batch != null ? batch.getGet_price() : "");
        }

    }

    private void initAdapter() {
        mRecyclerAdapter = new MoreRecyclerAdapter<HttpProductSkuBatch, ViewHolder>(getContext(), R.layout.fragment_sku_batch_dialog_item) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                HttpProductSkuBatch data = mListData.get(position);
                TextView batch_num = (TextView) holder.getView(R.id.batch_num);
                batch_num.setText(data.getBatch_num());
                TextView get_price = (TextView) holder.getView(R.id.get_price);
                get_price.setText(data.getGet_price());
            }
        };
    }

    /**
     * Keeps entries whose number, converted by Pub.GetInt, is above zero, in their original order;
     * a missing or empty list gives an empty list, never null.
     */
    public List<HttpProductSkuBatch> getProductBatchList(List<HttpProductSkuBatch> mList) {
        List<HttpProductSkuBatch> mListRT = new ArrayList<>();
        if (Pub.IsListExists(mList)) {
            for (HttpProductSkuBatch batch : mList) {
                if (Pub.GetInt(batch.getBatch_num()) > 0) {
                    mListRT.add(batch);
                }
            }
        }
        return mListRT;
    }


    /**
     * Returns the first entry whose converted number is exactly zero, so later zero entries are
     * ignored; returns null when there is none or the list is missing.
     */
    public HttpProductSkuBatch getBatch(List<HttpProductSkuBatch> mList) {
        if (Pub.IsListExists(mList)) {
            for (HttpProductSkuBatch batch : mList) {
                if (Pub.GetInt(batch.getBatch_num()) == 0) {
                    return batch;
                }
            }
        }
        return null;
    }

}
