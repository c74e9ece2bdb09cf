/*
 * A view contract for the recommended list that adds nothing beyond the base list view for
 * HttpRecommendProduct.
 */
package com.raltevia.eshop.vp.square.mall;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.square.mall.HttpRecommendProduct;

public interface RecommendedDailyView extends StwMvpView<HttpRecommendProduct> {


}
