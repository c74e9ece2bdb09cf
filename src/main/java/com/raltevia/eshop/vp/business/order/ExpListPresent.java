/*
 * Loads the list for ExpListFragment from /v1/order/explist as soon as a view attaches, and builds
 * that fragment with its preselected name. The response is parsed into JsonBean, and its data list
 * is handed to setSuccessList.
 */
package com.raltevia.eshop.vp.business.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.business.HttpExpList;
import com.raltevia.library.base.StwRet;

import java.util.List;

public class ExpListPresent extends StwRereshPresenter<ExpListView> {

    public ExpListPresent(ExpListView stwMvpView) {
        super(stwMvpView);
    }

    /**
     * The exp_name value reaches the fragment through its arguments and is read in
     * ExpListFragment.initView.
     */
    public static Fragment newInstance(String exp_name) {
        Bundle args = new Bundle();
        args.putString("exp_name", exp_name);
        ExpListFragment fragment = new ExpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void attachView(ExpListView iView) {
        super.attachView(iView);
        getExpList();
    }

    public void getExpList() {
        DoHttp(new StwHttpConfig("/v1/order/explist").setList(true).setBack(new StwHttpCallBack<JsonBean>(mView, new TypeToken<JsonBean>() {
        }) {
            @Override
            public void onSuccess(JsonBean httpRet) {
                // The base callback runs first, then the data list goes on to the view; a null
                // data field is passed on as null.
                super.onSuccess(httpRet);
                setSuccessList(httpRet.getData(), false);
            }
        }));
    }

    class JsonBean extends StwRet {
        private List<HttpExpList> data;

        public List<HttpExpList> getData() {
            return data;
        }

        public void setData(List<HttpExpList> data) {
            this.data = data;
        }
    }

}
