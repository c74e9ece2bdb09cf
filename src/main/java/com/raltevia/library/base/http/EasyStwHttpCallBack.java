/*
 * Callback for requests whose caller handles only the success response body.
 */
package com.raltevia.library.base.http;

/**
 * 只关心成功结果的简单回调，失败、无数据由调用方（StwPresenter.DoEasyHttp）统一处理
 */
public interface EasyStwHttpCallBack {

  void onSuccess(String response);
}
