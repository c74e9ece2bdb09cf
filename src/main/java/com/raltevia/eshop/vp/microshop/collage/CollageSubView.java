/*
 * Callbacks the sub presenter needs beyond the base list view: tab totals after each load, and
 * notice of a successful deletion.
 */
package com.raltevia.eshop.vp.microshop.collage;

import com.raltevia.eshop.base.basequick.view.WxListQuickView;
import com.raltevia.eshop.m.http.shopping.HttpShoppingGroupDetail;

public interface CollageSubView extends WxListQuickView<HttpShoppingGroupDetail> {
	void setCount(int collage_started, int collage_success, int collage_wait_start);

	void deleteProductSuccess(int position);
}
