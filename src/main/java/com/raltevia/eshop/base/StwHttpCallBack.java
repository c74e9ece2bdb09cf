/*
 * Default callback for StwHttp: it turns each outcome into calls on an optional HttpLifeCycleView
 * and leaves hooks for subclasses. On success the body is parsed with Gson into T, using a given
 * TypeToken or the type argument a subclass fixes, and the typed onSuccess runs. Unreadable data,
 * no-data bodies and failure bodies become empty-state, notice or error-list calls on the view.
 * Every view call is skipped when no view is set.
 */
package com.raltevia.eshop.base;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.common.tools.TypeTool;
import com.raltevia.library.base.app.LogStw;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.IStwHttpCall;
import com.raltevia.library.base.http.StwErronJson;
import com.raltevia.library.base.http.StwJsonMap;
import com.raltevia.library.base.http.okhttp.callback.StringCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 请求回调：成功时把响应解析为 T，失败、无数据时通知视图.
 */

public class StwHttpCallBack<T> extends StringCallback implements IStwHttpCall {
    /**
     * Forwarded to NoticeEmptyValue, and when true it makes onNodata also call NoticeNoMoreData.
     */
    boolean isloadMore = false;
    private TypeToken<T> typeToken;

    @Nullable
    HttpLifeCycleView mView;
    /**
     * When true and a view is set, a parse failure still calls the typed onSuccess, with null.
     */
    private boolean isNeedGsonErrorReturn = false;


    public StwHttpCallBack() {
    }

    public StwHttpCallBack(HttpLifeCycleView view) {
        this.mView = view;
    }

    public StwHttpCallBack(HttpLifeCycleView view, TypeToken token) {
        this.typeToken = token;
        this.mView = view;
    }

    public StwHttpCallBack(StwMvpView view, boolean isloadMore) {
        this.mView = view;
        this.isloadMore = isloadMore;
    }

    @Nullable
    public HttpLifeCycleView getHttpLifeView() {
        return mView;
    }

    public void setView(@Nullable HttpLifeCycleView mView) {
        this.mView = mView;
    }

    public void setIsloadMore(boolean value) {
        isloadMore = value;
    }

    public boolean isNeedGsonErrorReturn() {
        return isNeedGsonErrorReturn;
    }

    public void setNeedGsonErrorReturn(boolean needGsonErrorReturn) {
        isNeedGsonErrorReturn = needGsonErrorReturn;
    }

    public boolean isLoadMore() {
        return isloadMore;
    }

    @Override
    public void onSuccess(String response) {
        try {
            if (mView != null) {
                mView.ShowLoaded(null);
            }
            // A null model, from a parse failure or from a body Gson reads as null, skips the
            // typed onSuccess here; parseData may already have called it with null.
            T model = parseData(response);
            if (model != null) {
                onSuccess(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogStw.e("onSuccess", response);
        }
    }

    protected T parseData(String response) {
        T model;
        try {
            Type type;
            if (typeToken != null) {
                type = typeToken.getType();
            } else {
                // Without a token, the type is the first type argument of the runtime class's
                // generic superclass, so the callback must be a subclass that fixes T, as in new
                // StwHttpCallBack<Foo>(view) { ... }. On a plain StwHttpCallBack the superclass is
                // the raw StringCallback, so the cast throws and the catch below runs.
                type = TypeTool.getParameterUpperBound(0, (ParameterizedType) getClass().getGenericSuperclass());
            }
            Gson gson = new Gson();
            model = gson.fromJson(response, type);
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            if (typeToken != null) {
                LogStw.e("errToken", typeToken.toString());
            }
            LogStw.e("errdata", response);
            if (mView != null) {
                mView.NoticeEmptyValue(isloadMore);
                if (isNeedGsonErrorReturn()) {
                    // The (T) cast selects this overload rather than onSuccess(String).
                    onSuccess((T) null);
                }
                if (!Pub.release) {
                    mView.setNotice("数据格式异常！");
                }
            }
        }

        return null;
    }

    @Override
    public void onError(String erroMsg) {
        try {
            if (mView != null) {
                onToastErr(erroMsg);
                mView.ShowLoaded(null);
                mView.setShowCrashError(erroMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onToastErr(String error) {
        if (mView != null) {
            mView.setNotice(error);
        }
    }

    @Override
    public void onFailed(String response) {
        try {

            if (mView != null) {
                mView.ShowLoaded(null);
            }
            Gson gson = new Gson();
            StwErronJson err = gson.fromJson(response, StwErronJson.class);
            // The messages "error" and "success" carry a data list, which is shown as errors after
            // onDataFailed; any other message is shown as a single notice.
            if (err.getMessage().equals("error") || err.getMessage().equals("success")) {
                onDataFailed(err);
                if (mView != null) {
                    mView.setShowError(err.getData());
                }
            } else {
                if (mView != null) {
                    mView.setNotice(err.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A body whose shape doesn't fit StwErronJson is read again as a map of errors.
            if (e instanceof JsonSyntaxException) {
                parseError2Map(response);
            }
        }
    }

    /**
     * Shows the values of the data map as the error list, in the map's iteration order; failures
     * here are only logged.
     */
    private void parseError2Map(String response) {
        try {
            Gson gson = new Gson();
            StwJsonMap jsonMap = gson.fromJson(response, StwJsonMap.class);
            if (mView != null) {
                List<String> list = new ArrayList<>();
                list.addAll(jsonMap.getData().values());
                mView.setShowError(list);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }


    @Override
    public void onNodata(String response) {
        try {
            if (mView != null) {
                mView.ShowLoaded(null);
                mView.NoticeEmptyValue(isloadMore);
                if (isloadMore) {
                    mView.NoticeNoMoreData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mView != null) {
                mView.setNotice("数据格式异常！");
            }
        }
    }

    /**
     * StwHttp calls this after doAnytime with the transport error; it is empty unless overridden.
     */
    @Override
    public void onError(Call call, Exception e) {
    }

    /**
     * StwHttp calls this with the raw body before the status chooses a handler.
     */
    @Override
    public void onResponse(String data) {

    }

    /**
     * StwHttp calls this after the chosen handler, and on transport errors before onError(call,
     * e).
     */
    @Override
    public void doAnytime() {

    }

    /**
     * Override to receive the parsed model; it gets null only in the isNeedGsonErrorReturn case.
     */
    public void onSuccess(T data) {
    }

    /**
     * Called from onFailed before setShowError when the message is "error" or "success".
     */
    public void onDataFailed(StwErronJson data) {
    }
}
