package com.raltevia.library.base.mvp;

/**
 * MVP 中的 Presenter
 *
 * @param <V> 绑定的 {@link MvpView}
 */
public interface MvpPresenter<V extends MvpView> {

  /**
   * 绑定 View
   */
  void attachView(V view);

  /**
   * 解绑 View
   *
   * @param retainInstance View 是否保留（如 Fragment 的 setRetainInstance）
   */
  void detachView(boolean retainInstance);

  /**
   * View 彻底销毁时调用
   */
  void destroy();
}
