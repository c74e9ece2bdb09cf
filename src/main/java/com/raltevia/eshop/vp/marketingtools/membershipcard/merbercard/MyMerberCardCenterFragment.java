/*
 * Shows a member-card center for one store as a list fragment: a header with the user's profile,
 * their own cards and recent consumption, above a two-column list of the store's cards. The store
 * id comes from the "storeid" argument. Every load goes through the presenter's getMyMerber with
 * that id, and the reply arrives in setToData, which fills the header and both adapters and
 * toggles the empty-state panels. setToData uses mHeadHolder, HeadAdapter and StoreAdapter without
 * null checks, so it relies on setHeadView having built them first. Clicks lead to the claim,
 * activation, detail, buy and consumption screens.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.MyListView;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.common.tools.UnitTools;
import com.raltevia.eshop.m.http.membershipcard.HttpMemberShipCard;
import com.raltevia.eshop.m.otherbean.MyMenberInfo;
import com.raltevia.eshop.ui.MyGridView;
import com.raltevia.eshop.ui.SquareImageView;
import com.raltevia.eshop.vp.marketingtools.membershipcard.receivecard.ReceiveCardActivity;
import com.raltevia.eshop.vp.marketingtools.membershipcard.view.MemberShipCardItemView;
import com.raltevia.eshop.vp.marketingtools.membershipcard.view.MemberShipCardView;

import java.util.ArrayList;

/**
 * 会员卡
 */
public class MyMerberCardCenterFragment extends StwMvpListFragment<MyMenberInfo, MyMenberCardView, MyMenberCardPresent> implements MyMenberCardView {

    /**
     * ButterKnife.bind in onCreateView fills this field, and ButterKnife.unbind in onDestroyView
     * sets it back to null.
     */
    @Bind(R.id.fragment_recyclerView)
    XRecyclerView mFragmentRecyclerView;

    /**
     * Holds the user's own cards in the header's recycle_view. head() creates it, and each reply
     * with cards replaces its contents.
     */
    private MoreRecyclerAdapter HeadAdapter;
    /**
     * Holds the header's consumption records. It is built with storeId as it stands when head()
     * runs.
     */
    private StoreConsumptionAdapter StoreAdapter;

    /**
     * Set in setHeadView. setToData and onHiddenChanged dereference it directly.
     */
    private HeadHolder mHeadHolder;

    /**
     * Copied from the "storeid" argument in onCreateView and assigned nowhere else. If the
     * argument is missing it stays null and is passed on unchanged to the presenter and to the
     * screens started from here.
     */
    private String storeId;

    @Override
    protected void initView(View view) {
        super.initView(view);

    }

    /**
     * Reloads on every resume, so data changed while another screen was in front is fetched again.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public MyMenberCardPresent createPresenter() {
        return new MyMenberCardPresent(this);
    }

    @Override
    protected void initReq() {
        super.initReq();
        refresh();
        getPresenter().getMyMerber(storeId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Every reload path sends the same storeId, and that field changes only in onCreateView.
     */
    private void refresh() {
        getPresenter().getMyMerber(storeId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() == null) {
            return;
        }

    }

    /**
     * Reloads the card center after the base class has handled its own refresh.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        refresh();
    }

    /**
     * Inflates the header layout, binds a HeadHolder to it and sets up both header adapters
     * through head() before handing the view to the base list.
     */
    @Override
    protected View setHeadView() {
        View view = View.inflate(getHoldingActivity(), R.layout.activity_my_merbercard_head, null);
        mHeadHolder = new HeadHolder(view);
        head();
        return view;
    }

