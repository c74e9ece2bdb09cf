/*
 * Fragment contract with a callback that receives one product's loaded material.
 */
package com.raltevia.eshop.vp.productdetail.material;

import com.raltevia.eshop.base.StwMvpView;

public interface ProxyProductSourceView extends StwMvpView<HttpProductSoure> {
    void setProductMaterial(HttpProductSoure productMaterial);
}
