/*
 * Callbacks the presenter uses to drive the refund progress screen: a layout choice by role, one
 * state method per return status, and a success callback each for cancel, agree and refuse.
 */
package com.raltevia.eshop.vp.neworder.refund;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.orders.HttpRefundProgress;

public interface RefundProgressView extends StwMvpView<HttpRefundProgress.RefundContent> {
    void showView();
    void beUser();
    void beSeller();
    void cancelSuccess();
    void agreeSuccess();
    void refuseSuccess();
    // 取消退款
    void statusCancel();
    //申请退款
    void statusApply();
    // 编辑申请
    void statusChange();
    //拒绝退款
    void statusRefuse();
    //同意退款
    void statusAgree();
    //退款完成
    void statusOk();
}
