/*
 * Drives the coupon picker shown while placing an order. newInstance packs the order amount and
 * the coupon in use into a Bundle for SelectCouponFragment, and handleArguments reads them back.
 * getCouponList fetches the coupon list and keeps only the entries usable at that amount, and
 * select posts the picked coupon's id as an event. The price set in handleArguments is the only
 * threshold the filter compares against, so handleArguments has to run before a list response is
 * filtered.
 */
package com.raltevia.eshop.vp.makeorder.coupon;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.coupons.HttpCoupon;
import com.raltevia.eshop.vp.common.BundleKeys;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单时选择平台红包：列出我的红包中未使用、且订单金额满足使用条件的
 */
public class SelectCouponPresenter extends StwRereshPresenter<SelectCouponView> {

    /** 不使用红包时交回的红包 id */
    public static final String NO_COUPON = "0";

    /**
     * Order amount read from the "price" argument. It stays 0 until handleArguments runs, and
     * until then only coupons whose threshold reads as 0 or below pass the filter.
     */
    private double price;
    private HttpCoupon current;

    /**
     * @param price   可用红包的订单金额（不含运费）
     * @param current 当前使用的红包，可为 null
     */
    public static Fragment newInstance(String price, HttpCoupon current) {
        Bundle args = new Bundle();
        // These keys must match the ones read back in handleArguments, or the fields there stay
        // empty.
        args.putString("price", price);
        args.putSerializable(BundleKeys.COUPON, current);
        SelectCouponFragment fragment = new SelectCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void handleArguments(@NonNull Bundle bundle) {
        super.handleArguments(bundle);
        price = Pub.GetDouble(bundle.getString("price"), 0);
        current = (HttpCoupon) bundle.getSerializable(BundleKeys.COUPON);
    }

    public HttpCoupon getCurrent() {
        return current;
    }

    public void getCouponList() {
        DoHttp(new StwHttpConfig("/v3/new_coupon/list")
                .setList(true)
                .setBack(new StwHttpCallBack<StwRetT<List<HttpCoupon>>>(mView,
                        new TypeToken<StwRetT<List<HttpCoupon>>>() {
                        }) {
                    @Override
                    public void onSuccess(StwRetT<List<HttpCoupon>> listStwRetT) {
                        super.onSuccess(listStwRetT);
                        // The filter runs on each page as it arrives, so a page can shrink or come
                        // back empty even while more pages remain.
                        setSuccessList(usable(listStwRetT.getData()), isLoadMore());
                    }
                }));
    }

    /** 未使用（use_status 0）且满足满减金额的红包 */
    private List<HttpCoupon> usable(List<HttpCoupon> coupons) {
        List<HttpCoupon> list = new ArrayList<>();
        if (coupons == null) {
            return list;
        }
        for (HttpCoupon coupon : coupons) {
            // Example: with price 100, a coupon with use_status "0" and order_full "100" is kept,
            // because the test is <=. A coupon with order_full "120", or with use_status "1", is
            // dropped.
            if (Pub.GetInt(coupon.getUse_status()) == 0 && Pub.GetDouble(coupon.getOrder_full(), 0) <= price) {
                list.add(coupon);
            }
        }
        return list;
    }

    /** 交回选中的红包 id（event_select_coupon_success），null 表示不使用红包 */
    public void select(HttpCoupon coupon) {
        Event event = Event.create(R.id.event_select_coupon_success);
        event.putParam(String.class, coupon == null ? NO_COUPON : coupon.getId());
        EventWrapper.post(event);
    }
}
