/*
 * Sends HTTP requests described by a StwHttpConfig through OkHttpUtils and routes the results to
 * the config's view and callback. A caller first calls getInstance(owner), which stores the
 * owner's hashCode in shared static state. getResponse then captures that value, builds a GET or
 * POST call, executes it and files the call under the owner in a static map, so that
 * unsubscribe(owner) or unsubscribeAll can cancel it later. A failed request may be sent once more
 * through retry; a received body is read as a StwRet, and its status chooses which callback method
 * runs.
 */
package com.raltevia.eshop.base;

import com.google.gson.Gson;
import com.raltevia.eshop.common.tools.StringTool;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.app.LogStw;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.okhttp.OkHttpUtils;
import com.raltevia.library.base.http.okhttp.builder.GetBuilder;
import com.raltevia.library.base.http.okhttp.builder.PostFormBuilder;
import com.raltevia.library.base.http.okhttp.callback.StringCallback;
import com.raltevia.library.base.http.okhttp.request.RequestCall;
import com.raltevia.library.common.AppVariables;
import com.raltevia.library.tools.app.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 基于 OkHttpUtils 的请求封装，按调用方的 hashCode 记录请求以便取消.
 */

public class StwHttp {
    /**
     * Created on the first getInstance call and shared by all callers; the class keeps all its
     * state in static fields.
     */
    private static StwHttp instance;
    /**
     * Keys are owner hashCodes boxed as Integer; an Integer's hashCode equals its value, so a
     * lookup by the owner object and a lookup by the stored key reach the same entry.
     */
    private static HashMap<Object, List<RequestCall>> subscriptions = new HashMap<>();
    private static int mOwner;// 最近一次 getInstance 调用方的 hashCode，请求记在它名下

    /**
     * Each call overwrites mOwner, so getInstance(owner) must come just before the getResponse it
     * applies to; a later call with another object files new requests under that object.
     */
    public static StwHttp getInstance(Object context) {
        if (null == instance) {
            instance = new StwHttp();
        }
        mOwner = context.hashCode();
        return instance;
    }

    private StwHttp() {
    }

    /**
     * Resends config as a second request under the owner captured when the first one started.
     * mOwner is swapped in only while getResponse reads it, then put back to the value it held
     * before.
     */
    private void retry(StwHttpConfig config, int owner) {
        int current = mOwner;
        mOwner = owner;
        getResponse(config, true);
        mOwner = current;
    }

    /**
     * Stores callBack on the config through setBack and sends it as a first request.
     */
    public RequestCall getResponse(StwHttpConfig config, StwHttpCallBack callBack) {
        return getResponse(config.setBack(callBack));
    }

    public RequestCall getResponse(StwHttpConfig config) {
        return getResponse(config, false);
    }

    /**
     * Entries are keyed by hashCode, so two objects with an equal hashCode share one list.
     */
    public static void subscribe(Object object, RequestCall subscription) {
        if (!subscriptions.containsKey(object.hashCode())) {
            List<RequestCall> objects = new ArrayList<>();
            subscriptions.put(object.hashCode(), objects);
        }
        subscriptions.get(object.hashCode()).add(subscription);
    }

