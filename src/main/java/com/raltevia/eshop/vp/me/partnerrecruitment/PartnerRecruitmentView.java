/*
 * Contract the recruitment presenter uses to deliver the fetched product list to its screen.
 */
package com.raltevia.eshop.vp.me.partnerrecruitment;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.product.HttpProductDetails;

import java.util.List;

public interface PartnerRecruitmentView extends StwMvpView<HttpProductDetails> {
    void setProductList(List<HttpProductDetails> productList);
}
