/*
 * Binds channel-page product cells in a more-loading recycler adapter whose list is typed as
 * HttpChannelSub. Only entries that are really HttpChannelPage.ChannelProduct are shown. Each cell
 * shows an image, a name, a price and an optional struck-through original price, and a tap opens
 * that product's detail.
 */
package com.raltevia.eshop.vp.channel.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.channel.model.HttpChannelPage;
import com.raltevia.eshop.vp.channel.model.HttpChannelSub;
import com.raltevia.library.base.app.Pub;

/**
 * 频道页的推荐商品：图片、名称、价格、原价，点击进入商品详情
 */
public class ChannelSubAdapter extends MoreRecyclerAdapter<HttpChannelSub, ViewHolder> {

    public ChannelSubAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onBindDataViewHolder(ViewHolder holder, int position) {
        // The list is declared with the base type, so a position may hold a plain HttpChannelSub;
        // such entries return without touching the holder.
        HttpChannelSub item = mListData.get(position);
        if (!(item instanceof HttpChannelPage.ChannelProduct)) {
            return;
        }
        final HttpChannelPage.ChannelProduct product = (HttpChannelPage.ChannelProduct) item;
        GlideHelp.ShowImage(mContext, product.getImage(), (ImageView) holder.getView(R.id.iv_channel_product_image));
        ((TextView) holder.getView(R.id.tv_channel_product_name)).setText(Pub.IsStringExists(product.getName()) ? product.getName() : "");
        ((StwTextView) holder.getView(R.id.tv_channel_product_price)).setRMBText(product.getPrice());
        TextView originalPrice = holder.getView(R.id.tv_channel_product_original_price);
        // With no original price the view is set GONE rather than left as it was, because holders
        // are reused and a cell could otherwise keep the visibility and text from an earlier
        // product.
        if (Pub.IsStringExists(product.getOriginal_price())) {
            originalPrice.setVisibility(View.VISIBLE);
            originalPrice.setText(mContext.getString(R.string.RMB) + product.getOriginal_price());
            // setFlags overwrites every paint flag with strike-through plus anti-alias, so the
            // line is drawn through the whole text, e.g. the RMB prefix followed by 199, whatever
            // flags the view had before.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            originalPrice.setVisibility(View.GONE);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Pub.isFastDoubleClick reports a fast repeat, the tap is ignored, so the
                // detail page is not started twice.
                if (Pub.isFastDoubleClick()) {
                    return;
                }
                StwActivityChangeUtil.goToProductDetailActivity(mContext, product.getProduct_id());
            }
        });
    }
}
