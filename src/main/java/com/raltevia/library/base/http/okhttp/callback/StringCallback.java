package com.raltevia.library.base.http.okhttp.callback;

import okhttp3.Response;

/**
 * 以字符串返回响应的回调；按返回的 status 分派的方法（onSuccess 等）由调用方在 onResponse 中调用
 */
public abstract class StringCallback extends Callback<String> {

  @Override
  public String parseNetworkResponse(Response response) throws Exception {
    return response.body().string();
  }

  /** status 200 */
  public void onSuccess(String response) {
  }

  /** status 300：无数据 */
  public void onNodata(String response) {
  }

  /** 其他 status */
  public void onFailed(String response) {
  }

  /** 出错提示 */
  public void onError(String erroMsg) {
  }

  /** 每次请求结束 */
  public void doAnytime() {
  }
}
