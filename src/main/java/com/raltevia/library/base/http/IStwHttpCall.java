package com.raltevia.library.base.http;

/**
 * 按返回的 status 分派的请求回调
 */
public interface IStwHttpCall {

  /** status 200：成功 */
  void onSuccess(String response);

  /** status 300：无数据 */
  void onNodata(String response);

  /** 其他 status：失败，response 为 {@link StwErronJson} 格式 */
  void onFailed(String response);

  /** 请求或解析出错 */
  void onError(String errorMsg);

  /** 每次请求结束都会调用 */
  void doAnytime();
}
