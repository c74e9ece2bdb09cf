/*
 * Builds the recycler adapter for store search results and converts HttpGoodStore records into the
 * HttpAllSearchGstoreList items that adapter shows. Each row shows a name, a description and a
 * logo. Tapping the row opens the store index activity for that store's id. getList maps another
 * store type into the same item type, so both sources can share this adapter.
 */
package com.raltevia.eshop.vp.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.square.mall.HttpAllSearchGstoreList;
import com.raltevia.eshop.m.http.square.mall.HttpGoodStore;
import com.raltevia.eshop.vp.store.StoreParams;
import com.raltevia.library.base.app.Pub;

import java.util.ArrayList;
import java.util.List;

public class StoreListAdapt {

    /**
     * The mvpView passed in must be a StwMvpFragment, since binding casts it to call
     * formatMainString; any other StwMvpView throws ClassCastException at the first bind.
     */
    public static MoreRecyclerAdapter getAdapter(final StwMvpView mvpView) {
        MoreRecyclerAdapter<HttpAllSearchGstoreList, ViewHolder> adapter = new MoreRecyclerAdapter<HttpAllSearchGstoreList, ViewHolder>(mvpView.getContext(), R.layout.square_search_merchant_item) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                final HttpAllSearchGstoreList gStore0 = mListData.get(position);
                ((TextView) holder.getView(R.id.square_search_merchant_item_name)).setText(Pub.IsStringEmpty(gStore0.getName()) ? "" : ((StwMvpFragment) mvpView).formatMainString(gStore0.getName()));
                ((TextView)holder.getView(R.id.square_search_merchant_item_describe)).setText(Pub.IsStringEmpty(gStore0.getDescription()) ? "" : ((StwMvpFragment) mvpView).formatMainString(gStore0.getDescription()));
                // The logo loads through the fragment with the Image_lV2 setting, tying the
                // request to the fragment rather than to a plain context.
                GlideHelp.ShowImage(mvpView.getFragment(), gStore0.getLogo(), ((ImageView)holder.getView(R.id.square_search_merchant_item_logo)), GlideHelp.Image_lV2);
                holder.setOnClickListener(holder.getView(R.id.square_search_merchant_item_all), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StoreParams params = new StoreParams();
                        // The item's id is the store id copied in getList, so it opens the
                        // matching store; false is passed through to toStoreIndexActivity.
                        params.setStore_id(gStore0.getId());// 设置数据
                        StwActivityChangeUtil.toStoreIndexActivity(mvpView.getContext(), params, false);
                    }
                });
            }
        };
        return adapter;
    }

    /**
     * Returns a new list with one item per input record, in the same order; a null input gives an
     * empty list rather than null.
     */
    public static List<HttpAllSearchGstoreList> getList(List<HttpGoodStore> mListData) {
        List<HttpAllSearchGstoreList> list = new ArrayList<>();
        if (mListData != null) {
            for (int i = 0; i < mListData.size(); i ++) {
                HttpAllSearchGstoreList httpAllSearchGstoreList = new HttpAllSearchGstoreList();
                // store_id becomes the item's id, which the click handler later uses to open the
                // store.
                httpAllSearchGstoreList.setId(mListData.get(i).getStore_id());
                httpAllSearchGstoreList.setDescription(mListData.get(i).getDescription());
                httpAllSearchGstoreList.setLogo(mListData.get(i).getLogo());
                httpAllSearchGstoreList.setName(mListData.get(i).getName());
                // store_properties is converted with Pub.GetInt, passing 0 as the fallback value.
                httpAllSearchGstoreList.setProperties(Pub.GetInt(mListData.get(i).getStore_properties(), 0));
                list.add(httpAllSearchGstoreList);
            }
        }

        return list;
    }

}
