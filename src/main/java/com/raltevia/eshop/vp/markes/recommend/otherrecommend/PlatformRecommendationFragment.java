/*
 * Adds a header above the inherited paged product list. The header holds a list of horizontal
 * platform products. setHeadView builds the header, its holder and its adapter, with the list
 * hidden. refresh then fires two requests: the plain-list reply reaches setHorToMainData, which
 * fills and shows the header list when it is not empty, and the paged reply fills the inherited
 * adapter. setHorToMainData depends on the mHeadHolder and mMyListAdapter fields, so setHeadView
 * must run before that reply arrives.
 */
package com.raltevia.eshop.vp.markes.recommend.otherrecommend;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.MyListView;
import com.raltevia.eshop.common.pulltofreash.ArrayListAdapter;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.otherbean.RecommendProductInfo;
import com.raltevia.eshop.ui.AspectRatioImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台推荐
 */
public class PlatformRecommendationFragment extends NewProductRecommendFragment {

    private HeadHolder     mHeadHolder;
    private ListViewAdapter mMyListAdapter;


    @Override
    protected View setHeadView() {
        View            head   = View.inflate(getHoldingActivity(), R.layout.fragment_platform_head, null);
        mHeadHolder = new HeadHolder(head);
        mMyListAdapter = new ListViewAdapter(getHoldingActivity());
        mHeadHolder.mGoodStores.setAdapter(mMyListAdapter);
        // The nested list is made non-focusable so it does not take focus inside the header.
        mHeadHolder.mGoodStores.setFocusable(false);
        // The list stays hidden until a non-empty horizontal result arrives; an empty reply leaves
        // it hidden.
        mHeadHolder.mGoodStores.setVisibility(View.GONE);
        return head;
    }

    @Override
    public void setHorToMainData(List<RecommendProductInfo> list) {
        if (list.size() != 0) {
            mHeadHolder.mGoodStores.setVisibility(View.VISIBLE);
            // The raw cast requires the list to really be an ArrayList; any other List
            // implementation throws ClassCastException here.
            mMyListAdapter.setList((ArrayList) list);
        }
    }

    static class HeadHolder {
        @Bind(R.id.good_stores)
        MyListView mGoodStores;

        HeadHolder(View head) {
            ButterKnife.bind(this, head);

        }

    }

    class ListViewAdapter extends ArrayListAdapter<RecommendProductInfo> {

        public ListViewAdapter(Activity a) {
            super(a);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            listHolder holder;
            // New rows inflate item_product_listview and keep their holder in the view tag;
            // recycled rows read the holder back instead of searching for the view again.
            if (convertView == null) {
                convertView = LayoutInflater.from(PlatformRecommendationFragment.this.getContext()).inflate(R.layout.item_product_listview, null);
                holder = new listHolder();
                holder.mImage = (AspectRatioImageView) convertView.findViewById(R.id.pic_image);
                convertView.setTag(holder);
            } else {
                holder = (listHolder) convertView.getTag();
            }
            final RecommendProductInfo info = mList.get(position);
            if (info.getImage() != null) {
                GlideHelp.ShowImage(PlatformRecommendationFragment.this.getContext(), info.getImage(), holder.mImage);
            } else {
                holder.mImage.setBackgroundResource(R.drawable.load);
            }
            // The click re-reads mList at the captured position, so it opens whichever item
            // occupies that slot when tapped.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecommendProductInfo info = mList.get(position);
                    StwActivityChangeUtil.goToProductDetailActivity(mContext, info.getRelation_id());
                }
            });
            return convertView;
        }

        class listHolder {
            ImageView mImage;
        }

    }

    @Override
    protected void refresh() {
        // Replaces the new-product request with two independent calls, the horizontal list and the
        // paged list, whose replies may arrive in either order.
        getPresenter().getHPlatform();
        getPresenter().getSProduct();
    }
}
