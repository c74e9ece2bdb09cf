/*
 * Requests the full category tree from all_category and passes the returned list to
 * CategoryView.setCategoryData. The callback is built with the view that getView() returns at the
 * time of the request.
 */
package com.raltevia.eshop.vp.classify;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.m.http.HttpCategory;
import com.raltevia.library.base.StwRetT;

import java.util.List;

public class CategoryPresenter extends StwPresenter<CategoryView> {


    public void getClassifyData() {

        DoHttp(new StwHttpConfig("/w1/mall/all_category").setBack(new StwHttpCallBack<StwRetT<List<HttpCategory>>>(getView(), new TypeToken<StwRetT<List<HttpCategory>>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<List<HttpCategory>> listStwRetT) {
                getView().setCategoryData(listStwRetT.getData());
            }
        }));
    }

}
