/*
 * Provides a base presenter that holds a view in mView, set by the constructor or attachView and
 * cleared in detachView, which also unsubscribes this presenter's StwHttp requests. It offers a
 * loading dialog that is created on first use. DoHttp writes mView into the request config, and
 * into its callback when that has no view, before sending. The deprecated DoEasyHttp variants wrap
 * a plain success callback and route loading state, errors, failures and empty results to the
 * view.
 */
package com.raltevia.eshop.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.google.gson.Gson;
import com.raltevia.eshop.ui.AppLoadingView;
import com.raltevia.library.base.app.BasePresenter;
import com.raltevia.library.base.http.EasyStwHttpCallBack;
import com.raltevia.library.base.http.StwErronJson;
import com.raltevia.library.base.http.okhttp.EasyStwHttpChildCallBack;
import com.raltevia.library.base.http.okhttp.request.RequestCall;

/**
 * Presenter基类
 */

public class StwPresenter<V extends StwMvpView> extends BasePresenter<V> {
    /**
     * Returns a presenter with no view; mView stays null until attachView, and DoHttp then sends
     * the request without binding a view.
     */
    public static StwPresenter defalut(){
        return new StwPresenter();
    }
    protected V mView;
    public StwPresenter(V view) {
        mView = view;
    }
    public StwPresenter() {

    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        this.mView = view;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Drops the view reference before unsubscribing the requests registered under this
        // presenter, so the presenter no longer holds the activity.
        mView = null;
        super.detachView(retainInstance);
        StwHttp.unsubscribe(this);
    }

    /**
     * 重写将切断所有对 Activity 相关的引用
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Unsubscribes again here in case detachView never ran.
        StwHttp.unsubscribe(this);
    }

    public void onViewCreated(View view){

    }
    public void handleArguments(@NonNull Bundle bundle){

    }
    protected AppLoadingView appLoadingView;
    public AppLoadingView getAppLoadingView(){
        // Created on first use from the holding activity; getAppLoadingView and showLoadingView
        // share this instance.
        if (appLoadingView == null)
            appLoadingView = AppLoadingView.createView(getHoldingActivity());

        return appLoadingView;
    }
    public void showLoadingView(){
        if (appLoadingView == null)
            appLoadingView = AppLoadingView.createView(getHoldingActivity());
        // Checks isShowing so that repeated calls do not show the dialog again.
        if (!appLoadingView.isShowing())
            appLoadingView.show();
    }
    public void closeLoadingView(){
        // Does nothing if the dialog was never created.
        if (appLoadingView == null)
            return;
        if (appLoadingView.isShowing())
            appLoadingView.dismiss();

    }
    /**
     * DoEasyHttp
     * @param config 配置
     * @param easyStwHttpCallBack 请求返回
     */
    @Deprecated
    public void DoEasyHttp(StwHttpConfig config, EasyStwHttpCallBack easyStwHttpCallBack){
        // Passes isLoadMore as false, so the request is treated as a refresh.
        DoEasyHttp(config, false, easyStwHttpCallBack);
    }

    @Deprecated
    public void DoEasyHttp(StwMvpView mvpView, StwHttpConfig config, EasyStwHttpCallBack easyStwHttpCallBack){
        // Uses the view passed in rather than mView and registers the request under that view;
        // every callback path calls ShowLoaded with the same config to end this loading state.
        mvpView.ShowLoading(config);
        try {
            StwHttp.getInstance(mvpView).getResponse(config, new StwHttpCallBack(mvpView) {

                @Override
                public void onSuccess(String data) {
                    mvpView.ShowLoaded(config);
                    easyStwHttpCallBack.onSuccess(data);
                }
                @Override
                public void onError(String error) {
                    mvpView.ShowLoaded(config);
                    mvpView.setShowCrashError(error);
                }

                @Override
                public void onFailed(String data) {
                    mvpView.ShowLoaded(config);
                    // The failure body is parsed as StwErronJson, and its data field is shown to
                    // the user as the error text.
                    StwErronJson stwErronJson = new Gson().fromJson(data, StwErronJson.class);
                    mvpView.setShowError(stwErronJson.getData());
                }

                @Override
                public void onNodata(String data) {
                    mvpView.ShowLoaded(config);
                    mvpView.NoticeEmptyValue();
                }
            });
        } catch (Exception e) {
            mvpView.ShowLoaded(config);
            e.printStackTrace();
        }
    }



    /**
     * DoEasyHttp
     * @param config 配置
     * @param easyStwHttpCallBack 请求返回
     */
    @Deprecated
    public void DoEasyHttp(StwHttpConfig config, boolean isLoadMore, EasyStwHttpCallBack easyStwHttpCallBack){
        // mView must be attached here, because it is used both before the request and inside every
        // callback.
        mView.ShowLoading(config);
        try {
            // The isLoadMore flag goes to the callback so that load-more and refresh results can
            // be handled differently.
            StwHttp.getInstance(this).getResponse(config, new StwHttpCallBack(mView, isLoadMore) {
                @Override
                public void onSuccess(String data) {
                    // Each callback body sits in its own try/catch, so an exception from the view
                    // or the caller's callback is printed instead of thrown.
                    try {
                        mView.ShowLoaded(config);
                        easyStwHttpCallBack.onSuccess(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(String error) {
                    try {
                        mView.setNotice(error);
                        mView.ShowLoaded(config);
                        // Only an EasyStwHttpChildCallBack also receives errors and failures; a
                        // plain EasyStwHttpCallBack hears only of success.
                        if (easyStwHttpCallBack instanceof EasyStwHttpChildCallBack) {
                            ((EasyStwHttpChildCallBack)easyStwHttpCallBack).onError(error);
                        }
                        // Also closes the presenter's own loading dialog, if it was opened with
                        // showLoadingView.
                        closeLoadingView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String data) {
                    try {
                        mView.ShowLoaded(config);
                        StwErronJson stwErronJson = new Gson().fromJson(data, StwErronJson.class);
                        if (easyStwHttpCallBack instanceof EasyStwHttpChildCallBack) {
                            ((EasyStwHttpChildCallBack)easyStwHttpCallBack).onFailed(data);
                        }
                        mView.setShowError(stwErronJson.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNodata(String data) {
                    closeLoadingView();
                    mView.ShowLoaded(config);
                    mView.NoticeEmptyValue(isloadMore);
                }
            });
        } catch (Exception e) {
            mView.ShowLoaded(config);
            e.printStackTrace();
        }
    }

    @Deprecated
    public void DoEasyHttp(StwHttpConfig stwHttpConfig, StwHttpCallBack stwHttpCallBack){
        StwHttp.getInstance(this).getResponse(stwHttpConfig, stwHttpCallBack);
    }

    public RequestCall DoHttp(StwHttpConfig config){
        // mView is written into the callback only when the callback has no view of its own, so a
        // view set by the caller is kept.
        if(null != mView) {
            config.setStwMvpView(mView);
            if(config.getBack() != null && config.getBack().getHttpLifeView() == null) {
                config.getBack().setView(mView);
            }
        }
        return StwHttp.getInstance(this).getResponse(config);
    }

    public void DoHttp(StwHttpConfig stwHttpConfig, StwMvpView stwMvpView){
        StwHttp.getInstance(this).getResponse(stwHttpConfig);
    }
}
