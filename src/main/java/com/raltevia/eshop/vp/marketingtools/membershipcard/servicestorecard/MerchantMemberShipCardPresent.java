/*
 * Fetches a store's membership cards from the store_card endpoint, with the store id as the only
 * parameter, and passes the response's data list to the view. The TypeToken subclass keeps the
 * generic list type so the JSON can be parsed into card objects. Only the success path is handled
 * here.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.servicestorecard;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.m.http.membershipcard.HttpMemberShipCard;
import com.raltevia.library.base.StwRetT;

import java.util.List;

public class MerchantMemberShipCardPresent extends StwPresenter<MerchantMemberShipCardView> {
    public MerchantMemberShipCardPresent(MerchantMemberShipCardView view) {
        super(view);
    }
    public void getStoreCard(String store_id){
        StwHttpConfig httpConfig = new StwHttpConfig("/c1/center/store_card")
                .put("store_id",store_id);
        DoHttp(httpConfig.setBack(new StwHttpCallBack<StwRetT<List<HttpMemberShipCard>>>(mView,new TypeToken<StwRetT<List<HttpMemberShipCard>>>(){}) {
            @Override
            public void onSuccess(StwRetT<List<HttpMemberShipCard>> retT) {
                mView.setMemberShipCardData(retT.getData());
            }
        }));
    }
}
