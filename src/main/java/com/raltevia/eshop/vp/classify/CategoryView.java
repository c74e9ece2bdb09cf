/*
 * View contract for the category screen; CategoryPresenter delivers the full list of top-level
 * categories through setCategoryData.
 */
package com.raltevia.eshop.vp.classify;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.m.http.HttpCategory;

import java.util.List;

public interface CategoryView extends StwMvpView<NullModel> {

    public void setCategoryData(List<HttpCategory> httpClassifies);
}
