/*
 * List view of spec rows, plus setBaseData, which receives the product header data before each
 * list.
 */
package com.raltevia.eshop.vp.microshop.collage.spec;

import com.raltevia.eshop.base.basequick.view.WxListQuickView;
import com.raltevia.eshop.m.http.shopping.HttpCollageSku;
import com.raltevia.eshop.m.http.shopping.HttpSkuList;

public interface ChooseSpecView extends WxListQuickView<HttpSkuList> {
    void setBaseData(HttpCollageSku data);
}
