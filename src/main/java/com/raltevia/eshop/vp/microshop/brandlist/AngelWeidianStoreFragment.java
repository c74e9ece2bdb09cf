/*
 * Binds each row of the micro-shop store list and reacts to newly posted share comments, on top of
 * the list and position state inherited from AngelStoreFragment. Rows split by type. Goods,
 * meaning a null type or the goods resource string, show product name, price and image, and a tap
 * opens the product page. Services show name, description and logo and ignore taps. Its presenter,
 * AngelWeidianStorePresent, points the inherited store requests at the micro-shop endpoint.
 */
package com.raltevia.eshop.vp.microshop.brandlist;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.GlideModel;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.SpannableUtils;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.HttpShareComment;
import com.raltevia.eshop.m.http.angel.HttpAngelStore;
import com.raltevia.eshop.ui.SquareImageView;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.umeng.analytics.MobclickAgent;

/**
 * 微店中心
 */

public class AngelWeidianStoreFragment extends AngelStoreFragment {



    /**
     * The tag goes into the arguments Bundle under the "tag" key, which Android restores when it
     * recreates the fragment.
     */
    public static AngelWeidianStoreFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        AngelWeidianStoreFragment fragment = new AngelWeidianStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindViewStoreHolder(final HttpAngelStore model, ViewHolder viewHolder, int position) {

        TextView name = viewHolder.getView(R.id.angel_store_fragment_item_title);
        ImageView imgService = viewHolder.getView(R.id.angel_store_fragment_item_service_img);
        TextView desc = viewHolder.getView(R.id.angel_store_fragment_item_desc);

        SquareImageView iv = viewHolder.getView(R.id.angel_store_fragment_item_img);
        StwTextView price = viewHolder.getView(R.id.angel_store_fragment_item_price);
        final StwTextView profit = viewHolder.getView(R.id.angel_store_fragment_item_customer_profit);




        // A null type counts as goods. The service check below requires a non-null type, so a row
        // takes at most one of the two branches.
        if (null == model.getType() || model.getType().equals(getResString(R.string.type_angel_store_good))) {
            name.setVisibility(Pub.IsStringExists(model.getProductName()) ? View.VISIBLE : View.GONE);

            // Agent goods show the plain name, the customer profit and a price in the same color
            // as an unselected label in AngelStoreTopView. Other goods get a "[天使]" prefix through
            // SpannableUtils.getBlue_B1, a price in the selected-label color, and a hidden profit.
            if (BoolEnum.isTrue(model.getIs_agent())) {

                name.setText(model.getProductName());

                price.setRMBText(model.getPrice());
                price.setTextColor(0xFF1A1A1A);
                profit.setSpecialPrice(model.getCustomer_profit());
                profit.setVisibility(View.VISIBLE);

                final GridLayoutManager layoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
                viewHolder.setOnClickListener(viewHolder.getView(R.id.angel_store_fragment_item_all), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both goods branches log the same analytics event. An activity_id that
                        // Pub.GetInt reads as above 0 opens the activity product page with that
                        // id; any other value opens the plain detail page.
                        MobclickAgent.onEvent(getContext(), "Micro_shop_product_click");
                        if (Pub.GetInt(model.getActivity_id())>0) {
                            StwActivityChangeUtil.goToShoppingProductDetailActivity(getContext(), model.getProductId(), model.getActivity_id());
                        } else {
                            StwActivityChangeUtil.goToProductDetailActivity(getContext(), model.getProductId());
                        }
                    }
                });

            } else {

                name.setText(SpannableUtils.getBlue_B1("[天使]", model.getProductName()));
                price.setRMBText(model.getPrice());
                price.setTextColor(0xFFF43530);
                // INVISIBLE keeps the profit's layout space, unlike GONE.
                profit.setVisibility(View.INVISIBLE);
                viewHolder.setOnClickListener(viewHolder.getView(R.id.angel_store_fragment_item_all), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getContext(), "Micro_shop_product_click");
                        if (Pub.GetInt(model.getActivity_id())>0) {
                            StwActivityChangeUtil.goToShoppingProductDetailActivity(getContext(), model.getProductId(), model.getActivity_id());
                        } else {
                            StwActivityChangeUtil.goToProductDetailActivity(getContext(), model.getProductId());
                        }
                    }
                });
            }

            // Reset in the goods path because a recycled holder may have shown a service row, with
            // its icon and description visible.
            imgService.setVisibility(View.GONE);
            desc.setVisibility(View.GONE);
            price.setVisibility(View.VISIBLE);

            GlideModel glideModel = new GlideModel().setFragment(getFragment()).setImageView(iv).setUrl(model.getImage());
            GlideHelp.showImage(glideModel);


        }
        if (null != model.getType() && model.getType().equals(getResString(R.string.type_angel_store_service))) {

            name.setVisibility(Pub.IsStringExists(model.getName()) ? View.VISIBLE : View.GONE);
            imgService.setVisibility(View.VISIBLE);
            desc.setVisibility(Pub.IsStringExists(model.getDescription()) ? View.VISIBLE : View.GONE);

            name.setText(SpannableUtils.getBlue_B1("[天使]", model.getName()));
            desc.setText(model.getDescription());
            price.setVisibility(View.GONE);
            GlideModel glideModel = new GlideModel().setFragment(getFragment()).setImageView(iv).setUrl(model.getLogo());
            GlideHelp.showImage(glideModel);
            // The empty listener replaces any product-page listener left on a recycled holder, so
            // tapping a service does nothing.
            viewHolder.setOnClickListener(viewHolder.getView(R.id.angel_store_fragment_item_all), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            profit.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public AngelStoreFragmentPresent createPresenter() {
        // The returned presenter changes only the URL and parameters of the inherited store
        // requests.
        return new AngelWeidianStorePresent(this);
    }

    @Override
    public void onEventPosting(Event event) {
        // The inherited pisitionIndex must point inside the adapter list; otherwise the event is
        // dropped. addShare_support runs on that item whether or not the comment belongs to it.
        // The comment is inserted at the top of the item's comments only when its share id equals
        // the item's id. A null comment gives a null id, which never matches. The whole list is
        // then redrawn.
        if (event._id == R.id.event_toaddcomment) {
            HttpShareComment shareComment = event.getParam(HttpShareComment.class);
            if (pisitionIndex < 0) {
                return;
            }
            if (pisitionIndex >= adapter.mListData.size()) {
                return;
            }
            VMAngelStore vmAngelStore = (VMAngelStore) adapter.mListData.get(pisitionIndex);
            vmAngelStore.addShare_support();
            String opensId = null;
            if (shareComment != null) {
                opensId = shareComment.getShare_id();
            }
            if (vmAngelStore.getId().equals(opensId)) {
                vmAngelStore.getShareComments().add(0, shareComment);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