    /**
     * Sets up the header's card recycler with the shared card-list helpers and HeadAdapter, and
     * the consumption list with StoreAdapter. Both adapters start empty until setToData fills
     * them.
     */
    public void head() {


        StwRecyclerViewUtils.InitRecyclerView(mHeadHolder.recycle_view, getHoldingActivity());
        StwRecyclerViewUtils.addCardRecyclerView(mHeadHolder.recycle_view, getActivity());

        HeadAdapter = new MoreRecyclerAdapter<HttpMemberShipCard, ViewHolder>(getContext(), R.layout.item_head_mymerber) {
            @Override
            public void onBindDataViewHolder(ViewHolder vHolder, final int position) {
                // Each bind recomputes the status label from the card's activation, belong and
                // source fields and stores it on the card. The click handlers read it back from
                // there.
                final HttpMemberShipCard card = (HttpMemberShipCard) mListData.get(position);
                card.setFromBuy(true);
                card.setCardStatus(getCardStatusStr(card));
                vHolder.getView(R.id.card_view);
                ((MemberShipCardView) vHolder.getView(R.id.card_view)).setStwMvpView((StwMvpView) getMvpView());
                ((MemberShipCardView) vHolder.getView(R.id.card_view)).setMemberShipCardData(card);
                ((MemberShipCardView) vHolder.getView(R.id.card_view)).setCarTypeVisibility(View.VISIBLE);
                ((MemberShipCardView) vHolder.getView(R.id.card_view)).getCard_type().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        // position is captured when the row is bound, so the card is read again
                        // from the list when the click happens.
                        HttpMemberShipCard card = mListData.get(position);
                            // "激活" opens PerfectCardsActivity with card_id as a plain extra, and
                            // "领取" opens ReceiveCardActivity with card_id inside a Bundle. Any
                            // other label, including the labels of activated cards and the empty
                            // string, starts nothing.
                            if (card.getCardStatus().equals("激活")) {
                                intent=new Intent(getActivity(), PerfectCardsActivity.class);
                                intent.putExtra("card_id",card.getCard_id());
                                startActivity(intent);
                            } else if (card.getCardStatus().equals("领取")) {
                                intent=new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("card_id", card.getCard_id());
                                intent.putExtras(bundle);
                                intent.setClass(getHoldingActivity(),ReceiveCardActivity.class);
                                startActivity(intent);
                            }
                    }});
                vHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        HttpMemberShipCard card = mListData.get(position);
                        // Only "领取" cards go to the claim screen. Every other label, an empty one
                        // included, opens the card type detail screen.
                        if(card.getCardStatus().equals("领取")){
                            Intent intent=new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("card_id", card.getCard_id());
                            intent.putExtras(bundle);
                            intent.setClass(getHoldingActivity(),ReceiveCardActivity.class);
                            startActivity(intent);
                        }else{
                            StwActivityChangeUtil.toCardTypeDetailActivity(getActivity(), card.getCard_id(), false);
                        }
                    }});

            }
        };
        mHeadHolder.recycle_view.setAdapter(HeadAdapter);

        StoreAdapter = new StoreConsumptionAdapter(getActivity(),storeId);
        mHeadHolder.platRecomed.setAdapter(StoreAdapter);

        mHeadHolder.recycle_view.setFocusable(false);
        mHeadHolder.platRecomed.setFocusable(false);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again after being hidden, and makes the person
        // header focusable, as setToData also does.
        if (!hidden) {
            refresh();
            mHeadHolder.mPersonHead.setFocusable(true);
        }
    }

    /**
     * Activated cards are labelled by belong: "0" gives "主卡", "1" gives "附属卡", anything else
     * "临时卡". Cards that are not activated are labelled by source: "1" gives "领取" and "0" gives
     * "激活". Any other source, or a null card, gives the empty string. Example: is_activation 0
     * with source "0" yields "激活", which sends the card-type button to PerfectCardsActivity.
     */
    private String getCardStatusStr(HttpMemberShipCard data) {
        String str = "";
        if (data == null) {
            return str;
        }

        if (data.getIs_activation() == 1) {//已激活
            if ("0".equals(data.getBelong())) {
                str = "主卡";
            } else if ("1".equals(data.getBelong())) {
                str = "附属卡";
            } else {
                str = "临时卡";
            }
        } else if ("1".equals(data.getSource())) {
            str = "领取";
        } else if ("0".equals(data.getSource())) {
            str = "激活";
        }
        return str;
    }

    @Override
    protected void InitDefaultAdapt() {
        // The main list holds the store's cards, filled from store_card in setToData and laid out
        // in the span count of two from GridLayout_SpanCount.
        adapter = new MoreRecyclerAdapter<HttpMemberShipCard, ViewHolder>(getActivity(), R.layout.item_rec_mymerber) {
            @Override
            public void onBindDataViewHolder(ViewHolder vHolder, final int position) {
                final HttpMemberShipCard card = mListData.get(position);
                card.setFromBuy(true);
                vHolder.getView(R.id.card_view);
                ((MemberShipCardItemView) vHolder.getView(R.id.card_view)).setStwMvpView((StwMvpView) getMvpView());
                ((MemberShipCardItemView) vHolder.getView(R.id.card_view)).setMemberShipCardData(card);
                ((MemberShipCardItemView) vHolder.getView(R.id.card_view)).setShipGravity();
                ((MemberShipCardItemView) vHolder.getView(R.id.card_view)).setShipPriceGravity();
                ((MemberShipCardItemView) vHolder.getView(R.id.card_view)).getShip_card_detail_name().setPadding(
                        UnitTools.dp2px(getActivity(), 10), 0, UnitTools.dp2px(getActivity(), 10), UnitTools.dp2px(getActivity(), 10)
                );
                vHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        HttpMemberShipCard card = mListData.get(position);
                        // A tap opens the buy screen for the current customer with the tapped
                        // card's product id.
                        StwActivityChangeUtil.toCardBuyActivity(getActivity(), Config.getCurrCustomer().getCustomer_id(), card.getProduct_id(), false);
                    }
                });
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base class inflates the layout first, then this fragment's own fields are bound.
        // storeId is read here, before onResume sends its request.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        if (getArguments() != null && getArguments().getString("storeid") != null) {
            storeId = getArguments().getString("storeid");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the base teardown, so mFragmentRecyclerView is null once the view is
        // destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * Fills the screen from one reply; a null reply changes nothing but header focusability. With
     * user info present, the person block shows the avatar (the load drawable if the URL is null),
     * the nickname and the total spend. Without user info, the block is hidden. Nickname and spend
     * keep their old text when null.
     */
    @Override
    public void setToData(MyMenberInfo respon) {
        mHeadHolder.mPersonHead.setFocusable(true);
        if (respon != null) {
            if (respon.getUser_info() != null) {
                MyMenberInfo.User_info user_info = respon.getUser_info();
                mHeadHolder.mPersonHead.setVisibility(View.VISIBLE);
                if(user_info.getHead_img()!=null){
                    GlideHelp.ShowUserHeadImage(getActivity(), user_info.getHead_img(), mHeadHolder.mImage);
                }else{
                    mHeadHolder.mImage.setBackgroundResource(R.drawable.load);
                }
                if (user_info.getNickname() != null) {
                    mHeadHolder.mProductNameText.setText(user_info.getNickname());
                }
                if (user_info.getAcount() != null) {
                    // Example: an acount of "25.5" shows as "已累计消费25.5元".
                    mHeadHolder.mOrPriceText.setText("已累计消费" + user_info.getAcount() + "元");
                }
            } else {
                mHeadHolder.mPersonHead.setVisibility(View.GONE);
            }

            // A non-empty customer_card list hides the empty-card panel and shows the card list. A
            // null or empty list does the reverse but leaves the old items in HeadAdapter.
            if (respon.getCustomer_card() != null&&respon.getCustomer_card().size()!=0) {
                mHeadHolder.card_lin.setVisibility(View.GONE);
                mHeadHolder.recycle_view.setVisibility(View.VISIBLE);
                // Clearing before addList makes each reply replace the card list instead of
                // appending to it.
                HeadAdapter.mListData.clear();
                HeadAdapter.addList(respon.getCustomer_card());
            } else {
                mHeadHolder.card_lin.setVisibility(View.VISIBLE);
                mHeadHolder.recycle_view.setVisibility(View.GONE);
            }

            // Consumption records follow the same pattern. The more link shows only when get_more
            // is exactly "1", and it is always hidden when there are no records.
            if(respon.getConsumption() != null&&respon.getConsumption().size()!=0){
                mHeadHolder.store_pay_lin.setVisibility(View.GONE);
                StoreAdapter.setList((ArrayList) respon.getConsumption());
                mHeadHolder.platRecomed.setVisibility(View.VISIBLE);
                if(respon.getGet_more()!=null&&respon.getGet_more().equals("1")){
                    //有更多消费记录
                    mHeadHolder.recomed_more.setVisibility(View.VISIBLE);
                }else{
                    //没有更多消费记录
                    mHeadHolder.recomed_more.setVisibility(View.GONE);
                }
            }else{
                mHeadHolder.platRecomed.setVisibility(View.GONE);
                mHeadHolder.store_pay_lin.setVisibility(View.VISIBLE);
                mHeadHolder.recomed_more.setVisibility(View.GONE);
            }

            // The listeners are set again on each reply. Both pass the same storeId to the screen
            // they open: entity cards for the tip text and the full consumption list for the more
            // link.
            mHeadHolder.mTipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), EntityCardsActivity.class);
                    intent.putExtra("storeid",storeId);
                    startActivity(intent);
                }
            });
            mHeadHolder.recomed_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), StoreConsumptionActivity.class);
                    intent.putExtra("storeid",storeId);
                    startActivity(intent);
                }
            });

            // Only a non-empty store_card list replaces the main list. A null or empty one hides
            // the block shown by mVipRefentLin but keeps the previous items in the adapter.
            if (respon.getStore_card() != null&&respon.getStore_card().size()>0) {
                adapter.mListData.clear();
                adapter.addList(respon.getStore_card());
                mHeadHolder.mVipRefentLin.setVisibility(View.VISIBLE);
            } else {
                mHeadHolder.mVipRefentLin.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int GridLayout_SpanCount() {
        return 2;
    }

    /**
     * No load-more and no pull-to-refresh: the whole screen comes from the single center request.
     */
    @Override
    protected boolean OptionNeedLoadMore() {
        return false;
    }

    @Override
    protected int setRecyclerType() {
        return 1;
    }

    @Override
    protected boolean optionNeedPullRefresh() {

        return false;
    }

    @Override
    protected View FindEmptyView(View containView) {
        // With no empty view, an empty main list shows only through the header panels that
        // setToData toggles.
        return null;
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_recommend;
    }

    /**
     * Holds the header's views. Its constructor binds them at once, so a HeadHolder is ready as
     * soon as setHeadView builds it.
     */
    static class HeadHolder {
        @Bind(R.id.image)
        SquareImageView mImage;
        @Bind(R.id.product_name_text)
        TextView mProductNameText;
        @Bind(R.id.or_price_text)
        TextView mOrPriceText;
        @Bind(R.id.tip_text)
        TextView mTipText;
        @Bind(R.id.person_head)
        LinearLayout mPersonHead;
        @Bind(R.id.store_lin)
        LinearLayout mStoreLin;
        @Bind(R.id.notice_lin)
        LinearLayout mNoticeLin;
        @Bind(R.id.good_stores)
        MyGridView mGoodStores;
        @Bind(R.id.vip_refent_lin)
        LinearLayout mVipRefentLin;
        @Bind(R.id.card_lin)
        LinearLayout card_lin;
        @Bind(R.id.recycle_view)
        RecyclerView recycle_view;
        @Bind(R.id.store_pay_lin)
        LinearLayout store_pay_lin;
        @Bind(R.id.platRecomed)
        MyListView platRecomed;
        @Bind(R.id.recomed_more)
        LinearLayout recomed_more;

        HeadHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
