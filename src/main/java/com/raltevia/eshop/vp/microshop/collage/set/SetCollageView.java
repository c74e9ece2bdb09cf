/*
 * Callbacks that SetCollagePresenter drives for the collage setup screen: detail data, load-step
 * signals, sku data and navigation after saving.
 */
package com.raltevia.eshop.vp.microshop.collage.set;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.m.http.shopping.HttpCollageSku;
import com.raltevia.eshop.m.http.shopping.HttpShoppingGroupDetail;

public interface SetCollageView extends StwMvpView<NullModel> {

    void setCollageData(HttpShoppingGroupDetail detail);

    /**
     * showType and step carry the pairs (1,1), (1,2) and (3,0) from SetCollagePresenter; data is
     * non-null only with (1,2).
     */
    void setGetCollageDataSuccess(short showType, int step, HttpCollageSku data);

    void goCollageManger();

    void setSkuList(HttpCollageSku httpCollageSkuBatches);
}
