package com.raltevia.library.base.http.okhttp;

import com.raltevia.library.base.http.EasyStwHttpCallBack;

/**
 * 在 {@link EasyStwHttpCallBack} 之外还要收到失败和出错的回调
 */
public interface EasyStwHttpChildCallBack extends EasyStwHttpCallBack {

  /** 请求出错 */
  void onError(String error);

  /** 接口返回失败，response 为 {@link com.raltevia.library.base.http.StwErronJson} 格式 */
  void onFailed(String response);
}
