/*
 * Shows a membership card's details and lets the customer start receiving it. init reads "card_id"
 * from the intent, prepares the card view and the list, and asks the presenter for card details.
 * setCardDatail stores the card and fills the eligibility text, card preview and list of card
 * levels. The button opens AddMembershipCardFragment with the stored card.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.receivecard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.membershipcard.HttpDetail;
import com.raltevia.eshop.m.http.membershipcard.HttpMemberShipCard;
import com.raltevia.eshop.m.http.membershipcard.HttpSetCard;
import com.raltevia.eshop.vp.marketingtools.membershipcard.view.MemberShipCardView;
import com.raltevia.library.base.app.Pub;

/**
 * 领取会员卡
 */
public class ReceiveCardActivity extends StwMvpFragmentActivity<HttpDetail, ReceiveCardView, ReceiveCardPresent> implements ReceiveCardView {
    @Bind(R.id.card_view)
    MemberShipCardView card_view;
    @Bind(R.id.account)
    TextView account;
    @Bind(R.id.recycle)
    RecyclerView recycle;
    private MoreRecyclerAdapter adapter;
    private String card_id = "";
    /**
     * Set from the detail response and null until it arrives.
     */
    private HttpMemberShipCard mMemberShipCard;
    private static final int ITEM_ID = R.layout.activity_receive_card_item;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing below runs: no adapter is created and no request is made.
        if (null == bundle) {
            return;
        }
        if (bundle.containsKey("card_id")) {
            card_id = bundle.getString("card_id");
        }
        card_view.setStwMvpView(getMvpView());
        // The adapter must exist before setAdapter and before any response reaches setCardDatail.
        initAdapter();
        StwRecyclerViewUtils.InitRecyclerView(recycle, getContext());
        recycle.setAdapter(adapter);
        initReq();
    }

    @Override
    protected void initReq() {
        super.initReq();
        // No request is made for an empty card id.
        if (Pub.IsStringExists(card_id)) {
            getPresenter().getCardDesc(card_id);
        }
    }

    @NonNull
    @Override
    public ReceiveCardPresent createPresenter() {
        return new ReceiveCardPresent(this);
    }

    @OnClick(R.id.button)
    void goToReceiveCard(View view) {
        // A tap before details arrive passes a null card, and the fragment then shows no card and
        // loads no profile.
        if (Pub.isFastDoubleClick()) {
            return;
        }
        //领取会员卡
        getFragmentManagerDelegate().addFragment(AddMembershipCardPresent.newInstance(mMemberShipCard));
    }

    @Override
    public void setCardDatail(HttpDetail httpDetail) {
        if (httpDetail == null) {
            return;
        }
        mMemberShipCard = httpDetail.getDetail();
        // The text needs both values; for example, account "300" and title "Gold" give
        // "你当前店铺消费300元，满足领取“Gold”资格". Otherwise it is left as it was.
        if (Pub.IsStringExists(httpDetail.getTitle()) && Pub.IsStringExists(httpDetail.getAccount())) {
            account.setText(String.format("你当前店铺消费%s元，满足领取“%s”资格", httpDetail.getAccount(), httpDetail.getTitle()));
        }
        card_view.setMemberShipCardData(httpDetail.getDetail());
        // The list of card levels replaces the adapter's rows.
        adapter.putList(httpDetail.getSetCard());
    }

    private void initAdapter() {
        adapter = new MoreRecyclerAdapter<HttpSetCard, ViewHolder>(this, ITEM_ID) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                HttpSetCard httpSetCard = mListData.get(position);
                TextView memberAmount = ((TextView) holder.getView(R.id.title));
                // Missing values become empty strings, so a reused row never keeps text from a
                // previous item.
                memberAmount.setText(Pub.IsStringExists(httpSetCard.getTitle()) ? httpSetCard.getTitle() : "");
                TextView amount = ((TextView) holder.getView(R.id.above_amount_give));
                amount.setText(Pub.IsStringExists(httpSetCard.getAbove_amount_give()) ? String.format("累计在本店消费金额达到%s元", httpSetCard.getAbove_amount_give()) : "");
            }
        };
    }

    @Override
    public String setAppTitle() {
        return "领取会员卡";
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_receive_card;
    }
}
