/*
 * Declares the callbacks a product-detail screen receives: the product details, plus two lists of
 * agent group-buy entries, one for participants and one for the group roll.
 */
package com.raltevia.eshop.vp.productdetail.shopping;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.m.http.shopping.HttpAgentGrouponDetail;

import java.util.List;

public interface ShoppingProductDetailView extends StwMvpView<HttpProductDetails> {

    void setShoppingProductDetails(HttpProductDetails details);

    void setAgentGrouponDetail(List<HttpAgentGrouponDetail> list);

    void setGroupRollList(List<HttpAgentGrouponDetail> list);

}
