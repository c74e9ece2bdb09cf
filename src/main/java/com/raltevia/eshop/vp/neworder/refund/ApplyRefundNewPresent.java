/*
 * Presenter for the refund form. It keeps the order, product, order-item and return ids taken from
 * the arguments, loads refund defaults once the view exists, and sends the filled form to one of
 * two endpoints. newInstance writes the argument keys that handleArguments reads back.
 * refundInit's response is handed to the view as the reason list first and the refund info second.
 * applyRefund chooses between creating and editing by whether a return id was given, and both
 * paths report success through applyRefundSuccess.
 */
package com.raltevia.eshop.vp.neworder.refund;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.HttpReason;
import com.raltevia.eshop.m.http.order.HttpApplyRefund;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.EasyStwHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class ApplyRefundNewPresent extends StwRereshPresenter<ApplyRefundView.ApplyNewRefundView> {

    class JsonBean extends StwRet{
        List<HttpReason> data;

        public List<HttpReason> getData() {
            return data;
        }

        public void setData(List<HttpReason> data) {
            this.data = data;
        }
    }
    /**
     * These default to empty strings, so a key left out by newInstance still yields "" for the
     * later checks and requests.
     */
    private String order_product_id = "";
    private String return_id = "";
    private String order_id = "";
    private String product_id = "";

    private static final int RESULT_CHOOSE_IMAGE = 2;
    /**
     * Fragment factory kept on the presenter. order_product_id and return_id are stored only when
     * non-empty, so their presence can be tested by key. order_id and product_id are always
     * stored, even when null.
     */
    public static ApplyRefundNewFragment newInstance(String order_product_id, String return_id, String order_id, String product_id){
        Bundle bundle = new Bundle();
        if(!TextUtils.isEmpty(order_product_id)) {
            bundle.putString("order_product_id", order_product_id);
        }
        if(!TextUtils.isEmpty(return_id)) {
            bundle.putString("return_id", return_id);
        }
        bundle.putString("order_id", order_id);
        bundle.putString("product_id", product_id);
        ApplyRefundNewFragment fragment = new ApplyRefundNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleArguments(@NonNull Bundle bundle) {
        super.handleArguments(bundle);
        // Missing keys keep the "" defaults. order_id and product_id are read unconditionally and
        // carry whatever value newInstance was given.
        if (bundle.containsKey("order_product_id")) {
            order_product_id = bundle.getString("order_product_id");
        }
        if (bundle.containsKey("return_id")) {
            return_id = bundle.getString("return_id");
        }

        order_id = bundle.getString("order_id");
        product_id = bundle.getString("product_id");
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // The first request runs as soon as the presenter sees the view.
        refundInit();
    }

    /**
     * 获取退款初始信息(/v3/return/init)
     */
    public void refundInit() {

        StwHttpConfig config = new StwHttpConfig("/v3/return/init");
        config.put("order_product_id", order_product_id);
        config.put("order_id", order_id);
        config.put("product_id", product_id);

        config.setBack(new StwHttpCallBack<StwRetT<HttpApplyRefund.HttpApplyRefundInfo>>(getView()){
            @Override
            public void onSuccess(StwRetT<HttpApplyRefund.HttpApplyRefundInfo> jsonObjRet) {
                super.onSuccess(jsonObjRet);
                // The prompt entry goes to index 0, so spinner position 0 means "nothing chosen",
                // and the fragment maps that position to an empty reason id. For example, a server
                // list [A, B] becomes [prompt, A, B], and choosing B at position 2 stores B's id.
                List<HttpReason> resons =  jsonObjRet.getData().getReason_list();
                HttpReason httpReason = new HttpReason();
                httpReason.setValue("请选择退款原因");
                resons.add(0, httpReason);
                getView().setReasonList(resons);
                getView().setRefundInfo(jsonObjRet.getData());
            }
        });
        DoHttp(config);
    }

    /**
     * 提交退款申请(/v3/return/product),已有 return_id 时改为编辑
     */
    public void applyRefund(HttpApplyRefund.ApplyRefundSave httpApplyRefund) {
        // A non-empty return_id means a request already exists, so the form goes to
        // /v3/return/edit and the new-request path below is skipped.
        if(!TextUtils.isEmpty(return_id)){
            editApplyRefund(httpApplyRefund);
            return;
        }
        StwHttpConfig config = new StwHttpConfig("/v3/return/product");
        config.put("order_product_id", order_product_id);
        config.put("return_reason_id", httpApplyRefund.getReturn_reason_id());
        config.put("image", httpApplyRefund.getImage());
        config.put("return_action_id", httpApplyRefund.getReturn_action_id());
        config.put("comment", httpApplyRefund.getComment());
        config.put("freight", httpApplyRefund.getFreight());
        config.put("order_id", order_id);
        config.put("product_id", product_id);
        DoEasyHttp(config, new EasyStwHttpCallBack(){
            @Override
            public void onSuccess(String jsonObjRet) {
                mView.applyRefundSuccess();
            }
        });
    }

    public void editApplyRefund(HttpApplyRefund.ApplyRefundSave httpApplyRefund){
        // Sends the same fields as applyRefund, except that return_id takes the place of
        // order_product_id. Success reaches the view the same way.
        StwHttpConfig config = new StwHttpConfig("/v3/return/edit");
        config.put("return_id", return_id);
        config.put("return_reason_id", httpApplyRefund.getReturn_reason_id());
        config.put("image", httpApplyRefund.getImage());
        config.put("return_action_id", httpApplyRefund.getReturn_action_id());
        config.put("comment", httpApplyRefund.getComment());
        config.put("freight", httpApplyRefund.getFreight());
        config.put("order_id", order_id);
        config.put("product_id", product_id);
        DoEasyHttp(config, new EasyStwHttpCallBack(){
            @Override
            public void onSuccess(String jsonObjRet) {
                mView.applyRefundSuccess();
            }
        });
    }


    /**
     * Builds service choices with a placeholder of id "" at position 0. "退款退货" (return and refund,
     * id "1") is offered only when Pub.GetInt of the status is not 2; "仅退款" (refund only, id "2")
     * is always offered. So status "2" yields [placeholder, refund only], and status "3" yields
     * all three entries.
     */
    public List<HttpReason> getApplyList(String order_status){
        List<HttpReason> serviceList = new ArrayList<>();

        HttpReason httpReason = new HttpReason();
        httpReason.setValue("请选择");
        httpReason.setId("");
        serviceList.add(httpReason);

        if (Pub.GetInt(order_status) != 2) {
            HttpReason httpReason1 = new HttpReason();
            httpReason1.setValue("退款退货");
            httpReason1.setId("1");
            serviceList.add(httpReason1);
        }
        HttpReason httpReason2 = new HttpReason();
        httpReason2.setValue("仅退款");
        httpReason2.setId("2");
        serviceList.add(httpReason2);
        return serviceList;
    }
}
