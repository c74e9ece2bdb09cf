/*
 * Fetches a special topic's banner details and its paged product list for a BannerView. Both
 * requests use the activity id taken from the fragment arguments. The banner info goes straight to
 * setBannerInfo. The product page goes through the base presenter's setSuccessList, together with
 * whether the request was a load-more.
 */
package com.raltevia.eshop.vp.markes.recommend.banner;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.httpreturn.StwPageT;
import com.raltevia.eshop.m.http.mall.HttpBanner;
import com.raltevia.eshop.m.http.mall.HttpBannerProduct;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.tools.ResTool;

import java.util.List;

public class BannerPresent extends StwRereshPresenter<BannerView> {
    /**
     * Stays empty when the arguments have no activity id, and the empty value is still sent as the
     * id.
     */
    String activityId = "";
    boolean isMicroShop = false;

    @Override
    public void handleArguments(@NonNull Bundle bundle) {
        super.handleArguments(bundle);
        // The argument key comes from a string resource, so the caller must use that same resource
        // string.
        if (bundle.containsKey(ResTool.getString(R.string.key_activity_id))) {
            activityId = bundle.getString(ResTool.getString(R.string.key_activity_id));
        }
        if (bundle.containsKey("isMicroShop")) {
            isMicroShop = bundle.getBoolean("isMicroShop");
        }
    }

    public void getBannerInfo() {
        StwHttpConfig config = new StwHttpConfig("/v1/special/info");
        config.put("id", activityId).setBack(new StwHttpCallBack<StwRetT<List<HttpBanner>>>(mView) {
            @Override
            public void onSuccess(StwRetT<List<HttpBanner>> t) {
                // Only the first banner in the response is used, and an empty list leaves the view
                // unchanged.
                if (!t.getData().isEmpty()) {
                    getView().setBannerInfo(t.getData().get(0));
                }
            }
        });
        DoHttp(config);
    }

    public void getBannerProducts() {
        StwHttpConfig config = new StwHttpConfig("/v1/special/goods");
        // Only the goods request shows a loading view, and setList(true) marks it as a list
        // request for the base classes.
        config.put("id", activityId).showLoadingVIew(true).setBack(new StwHttpCallBack<StwRetT<StwPageT<HttpBannerProduct>>>(mView) {
            @Override
            public void onSuccess(StwRetT<StwPageT<HttpBannerProduct>> t) {
                // isLoadMore tells the base presenter whether this page replaces the list or is
                // added to it.
                setSuccessList(t.getData(), t.getData().getList(), isLoadMore());
            }
        }).setList(true);
        DoHttp(config);
    }
}
