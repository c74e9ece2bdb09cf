/*
 * Loads the member-card center data for one store. It builds a request to the center endpoint with
 * the store id and parses the reply into a StwRetT wrapper of MyMenberInfo through a Gson
 * TypeToken. It passes non-null data to the view's setToData.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.otherbean.MyMenberInfo;
import com.raltevia.eshop.vp.businescircle.HttpUIcallback;
import com.raltevia.library.base.StwRetT;

public class MyMenberCardPresent extends StwRereshPresenter<MyMenberCardView> {

    public MyMenberCardPresent(MyMenberCardView mvpView) {
        super(mvpView);
    }

    public void getMyMerber(String store_id) {
        StwHttpConfig config = new StwHttpConfig("/c1/center/index")
                .put("store_id", store_id)
                .setBack(new StwHttpCallBack<StwRetT<MyMenberInfo>>(new HttpUIcallback(), new TypeToken<StwRetT<MyMenberInfo>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<MyMenberInfo> userProfile) {
                        // A successful reply whose data is null does not reach the view, so the
                        // screen keeps whatever it showed before.
                        if (userProfile.getData() != null) {
                            getView().setToData(userProfile.getData());
                        }
                    }
                });
        DoHttp(config);
    }
}
