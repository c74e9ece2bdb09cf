/*
 * View contract for the store list, typed to HttpGoodStore rows.
 */
package com.raltevia.eshop.vp.markes.search.storesearch;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.square.mall.HttpGoodStore;

public interface MallGoodShopsView extends StwMvpView<HttpGoodStore> {
}
