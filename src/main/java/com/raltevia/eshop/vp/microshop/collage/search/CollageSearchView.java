/*
 * View contract for the search screen: the list callbacks plus a switch for the empty view.
 */
package com.raltevia.eshop.vp.microshop.collage.search;

import com.raltevia.eshop.base.basequick.view.WxListQuickView;
import com.raltevia.eshop.m.http.shopping.HttpShoppingGroupDetail;

public interface CollageSearchView extends WxListQuickView<HttpShoppingGroupDetail> {

    void setEmptyViewVisible(boolean isVisible);
}
