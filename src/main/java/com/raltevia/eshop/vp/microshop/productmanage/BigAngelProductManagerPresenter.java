/*
 * Fetches two label sets in getLabelList. The normal labels come from /v1/label/index into the
 * inherited allLabels, with an "all" label put at the head. The micro-shop labels come from
 * getLabelUrl, with the agent id and type=manage added by addLabelParams. The first micro-shop
 * label's count decides between reporting no product and publishing labels. Only labels with a
 * positive count reach the view, while allDelegateLabels keeps the full list. The two requests are
 * sent one after the other and their callbacks run independently.
 */
package com.raltevia.eshop.vp.microshop.productmanage;

import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.tools.ArrayUtil;
import com.raltevia.eshop.common.tools.HttpDataTool;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.eshop.m.http.product.label.LabelList;
import com.raltevia.eshop.vp.product.manager.ProductManagerMainPresenter;
import com.raltevia.eshop.vp.product.manager.ProductManagerMainView;
import com.raltevia.library.base.StwRetT;

import java.util.ArrayList;
import java.util.List;

public class BigAngelProductManagerPresenter extends ProductManagerMainPresenter {

    /**
     * The unfiltered micro-shop labels from the last successful response, zero-count ones
     * included; null before that.
     */
    protected List<HttpLabel> allDelegateLabels;

    @Override
    public void getLabelList() {
        getNormalLabelList();
        StwHttpConfig config = new StwHttpConfig(getLabelUrl());
        config.showLoadingVIew(true);
        addLabelParams(config);
        config.setBack(new StwHttpCallBack<StwRetT<List<HttpLabel>>>(mView) {
            @Override
            public void onSuccess(StwRetT<List<HttpLabel>> listStwRet) {
                super.onSuccess(listStwRet);
                List<HttpLabel> labels = listStwRet.getData();
                if (!ArrayUtil.isListEmpty(labels)) {
                    // The first label's count is taken as the overall total. If it is zero, the
                    // view shows the no-product state and no labels are set.
                    String count = labels.get(0).getCount();
                    if (HttpDataTool.isCountZero(count) ) {
                        //微店宝没有卖
                        getView().noProduct();
                    } else {
                        allDelegateLabels = labels;
                        List<HttpLabel> delegateLabel = new ArrayList<>();
                        for (HttpLabel httpLabel : allDelegateLabels) {
                            // Counts are parsed with Integer.valueOf, so a non-numeric count
                            // throws NumberFormatException. For example, counts "8", "0" and "3"
                            // keep the first and third labels.
                            if (Integer.valueOf(httpLabel.getCount()) > 0) {
                                delegateLabel.add(httpLabel);
                            }
                        }
                        ((ProductManagerMainView) getView()).setLabels(delegateLabel);
                    }
                }

            }
        });
        DoHttp(config);
    }

    public void getNormalLabelList() {
        StwHttpConfig config = new StwHttpConfig("/v1/label/index");
        config.showLoadingVIew(true);
        config.setBack(new StwHttpCallBack<StwRetT<LabelList>>(mView) {
            @Override
            public void onSuccess(StwRetT<LabelList> listStwRet) {
                super.onSuccess(listStwRet);
                // A zero total leaves allLabels as it was.
                if (HttpDataTool.isCountZero(listStwRet.getData().getProduct_count())) {
                    //没有商品
                } else {
                    allLabels = listStwRet.getData().getLabels();
                    // The synthetic "all" label carries the total product count and is inserted at
                    // index 0, so the returned labels list must be mutable.
                    HttpLabel allLabel = HttpLabel.createAllLabel(listStwRet.getData().getProduct_count());
                    allLabels.add(0, allLabel);
                }
            }
        });
        DoHttp(config);
    }
    @Override
    protected void addLabelParams(StwHttpConfig config) {
        // The agent id comes from the current customer's weidian id; put returns the config, so
        // the two params are chained.
        config.put("agent_id", Config.getCurrCustomer().getWeidian_customer_id()).put("type", "manage");
    }

    @Override
    protected String getLabelUrl() {
        return "/w2/store/label";
    }
}
