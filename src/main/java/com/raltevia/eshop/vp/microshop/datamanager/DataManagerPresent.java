/*
 * Fetches the dashboard data from "/w2/crm/data_index" every time a view is attached, and passes
 * the unwrapped data to the view's setDataIndex.
 */
package com.raltevia.eshop.vp.microshop.datamanager;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.m.http.microshop.HttpDataManager;
import com.raltevia.library.base.StwRetT;

public class DataManagerPresent extends StwPresenter<DataManagerView> {
    public DataManagerPresent(DataManagerView view) {
        super(view);
    }


    @Override
    public void attachView(DataManagerView view) {
        super.attachView(view);
        // Attaching is what triggers the load, so a view that is attached again causes a new
        // request.
        getDataIndex();
    }

    public void getDataIndex(){
        DoHttp(new StwHttpConfig("/w2/crm/data_index").
                setBack(new StwHttpCallBack<StwRetT<HttpDataManager>>(mView,new TypeToken<StwRetT<HttpDataManager>>(){}) {
                    @Override
                    public void onSuccess(StwRetT<HttpDataManager> model) {
                        mView.setDataIndex(model.getData());
                    }
                })
        );
    }
}
