/*
 * Typed view contract linking ExpListFragment and ExpListPresent through HttpExpList items.
 */
package com.raltevia.eshop.vp.business.order;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.business.HttpExpList;

public interface  ExpListView extends StwMvpView<HttpExpList> {
}
