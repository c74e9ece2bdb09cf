/*
 * Supplies the partner application screen with its data and sends its requests. showBg delivers a
 * fixed list of background drawables as a list result, getDetail loads the application status and
 * passes it to the view, and toApply posts the form and tells the view to refresh on success. A
 * failed status request has its error body parsed and joined into text that replaces the button
 * label.
 */
package com.raltevia.eshop.vp.me;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.http.StwErronJson;
import com.raltevia.library.base.http.StwJsonMap;
import com.raltevia.library.tools.app.ToastTool;

import java.util.Arrays;
import java.util.List;

public class ApplyExpertPresent extends StwRereshPresenter<ApplyExpertView> {

    public ApplyExpertPresent(ApplyExpertView mvpView) {
        super(mvpView);
    }

    /**
     * Eleven drawable ids in display order; they are shown as list items, not fetched.
     */
    Integer bgs[] = {R.drawable.ic_apply_expert_bg_01,
            R.drawable.ic_apply_expert_bg_02,
            R.drawable.ic_apply_expert_bg_03,
            R.drawable.ic_apply_expert_bg_04,
            R.drawable.ic_apply_expert_bg_05,
            R.drawable.ic_apply_expert_bg_06,
            R.drawable.ic_apply_expert_bg_07,
            R.drawable.ic_apply_expert_bg_08,
            R.drawable.ic_apply_expert_bg_09,
            R.drawable.ic_apply_expert_bg_10,
            R.drawable.ic_apply_expert_bg_11};

    public void showBg() {
        setSuccessList(Arrays.asList(bgs), false);
    }

    public void getDetail() {
        DoHttp(new StwHttpConfig("/w2/user/get_weidian_apply")
                .setBack(new StwHttpCallBack<StwJsonMap>(mView, new TypeToken<StwJsonMap>() {
                }) {
                    @Override
                    public void onSuccess(StwJsonMap data) {
                        // The view only changes when the response carries a data map; the "status"
                        // value may still be absent and then reaches setView as null.
                        if (data.getData() != null) {
                            ApplyExpertPresent.this.getView().setView(data.getData().get("status"));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }

                    @Override
                    public void onFailed(String erronMsg) {
                        // The failure message is parsed as an error object, and its list of
                        // messages is joined for display.
                        StwErronJson stwErronJson = new Gson().fromJson(erronMsg, StwErronJson.class);
                        ApplyExpertPresent.this.getView().setViewText(ApplyExpertPresent.this.getErrorInfo(stwErronJson.getData()));
                    }
                }));
    }

    public void toApply(String desc, String name, String city, String community) {
        DoHttp(new StwHttpConfig("/w2/user/weidian_apply")
                .put("desc", desc)
                .put("name", name)
                .put("city", city)
                .put("community", community)
                .setBack(new StwHttpCallBack<StwRet>(mView, new TypeToken<StwRet>() {
                }) {
                    @Override
                    public void onSuccess(StwRet ret) {
                        // Only a "0" status counts as success; any other status gives no toast and
                        // leaves the form open.
                        if ("0".equals(ret.getStatus())) {
                            ToastTool.showShortToast(ApplyExpertPresent.this.getHoldingActivity(), "申请中，预计在5个工作日内给予审核结果");
                            ApplyExpertPresent.this.getView().afterApply();
                        }
                    }
                }));
    }

    /**
     * Joins the messages with a space after each; ["a", "b"] gives "a b " with a trailing space. A
     * null or empty list returns a fixed default message instead.
     */
    public String getErrorInfo(List<String> mData) {
        if (mData != null && mData.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String str : mData) {
                sb.append(str).append(" ");
            }
            return sb.toString();
        }
        return "温馨提示：参数有误";
    }
}
