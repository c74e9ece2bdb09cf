/*
 * Contract the tab screen implements for SecondGuidePresenter: it either receives the category
 * list with its quiet flag and requesting position or switches to the empty state.
 */
package com.raltevia.eshop.vp.guide;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.HttpCategory;

import java.util.List;

/**
 * 获取tab标题-设置适配器
 */
public interface SecondGuideView extends StwMvpView<Object> {
    void setTabData(List<HttpCategory> channel_list, boolean isQuiet, int position);
    void setEmptyView();
}
