/*
 * Loads a store's refund and return list and submits audit decisions for single requests,
 * reporting results to a RefundReturnView. The list response carries both a page of requests and
 * the order status counts. The counts go to the view first, then the page is passed to
 * setSuccessList with isLoadMore. It also holds the factory that creates RefundReturnFragment with
 * its store id.
 */
package com.raltevia.eshop.vp.me.business.order.refund;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.HttpOrderStatusCount;
import com.raltevia.eshop.m.http.httpreturn.StwPage;
import com.raltevia.eshop.m.http.orders.HttpRefund;
import com.raltevia.library.base.StwRetT;

import java.util.List;

public class RefundReturnPresent extends StwRereshPresenter<RefundReturnView> {
    public static Fragment newInstance(String storeId)
    {
        Bundle data = new Bundle();
        // The key matches the one RefundReturnFragment.initView reads.
        data.putString("store_id", storeId);
        Fragment fragment = new RefundReturnFragment();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Shape of the list response's data: paging fields from StwPage plus the requests and status
     * counts, filled by Gson through the TypeToken below.
     */
    class RefundJson extends StwPage {
        List<HttpRefund> list ;
        HttpOrderStatusCount order_status_count ;

        public List<HttpRefund> getList() {
            return list;
        }

        public void setList(List<HttpRefund> list) {
            this.list = list;
        }

        public HttpOrderStatusCount getOrder_status_count() {
            return order_status_count;
        }

        public void setOrder_status_count(HttpOrderStatusCount order_status_count) {
            this.order_status_count = order_status_count;
        }
    }

    public void getRefundList(String storeId) {
        DoHttp(new StwHttpConfig("/v3/return/list")
                .setList(true)
                .put("store_id", storeId)
                .setBack(new StwHttpCallBack<StwRetT<RefundJson>>(mView, new TypeToken<StwRetT<RefundJson>>() {}) {
                    @Override
                    public void onSuccess(StwRetT<RefundJson> pageStwRetT) {
                        super.onSuccess(pageStwRetT);
                        // Counts are passed even when null; the view ignores a null value.
                        mView.setOrderCount(pageStwRetT.getData().getOrder_status_count());
                        setSuccessList(pageStwRetT.getData(), pageStwRetT.getData().getList(), isLoadMore());
                    }
                })
        );
    }
    //审核退款（同意或拒绝）
    public void agreeRefund(String storeId, String return_id, final String status,String progressId,String handleReason) {
        DoHttp(new StwHttpConfig("/v3/return/auditing")
                .put("store_id", storeId)
                .put("return_id", return_id)
                .put("status", status)
                .put("progress_id", progressId)
                .put("handle_reason", handleReason)
                .setMethod(0)
                .setBack(new StwHttpCallBack(mView) {
                    @Override
                    public void onSuccess(String o) {
                        mView.agreeSuccess(status);
                    }
                })
        );
    }
}
