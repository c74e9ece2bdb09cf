/*
 * Fetches the products for the partner recruitment screen and pushes them into the view.
 * getPartnerRecruitment builds a list request for the ad index path and attaches a typed callback.
 * It then sends the request with DoHttp. On success the decoded data goes to setProductList.
 */
package com.raltevia.eshop.vp.me.partnerrecruitment;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.library.base.StwRetT;

import java.util.List;

public class PartnerRecruitmentPresenter extends StwRereshPresenter<PartnerRecruitmentView> {
    public PartnerRecruitmentPresenter(PartnerRecruitmentView mView) {
        super(mView);
    }

    public void getPartnerRecruitment() {
        StwHttpConfig config = new StwHttpConfig("/v3/ad/index");
        config.setList(true);
        // The anonymous TypeToken subclass keeps the full generic type
        // StwRetT<List<HttpProductDetails>> at runtime, so Gson can decode the nested list.
        config.setBack(new StwHttpCallBack<StwRetT<List<HttpProductDetails>>>(mView,new TypeToken<StwRetT<List<HttpProductDetails>>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<List<HttpProductDetails>> stwRet) {
                // The base callback handles the response first, and only then is the data handed
                // to the view.
                super.onSuccess(stwRet);
                getView().setProductList(stwRet.getData());
            }
        });
        DoHttp(config);
    }
}
