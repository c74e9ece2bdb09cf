package com.raltevia.eshop.vp.common.present;

import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.VpPresenter;
import com.raltevia.eshop.m.http.income.HttpInComeAll;
import com.raltevia.library.base.StwRetT;
import com.raltevia.eshop.vp.common.Url;

/**
 * Loads the customer's HttpInComeAll data from CUSTOMER_INFO and passes it to the view's setMoney.
 */
public class JHBVpPresent extends VpPresenter<JHBVpView> {

    public void setUserableJhb(){
        StwHttpConfig config=new StwHttpConfig(Url.CUSTOMER_INFO);
        config.put("plate", "2|5");
        config.setStwMvpView(getView());
        config.setBack(new StwHttpCallBack<StwRetT<HttpInComeAll>>() {
            @Override
            public void onSuccess(StwRetT<HttpInComeAll> t) {
                getView().setMoney(t.getData());
            }
        });
        DoHttp(config);
    }
}
