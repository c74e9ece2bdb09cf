/*
 * Base presenter for paged list screens. Subclasses implement doListHttp, and loadMore calls it as
 * a load more. doHttp prepares a StwHttpConfig before sending it through StwHttp: it sets the page
 * parameter, binds the attached view to the config and its callback, and marks a WxHttpCallBack as
 * a list request with the load-more flag. A config that is a list request is also kept in the
 * inherited listHttpConfig field.
 */
package com.raltevia.eshop.base.basequick.view;

import com.raltevia.eshop.base.StwHttp;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.base.WxHttpCallBack;
import com.raltevia.library.base.http.okhttp.request.RequestCall;

public abstract class WxListQuickPresenter<V extends WxListQuickView> extends StwRereshPresenter<V> {

    protected String    TAG = this.getClass().getSimpleName();
    /**
     * Implemented by subclasses to build and send the request for one page of the list.
     */
    public abstract void doListHttp(boolean isLoadMore, int currentPage, boolean isForceRefresh);

    /**
     * Delegates to doListHttp as a load more, never as a forced refresh.
     */
    public void loadMore(int currentPage) {

        doListHttp(true, currentPage, false);
    }

    public RequestCall doHttp(StwHttpConfig listHttpConfig) {

        // Only list requests replace the stored listHttpConfig, so a one-off request sent through
        // here leaves the saved list config untouched.
        if (listHttpConfig.isList()) {
            this.listHttpConfig = listHttpConfig;
        }
        // A fresh load always asks for page 1, while a load more asks for the config's current
        // page plus one; for example, current page 3 requests page 4.
        if (!listHttpConfig.isLoadMore()) {
            listHttpConfig.put("page", String.valueOf(1));
        } else {
            listHttpConfig.put("page", String.valueOf(listHttpConfig.getCurrentPage() + 1));
        }
        if(mView!=null) {
            listHttpConfig.setStwMvpView(mView);
            // A callback that already has a life view keeps it, and only an unbound callback is
            // bound to this presenter's view.
            if(listHttpConfig.getBack()!=null && listHttpConfig.getBack().getHttpLifeView()==null){
                listHttpConfig.getBack().setView(mView);
            }
        }
        if (listHttpConfig.getBack() != null) {
            StwHttpCallBack callBack = listHttpConfig.getBack();
            // Only WxHttpCallBack instances get the list flags; other callback types pass through
            // unchanged.
            if(callBack instanceof WxHttpCallBack) {
                WxHttpCallBack back = (WxHttpCallBack) callBack;
                if (mView != null) {
                    back.setView((WxListQuickView) mView);
                }
                back.setIsloadMore(listHttpConfig.isLoadMore());
                back.setIsList(true);
            }
        }
        // The view's context is used for the StwHttp instance when there is one; with no view or
        // no context, the presenter itself is passed instead.
        if (listHttpConfig.getStwMvpView() != null && listHttpConfig.getStwMvpView().getContext() != null) {
            return StwHttp.getInstance(listHttpConfig.getStwMvpView().getContext()).getResponse(listHttpConfig);
        }
        return StwHttp.getInstance(this).getResponse(listHttpConfig);
    }


}
