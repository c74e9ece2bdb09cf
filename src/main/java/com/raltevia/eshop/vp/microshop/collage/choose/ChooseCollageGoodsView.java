/*
 * List view contract for HttpShoppingGroupDetail rows; it adds no methods to WxListQuickView.
 */
package com.raltevia.eshop.vp.microshop.collage.choose;

import com.raltevia.eshop.base.basequick.view.WxListQuickView;
import com.raltevia.eshop.m.http.shopping.HttpShoppingGroupDetail;

public interface ChooseCollageGoodsView extends WxListQuickView<HttpShoppingGroupDetail> {
}
