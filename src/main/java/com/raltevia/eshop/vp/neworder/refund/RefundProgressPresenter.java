/*
 * Holds the ids of one refund and drives the refund progress screen. newInstance packs them into
 * the fragment's arguments, handleArguments reads them back, and onViewCreated picks the buyer or
 * seller layout from role. getRefundProgress fetches the timeline and status, keeps the response
 * in refundProgress, replaces orderId from it, then tells the view which buttons to show. The
 * change screen and the cancel, agree and refuse requests take the return id from that kept
 * response, so they rely on a prior successful load. Each success callback hands control back to
 * the view, which reloads the progress.
 */
package com.raltevia.eshop.vp.neworder.refund;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.orders.HttpRefundProgress;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;

public class RefundProgressPresenter extends StwRereshPresenter<RefundProgressView> {
    /**
     * The last successful progress response. It is null until the first load succeeds, then
     * supplies return_id and progress_id to every action.
     */
    HttpRefundProgress refundProgress;
    String order_product_id;
    /**
     * Starts empty so toOrderDetail skips navigation until an id is known; each successful load
     * replaces it.
     */
    String orderId = "";
    String product_id = "";
    /**
     * Only the values customer and store are checked. An empty or unknown role gets the seller
     * layout, the reg_order_id and no store parameters.
     */
    String role = "";
    String storeId = "";

    /**
     * The keys must match the ones handleArguments reads; a null value still stores its key.
     */
    public static RefundProgressFragment newInstance(String order_product_id, String orderId, String product_id, String role, String storeId) {
        RefundProgressFragment fragment = new RefundProgressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_product_id", order_product_id);
        bundle.putString("order_id", orderId);
        bundle.putString("product_id", product_id);
        bundle.putString("role", role);
        bundle.putString("store_id", storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleArguments(@NonNull Bundle data) {
        super.handleArguments(data);
        // Each field changes only when its key is present, so a missing key keeps the empty
        // default, and order_product_id stays null.
        if (data.containsKey("order_product_id")) {
            order_product_id = data.getString("order_product_id");
        }
        if (data.containsKey("order_id")) {
            orderId = data.getString("order_id");
        }
        if (data.containsKey("product_id")) {
            product_id = data.getString("product_id");
        }
        if (data.containsKey("role")) {
            role = data.getString("role");
        }
        if (data.containsKey("store_id")) {
            storeId = data.getString("store_id");
        }
    }

    @Override
    public void onViewCreated(View vft) {
        super.onViewCreated(vft);
        // Only the exact role customer gets the buyer layout; any other role, including store or
        // an empty one, falls to the seller layout.
        if (TextUtils.equals("customer", role)) {
            getView().beUser();
        } else {
            getView().beSeller();
        }
    }

    public void toOrderDetail() {
        if (!TextUtils.isEmpty(orderId)) {
            // The store id comes from the current customer's store, not from the storeId argument.
            addFragment(StwActivityChangeUtil.toOrderDetailFragment(getView().getContext(), orderId, Config.getCurrCustomer().getCurrent_store_id(), role));
        }
    }

    /**
     * 修改退款申请
     */
    public ApplyRefundNewFragment toChangeRefund() {
        if (refundProgress == null) {
            return null;
        }
        // Returns null before any successful load; the fragment checks for this and then does
        // nothing.
        return ApplyRefundNewPresent.newInstance(order_product_id, refundProgress.getReturn_id(), orderId, product_id);
    }

    /**
     * 新的退款申请
     */
    public ApplyRefundNewFragment toApplyRefund() {
        // Passes an empty return id where toChangeRefund passes the loaded one, so it works
        // without a prior load.
        return ApplyRefundNewPresent.newInstance(order_product_id, "", orderId, product_id);
    }

    public void getRefundProgress() {
        // The callback is attached before the store parameters are added; all of them are sent
        // together when DoHttp runs at the end.
        StwHttpConfig config = new StwHttpConfig("/v3/return/progress").put("order_product_id", this.order_product_id).setBack(new StwHttpCallBack<StwRetT<HttpRefundProgress>>(getView()) {
                    @Override
                    public void onSuccess(StwRetT<HttpRefundProgress> data) {
                        super.onSuccess(data);
                        // showView runs before the status switch, so the menus appear even when
                        // the status matches no case.
                        getView().showView();
                        refundProgress = data.getData();
                        // A store viewer keeps order_id, anyone else reg_order_id. The value
                        // replaces the orderId from the arguments and is what toOrderDetail and
                        // the apply screens receive afterwards.
                        if (Pub.IsStringExists(role) && TextUtils.equals("store", role)) {
                            orderId = refundProgress.getOrder_id();
                        } else {
                            orderId = refundProgress.getReg_order_id();
                        }
                        getView().setList(refundProgress.getList());
                        // For example, status 1 with have_edit TRUE gives statusChange, and 1
                        // otherwise gives statusApply. Then 2 gives statusAgree, 3 statusRefuse, 5
                        // or 6 statusOk, and 7 statusCancel; 4 or any other value leaves the
                        // buttons as they were.
                        switch (Pub.GetInt(refundProgress.getReturn_status(), 0)) {
                            case 1:
                                if (BoolEnum.convert(refundProgress.getHave_edit()) == BoolEnum.TRUE) {
                                    getView().statusChange();
                                } else {
                                    getView().statusApply();
                                }
                                break;
                            case 2:
                                getView().statusAgree();
                                break;
                            case 3:
                                getView().statusRefuse();
                                break;
                            case 5:
                            case 6:
                                getView().statusOk();
                                break;
                            case 7:
                                getView().statusCancel();
                                break;
                        }
                    }
                });
        // Only the store role sends type and the storeId argument with the request.
        if (Pub.IsStringExists(role) && TextUtils.equals("store", role)) {
            config.put("type", "store");
            config.put("store_id", storeId);
        }

        DoHttp(config);
    }

    public void refundCancel() {
        StwHttpConfig config = new StwHttpConfig("/v3/return/cancel").put("order_product_id", this.order_product_id);
        // Without a loaded response, the request goes out with order_product_id alone.
        if (refundProgress != null) {
            config.put("return_id", refundProgress.getReturn_id());
        }
        config.setBack(new StwHttpCallBack<StwRet>(getView()) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                getView().cancelSuccess();
            }
        });
        DoHttp(config);
    }

