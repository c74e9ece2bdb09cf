package com.raltevia.library.base.mvp;

/**
 * MVP 中的 View 标记接口
 */
public interface MvpView {
}
