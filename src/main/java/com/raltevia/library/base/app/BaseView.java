package com.raltevia.library.base.app;

import android.content.Context;

import com.raltevia.library.base.mvp.MvpView;

/**
 * BasePresenter.attachView builds its context delegate from getContext().
 */
public interface BaseView extends MvpView{
  /**
   * 决定 {@link BasePresenter} 使用的 {@link Context}
   * @return 上下文管理对象
   */
  Context getContext();
}
