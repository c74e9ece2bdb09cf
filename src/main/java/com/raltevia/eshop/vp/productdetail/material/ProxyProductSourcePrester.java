/*
 * Requests a product's material from /v1/product/pro_details_material, sending the given string as
 * product_id. After the base callback's onSuccess runs, the response data goes to the view's
 * setProductMaterial.
 */
package com.raltevia.eshop.vp.productdetail.material;

import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.library.base.StwRetT;

public class ProxyProductSourcePrester extends StwRereshPresenter<ProxyProductSourceView> {

    public void getRecomand(String url) {
        DoHttp(new StwHttpConfig("/v1/product/pro_details_material")
                .put("product_id", url)
                .setBack(new StwHttpCallBack<StwRetT<HttpProductSoure>>(getView()) {
                    @Override public void onSuccess(StwRetT<HttpProductSoure> stwHttpRetGetDataErr) {
                        super.onSuccess(stwHttpRetGetDataErr);
                        // getData may be null; setProductMaterial then shows an empty list and
                        // clears the stored material.
                        getView().setProductMaterial(stwHttpRetGetDataErr.getData());
                    }
                }));
    }
}
