/*
 * A composite view for micro-shop customers that lists a product's SKUs, each row showing the SKU
 * name, its price and a "see detail" button. It stays hidden until setDataList gets a non-empty
 * list and the current customer is flagged as a micro-shop user. A detail tap sends the SKU,
 * serialized to JSON with Gson, to the attached StwMvpView as a SKU_DETAIL event.
 */
package com.raltevia.eshop.vp.productdetail.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.product.HttpProductSku;
import com.raltevia.eshop.vp.common.ActionType;
import com.raltevia.library.base.app.Pub;

import java.util.List;

/**
 * 自定义组合 view
 * 微店用户可见，显示规格、价格及查看详情按钮
 */
public class MicroProductDescView extends FrameLayout {
    private RecyclerView product_desc_recycle;
    private MoreRecyclerAdapter mRecyclerAdapter;
    private StwMvpView mStwMvpView;

    public MicroProductDescView(@NonNull Context context) {
        super(context);
        initView(context);

    }

    public MicroProductDescView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public MicroProductDescView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor ends here, so the recycler and adapter always exist once the view is
     * built. The view starts hidden.
     */
    private void initView(Context context){
        inflate(context, R.layout.view_micro_product_desc, this);
        product_desc_recycle = (RecyclerView) findViewById(R.id.product_desc_recycle);
        // The adapter has to be created before setAdapter below, which would otherwise receive
        // null.
        initAdapter(context);
        StwRecyclerViewUtils.InitRecyclerView(product_desc_recycle, context);
        product_desc_recycle.setFocusable(false);
        product_desc_recycle.setAdapter(mRecyclerAdapter);
        setVisibility(GONE);
    }

    private void initAdapter(Context context){
        mRecyclerAdapter = new MoreRecyclerAdapter<HttpProductSku, ViewHolder>(context, R.layout.view_micro_product_desc_item){
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {

                // skuDetail is final so that the click listener keeps the SKU of this row.
                final HttpProductSku skuDetail = mListData.get(position);
                TextView name = holder.getView(R.id.sku_pro);
                name.setText(skuDetail.getS_name());
                TextView price = holder.getView(R.id.price);
                price.setText(skuDetail.getPrice());
                holder.getView(R.id.see_detail).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mStwMvpView is read at click time, so a presenter view attached after
                        // binding still gets the event. Without one, the tap does nothing.
                        if(mStwMvpView != null){
                            // 通知页面查看该规格详情
                            mStwMvpView.stwEvent(ActionType.SKU_DETAIL, new Gson().toJson(skuDetail));
                        }
                    }
                });
            }
        };
    }

    public void setDataList(List<HttpProductSku> mDataList){
        // The view is hidden first, so an empty or null list, or a customer who is not a
        // micro-shop user, hides a list shown earlier. In those cases the adapter is not updated.
        setVisibility(GONE);
        if(Pub.IsListExists(mDataList)){
            if(BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian())){
                setVisibility(VISIBLE);
                mRecyclerAdapter.putList(mDataList);
            }
        }
    }

    public StwMvpView getStwMvpView() {
        return mStwMvpView;
    }

    public void setStwMvpView(StwMvpView mBaseView) {
        this.mStwMvpView = mBaseView;
    }
}
