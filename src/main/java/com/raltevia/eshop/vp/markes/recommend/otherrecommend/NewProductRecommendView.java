/*
 * View contract for these recommendation screens: the base list view plus a callback for
 * horizontal header products.
 */
package com.raltevia.eshop.vp.markes.recommend.otherrecommend;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.otherbean.RecommendProductInfo;

import java.util.List;

public interface NewProductRecommendView extends StwMvpView<RecommendProductInfo> {


    void setHorToMainData(List<RecommendProductInfo> list);

}
