package com.raltevia.library.base.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调基类：{@link #parseNetworkResponse(Response)} 在请求线程中执行，其余方法都在主线程回调
 *
 * @param <T> 解析后的结果类型
 */
public abstract class Callback<T> {

  /**
   * 在请求线程中把响应解析成结果
   */
  public abstract T parseNetworkResponse(Response response) throws Exception;

  /**
   * 请求失败（网络错误、非 2xx 或解析出错）
   */
  public abstract void onError(Call call, Exception e);

  public abstract void onResponse(T response);

  /**
   * 上传进度
   *
   * @param progress 0~1
   */
  public void inProgress(float progress) {
  }
}
