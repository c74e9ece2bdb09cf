/*
 * Reuses the add-card form to view and edit a member's profile. initView hides the hint and card
 * preview and relabels the button. getParams loads the profile for the "card_id" argument with act
 * "1". buttonReq sends the edited form as a profile update instead of receiving a card, and
 * notices show as short toasts.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.receivecard;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.raltevia.eshop.R;
import com.raltevia.eshop.m.http.membershipcard.HttpUserMessage;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.app.ToastTool;

/**
 * 会员信息
 */
public class MemberInfoFragment extends AddMembershipCardFragment {
    @Bind(R.id.hint_text)
    TextView hint_text;
    @Bind(R.id.save)
    TextView save;
    /**
     * Separate from the parent's protected card_id; only this class's getParams and buttonReq read
     * it.
     */
    private String card_id = "";
    private final static String ACT = "1";

    @Override
    protected void initView(View contentView) {
        // Parent setup runs first and calls getParams, which resolves to this class's override.
        super.initView(contentView);
        hint_text.setVisibility(View.GONE);
        card_view.setVisibility(View.GONE);
        save.setText("保存");
    }

    @NonNull
    @Override
    public AddMembershipCardPresent createPresenter() {
        return new AddMembershipCardPresent(this);
    }

    @Override
    public void getParams() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        if (bundle.containsKey("card_id")) {
            card_id = bundle.getString("card_id");
        }
        if (Pub.IsStringExists(card_id)) {
            getPresenter().getMessage(card_id,ACT);
        }
    }

    @Override
    public void setNotice(String notice) {
        ToastTool.showShortToast(getContext(),notice);
    }

    @Override
    public void buttonReq(HttpUserMessage message) {
        // Always stamps this fragment's card id, even when it is empty, because no card argument
        // is used here.
        message.setCard_id(card_id);
        getPresenter().saveInfo(message);
    }

    @Override
    public String setAppTitle() {
        return "会员信息";
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_add_membership_card;
    }
}
