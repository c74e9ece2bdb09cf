/*
 * Binds recommended-brand cells in a more-loading recycler adapter. Each RecommendInfo.Banner
 * shows its image. A tap is routed by relation_type: a store index opens for "1" and a product
 * detail for "2", both keyed by relation_id.
 */
package com.raltevia.eshop.vp.channel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.otherbean.RecommendInfo;
import com.raltevia.eshop.vp.store.StoreParams;

/**
 * 频道页的推荐品牌：品牌图，点击进入店铺（relation_type 1）或商品（relation_type 2）
 */
public class ChannelSubHeaderAdapter extends MoreRecyclerAdapter<RecommendInfo.Banner, ViewHolder> {

    public ChannelSubHeaderAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBindDataViewHolder(ViewHolder holder, int position) {
        final RecommendInfo.Banner brand = mListData.get(position);
        GlideHelp.ShowImage(mContext, brand.getImage(), (ImageView) holder.getView(R.id.iv_channel_brand_image));
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // relation_type is compared as a string with the literal first, so null or any
                // other value makes the tap do nothing instead of throwing.
                if ("1".equals(brand.getRelation_type())) {
                    // For a store, StoreParams carries the source tag "index" and the relation id
                    // as the brand id; the false flag is passed to toStoreIndexActivity as is.
                    StoreParams ps = new StoreParams();
                    ps.setFrom("index");
                    ps.setBid(brand.getRelation_id());
                    StwActivityChangeUtil.toStoreIndexActivity(mContext, ps, false);
                } else if ("2".equals(brand.getRelation_type())) {
                    StwActivityChangeUtil.goToProductDetailActivity(mContext, brand.getRelation_id());
                }
            }
        });
    }
}
