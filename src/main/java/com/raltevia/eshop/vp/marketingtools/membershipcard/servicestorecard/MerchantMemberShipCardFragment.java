/*
 * Shows the membership cards a store sells: the store id from the arguments goes to the presenter,
 * which answers through setMemberShipCardData. All card views start hidden. A single card fills
 * the dedicated card view, two or more fill the grid through the adapter, and a null or empty list
 * keeps everything hidden. mShipCard records the card last shown, and the search button uses its
 * store id and store properties to open the card screen.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.servicestorecard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.m.http.membershipcard.HttpMemberShipCard;
import com.raltevia.eshop.ui.MyGridView;
import com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard.MerberCardMainActivity;
import com.raltevia.eshop.vp.marketingtools.membershipcard.view.MemberShipCardItemView;
import com.raltevia.eshop.vp.marketingtools.membershipcard.view.MemberShipCardView;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.common.adapter.SimpleViewHolderAdapter;

import java.util.List;

public class MerchantMemberShipCardFragment extends StwMvpFragment<HttpMemberShipCard, MerchantMemberShipCardView, MerchantMemberShipCardPresent>
        implements MerchantMemberShipCardView {

    private static final int ITEM_ID = R.layout.fragment_merchant_member_ship_card_item;
    @Bind(R.id.member_ship_card_layout)
    LinearLayout member_ship_card_layout;//会员卡布局
    @Bind(R.id.member_ship_card)
    MemberShipCardView member_ship_card;//只有一张会员卡时使用
    @Bind(R.id.member_ship_card_gv)
    MyGridView member_ship_card_gv;//多张会员卡时使用


    /**
     * Null until a card is shown, and both click handlers return early while it is null. With the
     * grid it holds whichever item was bound last, not one the user picked.
     */
    private HttpMemberShipCard mShipCard;//购买的会员卡
    private String store_id = "";

    private SimpleViewHolderAdapter mAdapter;

    @OnClick(R.id.search_card_insert)
    void goToCardInsert(View view){
        if(mShipCard == null){
            return;
        }
        MerberCardMainActivity.gotoMerberCard(getHoldingActivity(),mShipCard.getStore_id(),
                mShipCard.getStore_properties(),"0");
    }

    @OnClick(R.id.member_ship_card)
    void goToBuyCardDetail(View view){
        if(mShipCard == null){
            return;
        }
    }



    public static MerchantMemberShipCardFragment newInstance(String store_id) {
        Bundle args = new Bundle();
        args.putString("store_id",store_id );
        MerchantMemberShipCardFragment fragment = new MerchantMemberShipCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        initLayout();
        Bundle arguments = getArguments();

        // Without the key, store_id stays empty and initReq sends no request.
        if (arguments.containsKey("store_id")) {
            store_id = arguments.getString("store_id");
        }
        // Created before the request is sent, so setMemberShipCardData finds it when a list of
        // several cards arrives.
        initAdapter();
        member_ship_card_gv.setAdapter(mAdapter);
        initReq();
    }

    @Override
    protected void initReq() {
        super.initReq();
        if(Pub.IsStringExists(store_id)){
            getPresenter().getStoreCard(store_id);
        }
    }
    private void initAdapter() {
        mAdapter = new SimpleViewHolderAdapter<HttpMemberShipCard>(getContext()) {
            @Override
            public void onBindViewHolder(final SimpleViewHolder holder, int position) {
                final HttpMemberShipCard model = mList.get(position);
                // Overwritten on every bind, so every grid redraw or scroll can change which card
                // the search button uses.
                mShipCard = model;
                model.setFromBuy(true);
                holder.getView(R.id.member_ship_card_item);
                ((MemberShipCardItemView)holder.getView(R.id.member_ship_card_item)).setStwMvpView(getMvpView());
                ((MemberShipCardItemView)holder.getView(R.id.member_ship_card_item)).setMemberShipCardData(model);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

            @Override
            public int getItemLayoutRes(ViewGroup parent, int viewType) {
                return ITEM_ID;
            }
        };
    }

    @Override
    public void setMemberShipCardData(List<HttpMemberShipCard> data) {
        if(data==null ||data.size()==0){
            return;
        }
        member_ship_card_layout.setVisibility(View.VISIBLE);
        // Example: a list of one card shows the card view with its price layout and timer value 8
        // and leaves the grid hidden. A list of three hands all three to the adapter and leaves
        // the card view hidden.
        if(data.size()==1){
            //只有一张会员卡
            member_ship_card.setVisibility(View.VISIBLE);
            member_ship_card.setPriceLayoutVisibility(View.VISIBLE);
            member_ship_card.setMemberShipCardTimer(8);
            HttpMemberShipCard shipCard = data.get(0);
            mShipCard = shipCard;
            shipCard.setFromBuy(true);
            member_ship_card.setMemberShipCardData(shipCard);
        }else{

            member_ship_card_gv.setVisibility(View.VISIBLE);
            // The list is replaced first, and then the grid is told to redraw. That rebinds the
            // items and so resets mShipCard.
            mAdapter.replaceAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initLayout() {


        // Everything starts hidden so nothing shows before the store's cards arrive; the card view
        // also receives the MVP view here.
        member_ship_card_layout.setVisibility(View.GONE);

        member_ship_card.setStwMvpView(getMvpView());
        member_ship_card.setVisibility(View.GONE);

        member_ship_card_gv.setVisibility(View.GONE);

    }


    @Override
    @NonNull
    public MerchantMemberShipCardPresent createPresenter() {
        return new MerchantMemberShipCardPresent(this);
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_merchant_member_ship_card;
    }
}
