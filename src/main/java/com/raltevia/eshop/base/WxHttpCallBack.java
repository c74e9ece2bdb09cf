/*
 * Gson-based HTTP callback that turns response strings into T and drives an optional list view
 * through its loading, paging, empty and error states. onSuccess(String) clears the loading state
 * and parses with the supplied TypeToken or the class's first generic type argument. It updates
 * paging when setIsList(true) was called, then hands the object to onSuccess(T) for subclasses.
 * onFailed, onError and onNodata report messages or empty states to the view and then end refresh
 * and load-more animations for list requests. Every call on mView checks for null first, so the
 * callback also runs without a view.
 */
package com.raltevia.eshop.base;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.basequick.view.WxListQuickView;
import com.raltevia.eshop.common.tools.TypeTool;
import com.raltevia.eshop.m.http.httpreturn.StwPage;
import com.raltevia.eshop.m.http.httpreturn.StwPageT;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.LogStw;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.IStwHttpCall;
import com.raltevia.library.base.http.StwErronJson;
import com.raltevia.library.base.http.StwJsonMap;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WxHttpCallBack<T> extends StwHttpCallBack<T>implements IStwHttpCall {
    @Nullable
    WxListQuickView mView;
    /**
     * Marks a next-page response rather than a first load. It decides whether errors clear the
     * list and whether an empty result also reports no more data.
     */
    boolean isloadMore = false;
    /**
     * Turns on page tracking after success and list cleanup after errors. It stays off unless
     * setIsList(true) is called.
     */
    private boolean isList = false;
    /**
     * When true, a parse failure still calls onSuccess(T) with null, which lets subclasses react.
     */
    private boolean isNeedGsonErrorReturn = false;
    private TypeToken<T> typeToken;

    public WxHttpCallBack() {
    }

    public WxHttpCallBack(WxListQuickView mView) {
        this.mView = mView;
    }

    public WxHttpCallBack(WxListQuickView mView, TypeToken typeToken) {
        this.typeToken = typeToken;
        this.mView = mView;
    }

    public WxHttpCallBack(WxListQuickView mView, boolean isloadMore) {
        this.mView = mView;
        this.isloadMore = isloadMore;
    }

    @Nullable
    @Override
    public WxListQuickView getHttpLifeView() {
        return mView;
    }

    public void setView(@Nullable WxListQuickView mView) {
        this.mView = mView;
    }

    @Override
    public void setIsloadMore(boolean isloadMore) {
        this.isloadMore = isloadMore;
    }
    @Override
    public boolean isNeedGsonErrorReturn() {
        return isNeedGsonErrorReturn;
    }

    @Override
    public void setNeedGsonErrorReturn(boolean needGsonErrorReturn) {
        isNeedGsonErrorReturn = needGsonErrorReturn;
    }

    @Override
    public boolean isLoadMore() {
        return isloadMore;
    }

    @Override
    public void doAnytime() {
    }

    @Override
    public void onResponse(String response) {

    }

    @Override
    public void onSuccess(T resp) {

    }

    @Override
    public void onSuccess(String responseTrue) {
        try {
            if (mView != null)
                mView.ShowLoaded(null);
            // parseData returns null after a parse failure, which it reports itself, and Gson also
            // returns null for empty input. In both cases onSuccess(T) is skipped here.
            T resp = parseData(responseTrue);
            if (resp != null) {
                if (isList)
                    getCurrentPage(resp);
                onSuccess(resp);
            }
        } catch (Exception e) {
            closeRefreshAndLoadMore();
            e.printStackTrace();
            LogStw.e("onSuccess", responseTrue);
        }
    }

    /**
     * Reads paging from a StwPageT or StwPage inside a StwRetT. With current_page 3 and last_page
     * 3 it sets page 3 and calls noMoreData, while 2 of 3 only sets page 2. Responses of other
     * shapes are left alone.
     */
    private void getCurrentPage(T resp) {
        if (resp instanceof StwRetT) {
            StwRetT stwRetT = ((StwRetT) resp);
            if (stwRetT.getData() instanceof StwPageT) {
                StwPageT page = (StwPageT) stwRetT.getData();
                //得到当前页码
                int currentpage = page.getCurrent_page();
                int lastpage = page.getLast_page();
                if (mView != null)
                    mView.setCurrentPage(currentpage);
                if (currentpage >= lastpage) {//当前页页码大于>=总页码，则修改标识
                    if (mView != null)
                        mView.noMoreData();
                }
            } else if (stwRetT.getData() instanceof StwPage) {
                StwPage page = (StwPage) stwRetT.getData();
                //得到当前页码
                int currentpage = page.getCurrent_page();
                int lastpage = page.getLast_page();
                if (mView != null)
                    mView.setCurrentPage(currentpage);
                if (currentpage >= lastpage) {//当前页页码大于>=总页码，则修改标识
                    if (mView != null)
                        mView.noMoreData();
                }
            }
        }
    }

    @Override
    protected T parseData(String responseTrue) {
        try {
            Type type = null;
            if (typeToken != null)
                type = typeToken.getType();
            else
                type = TypeTool.getParameterUpperBound(0, (ParameterizedType) getClass().getGenericSuperclass());
            T resp = new Gson().fromJson(responseTrue, type);
            return resp;
        } catch (Exception e) {
            e.printStackTrace();
            if (typeToken != null)
                LogStw.e("errToken", typeToken.toString());
            LogStw.e("errdata", responseTrue);
            if (mView != null) {
                mView.NoticeEmptyValue(isloadMore);
                if (isNeedGsonErrorReturn())
                    onSuccess((T) null);
                if (!Pub.release)//正式环境不显示更多错误提示
                    mView.setNotice("数据格式异常！");
            }
        }
        return null;
    }


    @Override
    public void onError(String fail) {
        try {
            if (mView != null) {
                onToastErr(fail);
                mView.ShowLoaded(null);
                mView.setShowCrashError(fail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the catch, so list animations end even when updating the view threw.
        closeRefreshAndLoadMore();
    }

    private void closeRefreshAndLoadMore() {
        if (isList) {//如果是在列表，异常的时候结束上拉下啦的动画
                if (mView != null) {
                mView.closeSwipeRefresh();
                mView.loadMoreFalied();
                // A first load empties the list, while a failed load-more keeps the pages already
                // shown.
                if (!isloadMore)
                    mView.setList(null);
            }
        }
    }

    @Override
    public void onToastErr(String responseErr) {
        if (mView != null)
            mView.setNotice(responseErr);
    }

    @Override
    public void onFailed(String res) {
        try {
            if (mView != null)
                mView.ShowLoaded(null);
            Gson gson = new Gson();
            StwErronJson err = gson.fromJson(res, StwErronJson.class);
            // The messages "error" and "success" mean the data field holds details, which go to
            // onDataFailed and setShowError. Any other message is shown as a notice. A null
            // message throws into the catch, and nothing is shown.
            if (err.getMessage().equals("error") || err.getMessage().equals("success")) {
                onDataFailed(err);
                if (mView != null) {
                    mView.setShowError(err.getData());
                }
            } else {
                if (mView != null)
                    mView.setNotice(err.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only a JsonSyntaxException retries the body as StwJsonMap, showing each value of its
            // data map as an error line. Other failures show nothing.
            if (e instanceof JsonSyntaxException) {
                parseError2Map(res);
            }
        }
        closeRefreshAndLoadMore();
    }

    private void parseError2Map(String res) {
        try {
            Gson gson = new Gson();
            StwJsonMap err = gson.fromJson(res, StwJsonMap.class);
            if (mView != null) {
                List<String> stringList = new ArrayList<>();
                stringList.addAll(err.getData().values());
                mView.setShowError(stringList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDataFailed(StwErronJson erronJson) {

    }

    @Override
    public void onNodata(String responseErr) {
        try {
            if (mView != null) {
                mView.ShowLoaded(null);
                mView.NoticeEmptyValue(isloadMore);
                // For load-more, an empty page also means the list has reached its end.
                if (isloadMore) {
                    mView.NoticeNoMoreData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mView != null)
                mView.setNotice("数据格式异常！");
        }
        closeRefreshAndLoadMore();
    }

    @Override
    public void onError(Call call, Exception e) {
    }


    public void setIsList(boolean b) {
        this.isList = b;
    }
}
