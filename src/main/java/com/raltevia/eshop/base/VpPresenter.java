/*
 * Base presenter that owns a lazily created loading dialog and sends HTTP requests for its view.
 * DoHttp copies the current view into the request config, and into its callback when those have no
 * view yet. It then passes the config to the StwHttp instance tied to this presenter. Detaching
 * the view unsubscribes this presenter's pending HTTP calls and Rx subscriptions.
 */
package com.raltevia.eshop.base;

import com.raltevia.eshop.ui.AppLoadingView;
import com.raltevia.library.base.app.BasePresenter;
import com.raltevia.library.common.rxjava.RxSubscriptionManager;

public class VpPresenter<V extends VpView> extends BasePresenter<V> {

    public static VpPresenter defalut() {
        return new VpPresenter();
    }

    protected AppLoadingView appLoadingView;

    public AppLoadingView getAppLoadingView(){
        if (appLoadingView == null) {
            appLoadingView = AppLoadingView.createView(getHoldingActivity());
        }
        return appLoadingView;
    }


    /**
     * Creates the dialog on first use and shows it only when it isn't already visible, so repeated
     * calls don't stack dialogs. closeLoadingView does nothing before the dialog exists.
     */
    public void showLoadingView() {
        if (appLoadingView == null) {
            appLoadingView = AppLoadingView.createView(getHoldingActivity());
        }
        if (!appLoadingView.isShowing()) {
            appLoadingView.show();
        }
    }

    public void closeLoadingView() {
        if (appLoadingView == null) {
            return;
        }
        if (appLoadingView.isShowing()) {
            appLoadingView.dismiss();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        StwHttp.unsubscribe(this);
        RxSubscriptionManager.unscbscribeByObj(this);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        StwHttp.unsubscribe(this);
    }

    public void DoHttp(StwHttpConfig stwHttpConfig) {
        // The view is filled in only when the config has none, so a view the caller set stays in
        // place. The cast holds because VpView extends HttpLifeCycleView.
        if (getView() != null && stwHttpConfig.getStwMvpView() == null) {
            stwHttpConfig.setStwMvpView((HttpLifeCycleView) getView());
            if (stwHttpConfig.getBack() != null && stwHttpConfig.getBack().getHttpLifeView() == null) {
                stwHttpConfig.getBack().setView((HttpLifeCycleView) getView());
            }
        }
        StwHttp.getInstance(this).getResponse(stwHttpConfig);
    }

}
