/*
 * Requests tracking for a waybill number and company code, then hands the result to the view. The
 * exp and exp_tel fields go to setExpMessage, and the tracking entries go to setSuccessList. Two
 * helpers are also offered: one reverses an entry list, and one extracts a phone number from a
 * message through StringTool.
 */
package com.raltevia.eshop.vp.business.order;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.tools.StringTool;
import com.raltevia.eshop.m.http.business.HttpExpData;
import com.raltevia.eshop.m.http.order.HttpExp;
import com.raltevia.library.base.StwRetT;

import java.util.ArrayList;
import java.util.List;

/**
 * 按快递单号查询物流轨迹
 */
public class ExpTrackingPresent extends StwRereshPresenter<ExpTrackingView> {

    public ExpTrackingPresent(ExpTrackingView view) {
        super(view);
    }

    /**
     * @param expNo      快递单号
     * @param expCode    快递公司编码
     * @param customerId 收件人（可为空）
     */
    public void getExpListData(String expNo, String expCode, String customerId) {
        DoHttp(new StwHttpConfig("/v1/order/exptracking")
                .put("exp_no", expNo)
                .put("exp_code", expCode)
                .put("customer_id", customerId)
                .showLoadingVIew(true)
                .setBack(new StwHttpCallBack<StwRetT<HttpExpData>>(mView, new TypeToken<StwRetT<HttpExpData>>() {
                }) {
                    @Override
                    public void onSuccess(StwRetT<HttpExpData> result) {
                        // The base callback handles the result first, before this code reads its
                        // data.
                        super.onSuccess(result);
                        HttpExpData data = result.getData();
                        // A response without data notifies the view of an empty value and skips
                        // the list update.
                        if (data == null) {
                            mView.NoticeEmptyValue(false);
                            return;
                        }
                        mView.setExpMessage(data.getExp(), data.getExp_tel());
                        setSuccessList(data.getList(), false);
                    }
                }));
    }

    /** 服务端按时间先后给出，页面上最新的在前 */
    public List<HttpExp> getExpList(List<HttpExp> expList) {
        // Builds a new list and leaves the input untouched; a null input gives an empty list.
        List<HttpExp> list = new ArrayList<>();
        if (expList == null) {
            return list;
        }
        // Walks backward, so entries [a, b, c] come back as [c, b, a].
        for (int i = expList.size() - 1; i >= 0; i--) {
            list.add(expList.get(i));
        }
        return list;
    }

    /** 物流信息里的电话号码 */
    public String findNumber(String msg) {
        return StringTool.findPhone(msg);
    }
}