    /**
     * 执行
     */
    public RequestCall getResponse(final StwHttpConfig config, final boolean isSecordReq) {

        // ShowLoading runs for every attempt, retries included, while ShowLoaded runs only when
        // the last attempt ends, in onError or in onResponse.
        if (config.getStwMvpView() != null) {
            config.getStwMvpView().ShowLoading(config);
        }


        RequestCall call;
        // Captured once here; the callback and subscribe below use this copy, so later getInstance
        // calls can't move this request to another owner.
        final int owner = mOwner;
        // A one-element array lets the anonymous callback read the URL chosen below, since a
        // captured local must be effectively final; it is used only in log lines.
        final String[] finalUrl = {""};
        // Relative paths with these prefixes are made absolute with Pub.UrlAddress; setUrl writes
        // the result into config, so a retry of the same config checks the rewritten URL.
        if (config.getUrl().startsWith("/w1") || config.getUrl().startsWith("/v") || config.getUrl().startsWith("/point")|| config.getUrl().startsWith("/a")) {
            config.setUrl(Pub.UrlAddress + config.getUrl());
        }
        // Method 0 builds a GET; any other value builds a POST.
        if (config.getMethod() == 0) {
            final GetBuilder getBuilder = OkHttpUtils
                    .get();
            if (config.getMap() != null) {
                // The query is built in keySet order with the values appended unchanged; for a map
                // {page=1, size=20} the buffer reads page=1&size=20& before cutOffEnd is applied.
                StringBuffer sb2 = new StringBuffer();
                for (String key : config.getMap().keySet()) {
                    sb2.append(key)
                            .append("=")
                            .append(config.getMap().get(key))
                            .append("&");
                }
                finalUrl[0] = config.getUrl() + "?" + StringTool.cutOffEnd(sb2.toString(), 1);
                getBuilder.url(finalUrl[0]);
            } else {
                finalUrl[0] = config.getUrl();
                getBuilder.url(finalUrl[0]);
            }
            // The cache flag and the cache time come from the config; the onError path clears the
            // flag before a retry, so the second GET is built with cache reading off.
            getBuilder.setGetFromCache(config.isGetFromChache());
            getBuilder.cacheUrl(config.getCacheTime());
            call = getBuilder.build();
        } else {
            PostFormBuilder builder = OkHttpUtils.post().url(config.getUrl());
            if (config.getMap() != null) {
                StringBuffer sb = new StringBuffer();
                for (String key : config.getMap().keySet()) {
                    sb.append(key)
                            .append("=")
                            .append(config.getMap().get(key))
                            .append("&");
                }
                // For a POST this URL exists only for the log; the values travel as params through
                // builder.params.
                finalUrl[0] = config.getUrl() + "?" + StringTool.cutOffEnd(sb.toString(), 1);

                builder = builder.params(config.getMap());
            }
            if (config.getFile() != null) {
                builder.addFile(config.getFile());
            }
            call = builder.build();
        }


        call.execute(new StringCallback() {
                         @Override
                         public void onError(Call call, Exception e) {
                             LogStw.e("okhttp.", "=================================Begin=================================");
                             LogStw.e("okhttp=>", finalUrl[0]);
                             // Allows at most one retry per request: both branches need
                             // isSecordReq false, and retry sends with true. The first branch fits
                             // a GET that read from cache while the network state is not -1, and
                             // it turns cache reading off before resending. Otherwise any config
                             // with isRetry set is resent once as it is.
                             if (!isSecordReq && config.getMethod() == 0 && config.isGetFromChache() && NetUtils.getNetWorkState(AppVariables.getInstance().getApplicationContext()) != -1 && config.isRetry()) {
                                 LogStw.e(".", "正在更新缓存机制二次请求");
                                 // 缓存增加机制
                                 config.setGetFromChache(false);// 不从缓存重新获取
                                 retry(config, owner);
                                 return;
                             } else if (config.isRetry() && !isSecordReq) {
                                 LogStw.e("okhttp.", "Retry");
                                 // 失败 重试
                                 retry(config, owner);
                                 return;
                             }

                             // Reached only when no retry was started, so ShowLoaded closes the
                             // loading state that the last ShowLoading opened.
                             if (config.getStwMvpView() != null) {
                                 config.getStwMvpView().ShowLoaded(config);
                             }

                             // The callback sees this order: outside release builds, first a fixed
                             // text through onError(String), then doAnytime, then onError(call, e)
                             // with the real exception.
                             if (config.getBack() != null) {
                                 if (config.getBack() != null && !Pub.release) {

                                     config.getBack().onError("10217后台接口错误，请联系管理员");
                                 }

                                 config.getBack().doAnytime();
                                 config.getBack().onError(call, e);
                             }
                             LogStw.e("okhttp<=", e.getMessage());
                             LogStw.e("okhttp.", "=================================E n d=================================");
                             LogStw.e("okhttp.", " ");
                             e.printStackTrace();
                         }

                         @Override
                         public void inProgress(float progress) {
                             super.inProgress(progress);

                             if (config.getBack() != null) {
                                 config.getBack().inProgress(progress);
                             }
                         }

                         @Override
                         public void onResponse(String response) {
                             LogStw.e("okhttp.", "=================================Begin=================================");
                             LogStw.e("okhttp=>", finalUrl[0]);
                             LogStw.e("okhttp<=", response);
                             LogStw.e("okhttp.", "=================================E n d=================================");
                             LogStw.e("okhttp.", " ");


                             if (config.getStwMvpView() != null) {
                                 config.getStwMvpView().ShowLoaded(config);
                             }

                             // status stays -1 and message stays null unless the body parses.
                             int status = -1;
                             String message = null;
                             StwRet<String> info = null;
                             try {
                                 // A body that Gson can't read as a StwRet, or that Gson turns
                                 // into null, takes the branch below.
                                 info = new Gson().fromJson(response, StwRet.class);
                             } catch (Exception e) {
                                 e.printStackTrace();
                             }

                             if (null == info) {
                                 if (config.getBack() != null && !Pub.release) {

                                     config.getBack().onError("10217后台接口错误，请联系管理员");
                                 }

                                 // onFailed gets the raw text inside its own try, so doAnytime
                                 // still runs if it throws.
                                 if (config.getBack() != null) {
                                     try {
                                         config.getBack().onFailed(response);
                                     } catch (Exception e) {
                                         e.printStackTrace();
                                     }
                                     config.getBack().doAnytime();
                                 }
                                 return;
                             } else {
                                 status = Pub.GetInt(info.getStatus(), 0);
                                 message = info.getMessage();
                             }

                             // onResponse always gets the raw body first; then status 200 or 0
                             // with a message other than "error" goes to onSuccess, 300 to
                             // onNodata and anything else to onFailed. For example, status 200
                             // with message "error" ends in onFailed. doAnytime comes last and is
                             // skipped if a handler throws, since the catch surrounds the whole
                             // block.
                             try {
                                 if (config.getBack() != null) {
                                     config.getBack().onResponse(response);

                                     //成功
                                     if ((200 == status || 0 == status) && !"error".equals(message)) {
                                         config.getBack().onSuccess(response);
                                     } else if (300 == status) {
                                         config.getBack().onNodata(response);

                                     } else {
                                         config.getBack().onFailed(response);
                                     }

                                     config.getBack().doAnytime();
                                 }
                             } catch (Exception e) {
                                 e.printStackTrace();
                             }
                         }
                     }



        );
        // Filed under the captured owner after execute, and returned so the caller can also cancel
        // this one call.
        subscribe(owner, call);
        return call;
    }

    /**
     * Cancels every recorded call of every owner and empties the map.
     */
    public static void unsubscribeAll() {
        // 遍历副本：unsubscribe 会从 subscriptions 中移除条目
        for (Map.Entry<Object, List<RequestCall>> entry : new ArrayList<>(subscriptions.entrySet())) {
            unsubscribe(entry.getKey());
        }
        subscriptions.clear();
    }

    /**
     * Looks up by hashCode, so passing the same object that was given to getInstance finds its
     * calls; each one is cancelled, then the list is emptied and its key removed.
     */
    public static void unsubscribe(Object object) {
        List<RequestCall> subs = subscriptions.get(object.hashCode());
        if (subs == null) {
            return;
        }
        for (RequestCall sub : subs) {
            unsubscribe(sub);
        }
        subs.clear();
        subscriptions.remove(object.hashCode());
    }

    public static void unsubscribe(RequestCall subscription) {
        // A null call is ignored.
        if (subscription != null) {
            subscription.cancel();
        }
    }

    private static final String TAG_REQUEST = "StwHttp";
}
