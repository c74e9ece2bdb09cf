/*
 * Loads card details for ReceiveCardActivity: getCardDesc posts the card id to the
 * card-description path and passes the parsed HttpDetail to setCardDatail.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.receivecard;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.m.http.membershipcard.HttpDetail;
import com.raltevia.library.base.StwRetT;

public class ReceiveCardPresent extends StwPresenter<ReceiveCardView> {
    public ReceiveCardPresent(ReceiveCardView stwView) {
        super(stwView);
    }

    public void getCardDesc(String card_id) {
        DoHttp(new StwHttpConfig("/c1/center/card_desc")
                .put("card_id", card_id)
                .setBack(new StwHttpCallBack<StwRetT<HttpDetail>>(mView, new TypeToken<StwRetT<HttpDetail>>() {
                }) {
                    // The TypeToken has the reply parsed into StwRetT of HttpDetail; null data
                    // reaches setCardDatail, which returns early.
                    @Override
                    public void onSuccess(StwRetT<HttpDetail> result) {
                        mView.setCardDatail(result.getData());
                    }
                }));
    }
}
