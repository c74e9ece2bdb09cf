/*
 * Callbacks the presenter uses to push the reason list and submit success to the screen;
 * ApplyNewRefundView adds setRefundInfo for the refund defaults.
 */
package com.raltevia.eshop.vp.neworder.refund;

import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.m.http.HttpReason;
import com.raltevia.eshop.m.http.order.HttpApplyRefund;

import java.util.List;

public interface ApplyRefundView extends StwMvpView<HttpApplyRefund> {
    void setReasonList(List<HttpReason> list);
    void applyRefundSuccess();

    interface ApplyNewRefundView extends ApplyRefundView{
        void setRefundInfo(HttpApplyRefund.HttpApplyRefundInfo httpApplyRefundInfo);
    }
}
