package com.raltevia.eshop.base;

/**
 * (ViewPresenter-VpPresenter)
 */
public interface VpView extends HttpLifeCycleView {

}
