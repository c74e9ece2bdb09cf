/*
 * Collects a URL and two cache options; build turns them into a GET Request wrapped in a
 * RequestCall. The cache time travels as a private header that the OkHttpUtils interceptor
 * converts, and the cache flag picks OkHttp's cache-only or network-only control.
 */
package com.raltevia.library.base.http.okhttp.builder;

import com.raltevia.library.base.http.okhttp.OkHttpUtils;
import com.raltevia.library.base.http.okhttp.request.RequestCall;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET 请求
 * <p>
 * 响应按 {@link #cacheUrl(int)} 的秒数保存在缓存中；{@link #setGetFromCache(boolean)} 为 true 时只读缓存，
 * 缓存没有或已过期时回调 onError，否则总是请求网络
 */
public class GetBuilder {

  private String url;
  private boolean getFromCache;
  private int cacheTime;

  public GetBuilder url(String url) {
    this.url = url;
    return this;
  }

  /**
   * @param getFromCache true 只从缓存读取
   */
  public GetBuilder setGetFromCache(boolean getFromCache) {
    this.getFromCache = getFromCache;
    return this;
  }

  /**
   * @param cacheTime 响应在缓存中保存的秒数，0 为不缓存
   */
  public GetBuilder cacheUrl(int cacheTime) {
    this.cacheTime = cacheTime;
    return this;
  }

  public RequestCall build() {
    Request.Builder builder = new Request.Builder().url(encoded(url)).get();
    if (cacheTime > 0) {
      builder.header(OkHttpUtils.HEADER_CACHE_TIME, String.valueOf(cacheTime));
    }
    // With onlyIfCached, OkHttp answers a cache miss with a 504 response, which RequestCall
    // reports through onError because it is not successful.
    if (getFromCache) {
      builder.cacheControl(new CacheControl.Builder().onlyIfCached().build());
    } else {
      builder.cacheControl(CacheControl.FORCE_NETWORK);
    }
    return new RequestCall(builder.build());
  }

  /** 参数值按查询参数编码（如 "1|2|3" 中的 "|"），调用方拼接的 url 未编码 */
  private static String encoded(String url) {
    HttpUrl parsed = HttpUrl.parse(url);
    // URLs that cannot be parsed and URLs without a query are passed on unchanged.
    if (parsed == null || parsed.querySize() == 0) {
      return url;
    }
    // Clearing the query and re-adding each decoded name and value by index keeps their order and
    // duplicates while re-encoding them.
    HttpUrl.Builder builder = parsed.newBuilder().query(null);
    for (int i = 0; i < parsed.querySize(); i++) {
      builder.addQueryParameter(parsed.queryParameterName(i), parsed.queryParameterValue(i));
    }
    return builder.build().toString();
  }
}
