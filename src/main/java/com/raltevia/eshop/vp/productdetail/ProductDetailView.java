/*
 * Presenter callbacks: cart count, missing product, successful agent signup and recommended
 * products.
 */
package com.raltevia.eshop.vp.productdetail;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.product.HttpProductDetails;

public interface ProductDetailView extends StwMvpView<HttpProductDetails>{

    void setCardNum(int count);

    void setNoProduct();

    void setProxyOk();

    void setOtherProductData(ProductDetailPresenter.OtherPro t);
}
