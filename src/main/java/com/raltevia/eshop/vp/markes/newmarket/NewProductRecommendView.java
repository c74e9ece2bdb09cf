/*
 * Shows platform-recommended products as a horizontal list and a two-column grid, plus a "more"
 * link. Every item tap opens the product detail for the item's relation id. initView builds both
 * adapters once and then hides the view. setRecommendedData shows each part only when its list
 * passes Pub.IsListExists, shows the whole view when either list does, and then loads both
 * adapters.
 */
package com.raltevia.eshop.vp.markes.newmarket;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.otherbean.RecommendInfo;
import com.raltevia.eshop.ui.AspectRatioImageView;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.markes.recommend.otherrecommend.PlatformRecommendationFragment;
import com.raltevia.library.base.app.Pub;

import java.util.List;

public class NewProductRecommendView extends FrameLayout {

    /**
     * mHNewProductRecommend holds Plat_h items and mVNewProductRecommend, the good_stores grid,
     * holds Plat_s items. The adapters are raw-typed, but initHAdapter and initVAdapter bind them
     * to those element types.
     */
    RecyclerView mHNewProductRecommend;
    RecyclerView mVNewProductRecommend;
    LinearLayout recommendTitle, recommendMore;
    MoreRecyclerAdapter hAdapter;
    MoreRecyclerAdapter vAdapter;

    public NewProductRecommendView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NewProductRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NewProductRecommendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here, so the view is fully wired and hidden whichever way it is
     * created.
     */
    protected void initView(Context context) {
        View view = View.inflate(context, R.layout.view_new_product_recommend, this);
        mHNewProductRecommend = (RecyclerView) view.findViewById(R.id.h_new_product_recommend);
        mVNewProductRecommend = (RecyclerView) view.findViewById(R.id.good_stores);
        recommendTitle = (LinearLayout) view.findViewById(R.id.recommend_title);
        recommendMore = (LinearLayout) view.findViewById(R.id.recommend_more);

        // Both lists are made non-focusable so they do not take focus inside the surrounding
        // screen.
        mHNewProductRecommend.setFocusable(false);
        mVNewProductRecommend.setFocusable(false);
        StwRecyclerViewUtils.InitRecyclerView(mHNewProductRecommend, context);
        // The grid has a span of 2, which the even and odd margin rule in initVAdapter depends on.
        StwRecyclerViewUtils.InitGridRecyclerView(mVNewProductRecommend, context, 2);
        initHAdapter(context);
        initVAdapter(context);
        mHNewProductRecommend.setAdapter(hAdapter);
        mVNewProductRecommend.setAdapter(vAdapter);

        recommendMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StwActivityChangeUtil.toNextActivity(getContext(), PlatformRecommendationFragment.class);
            }
        });
        // The view starts hidden and becomes visible only when setRecommendedData finds data.
        setVisibility(GONE);
    }

    protected void initHAdapter(final Context context) {
        hAdapter = new MoreRecyclerAdapter<RecommendInfo.Plat_h, ViewHolder>(context, R.layout.item_product_listview) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, final int position) {
                RecommendInfo.Plat_h hot = mListData.get(position);
                GlideHelp.ShowImage(context, hot.getImage(), (ImageView) holder.getView(R.id.pic_image));

                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The image gets a 10-pixel top margin and full width on every bind.
                linearLayoutParams.setMargins(0, 10, 0, 0);
                ((AspectRatioImageView) holder.getView(R.id.pic_image)).setLayoutParams(linearLayoutParams);

                holder.getConvertView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecommendInfo.Plat_h hot = mListData.get(position);
                        // The click uses the relation id, not a product id field.
                        StwActivityChangeUtil.goToProductDetailActivity(context, hot.getRelation_id());
                    }
                });
            }
        };
    }

    protected void initVAdapter(final Context context) {
        vAdapter = new MoreRecyclerAdapter<RecommendInfo.Plat_s, ViewHolder>(context, R.layout.item_olatformrecommendation) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, final int position) {
                RecommendInfo.Plat_s hot = mListData.get(position);
                // The quantity goes through Pub.GetInt before the comparison. The overlay shows
                // when the result is zero or less.
                holder.getView(R.id.over_image).setVisibility(Pub.GetInt(hot.getQuantity()) > 0 ?  View.GONE : View.VISIBLE);
                GlideHelp.ShowImage(context, hot.getImage(), (ImageView) holder.getView(R.id.left_ima));
                ((TextView) holder.getView(R.id.left_text_name)).setText(hot.getName());
                ((StwTextView) holder.getView(R.id.price)).setRMBText(hot.getPrice());
                ((StwTextView) holder.getView(R.id.price)).setTextColor(BoolEnum.isTrue(Config.getCurrCustomer().getIs_weidian()) ? Pub.color_font_stw_title_arg : Pub.color_font_stw_main_arg);
                ((StwTextView) holder.getView(R.id.left_get_price)).setSpecialPrice(hot.getGet_price());

                // This uses the same margin rule as the fragment's grid: even positions get a
                // right margin of 5 and odd positions a left margin of 5. Rows after the first
                // also get 5 above and below, so position 3 gets (5,5,0,5).
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (position == 0) {
                    layoutParams.setMargins(0, 0, 5, 0);
                } else if (position == 1) {
                    layoutParams.setMargins(5, 0, 0, 0);
                } else {
                    int layoutPosition = position % 2;
                    if (layoutPosition == 0) {
                        layoutParams.setMargins(0, 5, 5, 5);
                    } else if (layoutPosition == 1) {
                        layoutParams.setMargins(5, 5, 0, 5);
                    }
                }
                holder.getConvertView().setLayoutParams(layoutParams);

                holder.getConvertView().setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecommendInfo.Plat_s hot = mListData.get(position);
                        StwActivityChangeUtil.goToProductDetailActivity(context, hot.getRelation_id());
                    }
                });
            }
        };
    }

    public void setRecommendedData(List<RecommendInfo.Plat_h> datah, List<RecommendInfo.Plat_s> datas) {

        // The "more" link follows the grid list, not the horizontal one. For example, with no
        // Plat_h items and three Plat_s items, the horizontal list is hidden while the grid, the
        // link and the whole view are shown.
        mHNewProductRecommend.setVisibility(Pub.IsListExists(datah) ? View.VISIBLE : View.GONE);
        mVNewProductRecommend.setVisibility(Pub.IsListExists(datas) ? View.VISIBLE : View.GONE);
        recommendMore.setVisibility(Pub.IsListExists(datas) ? View.VISIBLE : View.GONE);
        setVisibility(Pub.IsListExists(datah) || Pub.IsListExists(datas) ? View.VISIBLE : View.GONE);

        // Both adapters are loaded even when their list is hidden, so they always mirror the
        // latest data.
        hAdapter.putList(datah);
        vAdapter.putList(datas);
    }
}
