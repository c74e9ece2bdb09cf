package com.raltevia.eshop.vp.microshop.brandlist;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.angel.HttpAngelBrand;

/**
 * Brand-list view contract; it adds nothing beyond StwMvpView over HttpAngelBrand.
 */
public interface AngelBrandView extends StwMvpView<HttpAngelBrand> {
}
