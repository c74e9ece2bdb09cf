/*
 * View contract for the order detail list of HttpFallgroundDetail rows.
 */
package com.raltevia.eshop.vp.microshop.sellmanage.fallground;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.microshop.HttpFallgroundDetail;

public interface FallgroundView extends StwMvpView<HttpFallgroundDetail> {


}
