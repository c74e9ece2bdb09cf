/*
 * Drives a RecyclerView handed in by the caller as a four-column grid of category tiles, each a
 * rounded image with a caption. The constructor sets up the adapter and grid, and setData fills
 * it, optionally appending one placeholder tile. A tap is routed by the tile's type: 1 opens the
 * personal guide, 2 opens a bundled HTML page in a web view, 3 shows a toast, and any other type
 * opens the second-level guide for the tile's classify id.
 */
package com.raltevia.eshop.vp.markes.newmarket;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.otherbean.RecommendInfo;
import com.raltevia.eshop.vp.guide.SecondGuideActivity;
import com.raltevia.library.tools.app.ToastTool;
import com.raltevia.minivideo.shoot.util.DeviceUtils;

import java.util.List;

public class MarketOnelevelClassView {
    RecyclerView mRecycle;
    MoreRecyclerAdapter mAdapter;

    public MarketOnelevelClassView(Context context, RecyclerView recycle) {
        mRecycle = recycle;
        initView(context);
    }

    public void initView(Context context) {
        initAdapter(context);
        StwRecyclerViewUtils.InitGridRecyclerView(mRecycle, context, 4);
        mRecycle.setFocusable(false);
        mRecycle.setAdapter(mAdapter);
    }

    /**
     * Appends to the caller's own list rather than to a copy, so data must be non-null and mutable
     * whenever sixthly is given.
     */
    protected void setData(List<RecommendInfo.CategoryBean> data, RecommendInfo.CategoryEighthBean sixthly) {
        // an extra entry is appended as a "coming soon" placeholder (type 3)
        if (sixthly != null) {
            RecommendInfo.CategoryBean categoryBean = new RecommendInfo.CategoryBean();
            categoryBean.setType(3);
            categoryBean.setName(sixthly.getName());
            categoryBean.setImage(sixthly.getImages());
            data.add(categoryBean);
        }
        mAdapter.putList(data);
    }

    protected void initAdapter(Context context) {
        mAdapter = new MoreRecyclerAdapter<RecommendInfo.CategoryBean, ViewHolder>(context, R.layout.item_pic_with_bottom_text) {
            @Override
            public void onBindDataViewHolder(ViewHolder vh, final int comPosition) {
                final RecommendInfo.CategoryBean item = mListData.get(comPosition);
                ImageView itemImage = (ImageView) vh.getView(R.id.item_image);
                TextView itemText = (TextView) vh.getView(R.id.item_text);
                GlideHelp.showRoundImage(context, item.getImage(), itemImage, GlideHelp.Image_lV3);
                // Side margins of 13dp and a top margin of 7dp are converted to pixels for the
                // screen density and written into the image's existing params; the cast requires
                // the item layout to place the image inside a LinearLayout, or it throws
                // ClassCastException.
                int margin = DeviceUtils.dipToPX(context, 13);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemImage.getLayoutParams();
                layoutParams.setMargins(margin, DeviceUtils.dipToPX(context, 7), margin, 0);
                itemText.setText(item.getName());
                itemText.setTextColor(0xFF666666);
                vh.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type set on each bean decides the action; the placeholder built in
                        // setData always has type 3, so tapping it only shows a toast.
                        if (item.getType() == 1) {
                            SecondGuideActivity.showPersonal(context);
                        } else if (item.getType() == 2) {
                            StwActivityChangeUtil.toWebViewActivity(context, "file:///android_asset/enterpriseProcurement.html");
                        } else if (item.getType() == 3) {
                            ToastTool.showToast(context, "敬请期待", 0);
                        } else {
                            SecondGuideActivity.show(context, item.getClassify_id());
                        }

                    }
                });
            }
        };
    }
}
