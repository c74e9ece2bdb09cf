/*
 * Loads the product labels and gives the view either the empty state or the tabs to show.
 * getLabelList requests getLabelUrl with parameters from addLabelParams, both overridable, and
 * keeps the full label list for the move-to-label dialog.
 */
package com.raltevia.eshop.vp.product.manager;

import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.tools.HttpDataTool;
import com.raltevia.eshop.m.http.angel.HttpLabel;
import com.raltevia.eshop.m.http.product.label.LabelList;
import com.raltevia.library.base.StwRetT;

import java.util.ArrayList;
import java.util.List;

public class ProductManagerMainPresenter extends StwRereshPresenter<ProductManagerMainView> {


    public void getLabelList() {
        StwHttpConfig stwHttpConfig = new StwHttpConfig(getLabelUrl());
        addLabelParams(stwHttpConfig);
        stwHttpConfig.setBack(new StwHttpCallBack<StwRetT<LabelList>>(mView){
            @Override
            public void onSuccess(StwRetT<LabelList> resT) {
                super.onSuccess(resT);
                // A zero product count stops here, so allLabels keeps its previous value, or null
                // before any successful load.
                if(HttpDataTool.isCountZero(resT.getData().getProduct_count())) {
                    getView().noProduct();
                    return;
                }
                allLabels = resT.getData().getLabels();
                List<HttpLabel> httpLabels = new ArrayList<>();
                // Tabs get only labels with products, while allLabels keeps empty ones as move
                // targets: labels A(3) and B(0) with a total of 3 give tabs [all, A] and allLabels
                // [all, A, B].
                for(HttpLabel label : allLabels) {
                    if(Integer.valueOf(label.getCount()) > 0) {
                        httpLabels.add(label);
                    }
                }

                HttpLabel allLabel = HttpLabel.createAllLabel(resT.getData().getProduct_count());
                httpLabels.add(0, allLabel);
                allLabels.add(0, allLabel);
                getView().setLabels(httpLabels);
            }


        });
        DoHttp(stwHttpConfig);
    }

    protected String getLabelUrl() {
        return "/v1/label/index";
    }

    protected void addLabelParams(StwHttpConfig stwHttpConfig) {

    }

    protected List<HttpLabel> allLabels;

    public List<HttpLabel> getAllLabels() {
        return allLabels;
    }
}
