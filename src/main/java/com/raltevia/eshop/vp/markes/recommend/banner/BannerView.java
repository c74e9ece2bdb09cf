/*
 * The banner screen's contract, a product list view with a callback that takes the banner's
 * details.
 */
package com.raltevia.eshop.vp.markes.recommend.banner;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.mall.HttpBanner;
import com.raltevia.eshop.m.http.mall.HttpBannerProduct;

public interface BannerView extends StwMvpView<HttpBannerProduct> {
    void setBannerInfo(HttpBanner httpBanner);
}
