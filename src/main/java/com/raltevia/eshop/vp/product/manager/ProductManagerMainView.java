/*
 * Callbacks the presenter drives: showing the empty state, setting the label tabs and switching
 * batch edit mode.
 */
package com.raltevia.eshop.vp.product.manager;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.eshop.m.http.microshop.HttpProdectManageItem;

import java.util.List;

/**
 *
 * 产品管理页
 * Product Manager Page
 * 
 */


public interface ProductManagerMainView extends StwMvpView<HttpProdectManageItem> {

    void noProduct();

    void setLabels(List<HttpLabel> labels);

    void setEditMode(boolean isEdit);
}
