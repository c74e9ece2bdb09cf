/*
 * Presenter for the card forms. newInstance packs a card into fragment arguments. getMessage loads
 * the stored profile for a card, receiveCard submits the form to receive the card, and saveInfo
 * submits it as a profile update. Each request goes through DoHttp with a StwHttpConfig path and
 * parameters, and its callback reports to mView.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.receivecard;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.m.http.membershipcard.HttpMemberShipCard;
import com.raltevia.eshop.m.http.membershipcard.HttpUserMessage;
import com.raltevia.library.base.StwRetT;

public class AddMembershipCardPresent extends StwPresenter<AddMembershipCardView> {
    public AddMembershipCardPresent(AddMembershipCardView stwView) {
        super(stwView);
    }

    /**
     * The "membership_card" key must match what AddMembershipCardFragment.getParams reads; a null
     * card is stored too, and the fragment then skips loading.
     */
    public static AddMembershipCardFragment newInstance(HttpMemberShipCard memberShipCard) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("membership_card", memberShipCard);
        AddMembershipCardFragment fragment = new AddMembershipCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * act is sent as given: AddMembershipCardFragment passes "" and MemberInfoFragment passes "1".
     */
    public void getMessage(String card_id,String act) {
        DoHttp(new StwHttpConfig("/c1/center/card_activated_do")
                .put("card_id", card_id)
                .put("act", act)
                .setBack(new StwHttpCallBack<StwRetT<HttpUserMessage>>(mView, new TypeToken<StwRetT<HttpUserMessage>>() {
                }) {
                    // The TypeToken has the reply parsed into StwRetT holding an HttpUserMessage;
                    // its data may be null, which setUserMessage ignores.
                    @Override
                    public void onSuccess(StwRetT<HttpUserMessage> result) {
                        mView.setUserMessage(result.getData());
                    }
                }));
    }

    public void receiveCard(HttpUserMessage httpUserMessage) {
        // Sex is sent as text, so 2 becomes "2"; the other fields go as the getters return them.
        DoHttp(new StwHttpConfig("/c1/center/receive_card")
                .put("card_id", httpUserMessage.getCard_id())
                .put("phone", httpUserMessage.getPhone())
                .put("name", httpUserMessage.getName())
                .put("birthday", httpUserMessage.getBirthday())
                .put("sex", httpUserMessage.getSex() + "")
                .setBack(new StwHttpCallBack(mView) {
                    // Success only notifies the view; unlike saveInfo it does not call
                    // super.onSuccess first.
                    @Override
                    public void onSuccess(String result) {
                        mView.receiveCardSuccess();
                    }
                }));
    }

    /**
     * Sends the same five parameters as receiveCard to the update-userinfo path;
     * MemberInfoFragment uses it.
     */
    public void saveInfo(HttpUserMessage httpUserMessage) {
        DoHttp(new StwHttpConfig("/c1/manage/update_userinfo")
                .put("card_id", httpUserMessage.getCard_id())
                .put("phone", httpUserMessage.getPhone())
                .put("name", httpUserMessage.getName())
                .put("birthday", httpUserMessage.getBirthday())
                .put("sex", httpUserMessage.getSex() + "")
                .setBack(new StwHttpCallBack(mView) {
                    @Override
                    public void onSuccess(String result) {
                        // Base success handling runs before the saved notice is shown.
                        super.onSuccess(result);
                        mView.setNotice("保存成功");
                    }
                }));
    }
}
