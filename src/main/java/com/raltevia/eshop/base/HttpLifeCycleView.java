/*
 * Callbacks a screen offers to the HTTP layer: StwHttp calls ShowLoading and ShowLoaded around
 * each request, and StwHttpCallBack reports empty data, notices, error lists and crash messages
 * through the others.
 */
package com.raltevia.eshop.base;

import android.content.Intent;
import android.os.Bundle;

import com.raltevia.library.base.app.BaseView;

import java.util.List;

public interface HttpLifeCycleView extends BaseView {
    /**
     * StwHttp passes the request's config here, but StwHttpCallBack calls ShowLoaded with null, so
     * implementations must accept null.
     */
    public void ShowLoading(StwHttpConfig stwHttpConfig);

    public void ShowLoaded(StwHttpConfig stwHttpConfig);

    public void setShowError(List<String> data);

    /**
     * @param msg 自定义接收的错误msg
     */
    public void setNotice(String msg);

    public void NoticeEmptyValue();

    public void NoticeEmptyValue(boolean isloadMore);

    public void NoticeNoMoreData();

    public void setShowCrashError(String errMsg);

    public void showLoadingView();

    public void closeLoadingView();

    public void toView(int pageId);

    public void toView(int pageId, boolean isfinish);

    public void toView(int pageId, Bundle bundle, boolean isfinish);

    public void toView(Intent intent);

    public void toView(Intent intent, boolean isfinish);

    public void setGetDataError();

    public void stwEvent(int eventId, String eventValue);
}
