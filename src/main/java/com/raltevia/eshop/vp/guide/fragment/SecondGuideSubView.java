/*
 * Ties the guide sub-list view to the shared list contract for store products.
 */
package com.raltevia.eshop.vp.guide.fragment;

import com.raltevia.eshop.base.basequick.view.WxListQuickView;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;

public interface SecondGuideSubView extends WxListQuickView<HttpStoreProduct> {
}
