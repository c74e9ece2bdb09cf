/*
 * Requests a card's detail and its gift code from the server and hands each result to the view.
 * Both methods send card_id through the inherited DoHttp. Each callback is built with the view and
 * a TypeToken, decodes the reply into a StwRetT wrapping the expected type, and passes the data to
 * the matching view setter in onSuccess.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.carddetail;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.m.http.membershipcard.HttpCardTypeDetail;
import com.raltevia.library.base.StwRetT;

public class CardTypeDetailPresent extends StwPresenter<CardTypeDetailView> {

    public CardTypeDetailPresent(CardTypeDetailView view) {
        super(view);
    }

    public void getCardDetail(String card_id){
        // The anonymous TypeToken subclass keeps the full generic type StwRetT<HttpCardTypeDetail>
        // at runtime, so Gson can decode the wrapped data.
        this.DoHttp(new StwHttpConfig("/c1/manage/card_detail")
                        .put("card_id",card_id)
                        .setBack(new StwHttpCallBack<StwRetT<HttpCardTypeDetail>>(
                                mView, new TypeToken<StwRetT<HttpCardTypeDetail>>(){}) {
                            @Override
                            public void onSuccess(StwRetT<HttpCardTypeDetail> stwRetT) {
                                mView.setCardDetail(stwRetT.getData());
                            }
                        })
        );
    }
    public void getCardGift(String card_id){
        this.DoHttp(new StwHttpConfig("/c1/center/card_gift")
                        .put("card_id",card_id)
                        .setBack(new StwHttpCallBack<StwRetT<CardGift>>(
                                mView, new TypeToken<StwRetT<CardGift>>(){}) {
                            @Override
                            public void onSuccess(StwRetT<CardGift> stwRetT) {
                                // Only the code string reaches the view; the CardGift wrapper
                                // itself is not passed on.
                                mView.setCardGift(stwRetT.getData().getCode());
                            }
                        })
        );
    }

    /**
     * Holds the data of the gift reply; Gson fills code from the reply field of the same name.
     */
    class CardGift{
        private String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }


}
