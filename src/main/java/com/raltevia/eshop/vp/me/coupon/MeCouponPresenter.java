/*
 * Loads the coupon list for MeCouponFragment as a paged list request and hands each page to the
 * refresh presenter base.
 */
package com.raltevia.eshop.vp.me.coupon;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.coupons.HttpCoupon;
import com.raltevia.library.base.StwRetT;

import java.util.List;

public class MeCouponPresenter extends StwRereshPresenter<MeCouponView>
{
    /**
     * setList(true) marks the request as a list request. On success, the data and isLoadMore() go
     * to setSuccessList, so the base can tell a next page from a fresh load.
     */
    public void getDetailList() {
        DoHttp(
                new StwHttpConfig("/v3/new_coupon/list")
                        .setList(true)
                        .setBack(new StwHttpCallBack<StwRetT<List<HttpCoupon>>>(mView,
                                new TypeToken<StwRetT<List<HttpCoupon>>>(){}) {
                            @Override
                            public void onSuccess(StwRetT<List<HttpCoupon>> listStwRetT) {
                                super.onSuccess(listStwRetT);
                                setSuccessList(listStwRetT.getData() , isLoadMore());
                            }
                        })
        );

    }

}