    public void refundAgree() {
        StwHttpConfig config = new StwHttpConfig("/v3/return/auditing");
        // Agree and refuse both post to the auditing endpoint with the current store id. Their
        // status values, 2 here and 3 in refundRefuse, are the return_status codes the progress
        // switch maps to statusAgree and statusRefuse.
        config.put("store_id", Config.getCurrCustomer().getCurrent_store_id());
        if (refundProgress != null) {
            config.put("return_id", refundProgress.getReturn_id());
            config.put("progress_id", refundProgress.getProgress_id());
        }
        config.put("status", "2");
        config.setBack(new StwHttpCallBack<StwRet>(getView()) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                getView().agreeSuccess();
            }
        });
        DoHttp(config);
    }

    public void refundRefuse(String reason) {
        StwHttpConfig config = new StwHttpConfig("/v3/return/auditing");
        config.put("store_id", Config.getCurrCustomer().getCurrent_store_id());
        if (refundProgress != null) {
            config.put("return_id", refundProgress.getReturn_id());
            config.put("progress_id", refundProgress.getProgress_id());
        }
        config.put("status", "3");
        // The refusal reason is the one from the event that onEventMainThread let through.
        config.put("handle_reason",reason);
        config.setBack(new StwHttpCallBack<StwRet>(getView()) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                getView().refuseSuccess();
            }
        });
        DoHttp(config);
    }

    public String getOrder_product_id() {
        return order_product_id;
    }

    public void setOrder_product_id(String order_product_id) {
        this.order_product_id = order_product_id;
    }
}
