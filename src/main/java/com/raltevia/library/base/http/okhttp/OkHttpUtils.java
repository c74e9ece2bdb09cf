/*
 * Owns the single OkHttpClient that every RequestCall sends through. The client has fixed
 * timeouts, a 10 MiB disk cache and a network interceptor that turns the cache-time header set by
 * GetBuilder into response caching headers. get and post only create builders. getInstance builds
 * the client on first use, which needs AppVariables to already hold the application context.
 * runOnMain is how results reach the main thread.
 */
package com.raltevia.library.base.http.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.raltevia.library.base.http.okhttp.builder.GetBuilder;
import com.raltevia.library.base.http.okhttp.builder.PostFormBuilder;
import com.raltevia.library.common.AppVariables;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp 请求入口：{@link #get()}、{@link #post()} 构建请求，回调都在主线程执行
 */
public class OkHttpUtils {

  /** 请求头：响应在缓存中保存的秒数，由 {@link GetBuilder#cacheUrl(int)} 设置，发出请求前去掉 */
  public static final String HEADER_CACHE_TIME = "Stw-Cache-Time";

  private static final long CACHE_SIZE = 10 * 1024 * 1024;

  private static OkHttpUtils instance;

  private final OkHttpClient okHttpClient;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  private OkHttpUtils() {
    okHttpClient = new OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .cache(new Cache(cacheDir(), CACHE_SIZE))
        .addNetworkInterceptor(new Interceptor() {
          @Override
          public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String cacheTime = request.header(HEADER_CACHE_TIME);
            // Requests without the private header go out and come back untouched, so forced
            // caching applies only to GetBuilder requests with a positive cacheUrl.
            if (cacheTime == null) {
              return chain.proceed(request);
            }
            // 服务器不给缓存头时按请求的缓存时间保存
            Response response = chain.proceed(request.newBuilder().removeHeader(HEADER_CACHE_TIME).build());
            // Replacing Cache-Control lets OkHttp's cache keep the response for the requested
            // seconds, whatever the server sent; for example cacheUrl(60) yields "public,
            // max-age=60". This works because the response returned by a network interceptor is
            // the one the cache writes.
            return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + cacheTime)
                .build();
          }
        })
        .build();
  }

  private static File cacheDir() {
    Context context = AppVariables.getInstance().getApplicationContext();
    return new File(context.getCacheDir(), "stw_http_cache");
  }

  public static synchronized OkHttpUtils getInstance() {
    if (instance == null) {
      instance = new OkHttpUtils();
    }
    return instance;
  }

  public static GetBuilder get() {
    return new GetBuilder();
  }

  public static PostFormBuilder post() {
    return new PostFormBuilder();
  }

  public OkHttpClient getOkHttpClient() {
    return okHttpClient;
  }

  /**
   * 在主线程执行
   */
  public void runOnMain(Runnable runnable) {
    mainHandler.post(runnable);
  }
}
