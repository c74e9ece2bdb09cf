/*
 * Loads and saves group-buy (collage) settings for SetCollageView through three requests: collage
 * detail, the product's spec list and save. Progress goes to the view as setGetCollageDataSuccess
 * pairs. The detail request's doAnytime sends (1,1). The spec request sends (1,2) with filtered
 * sku data on success and (3,0) from doAnytime. Every view call first checks that a view is still
 * attached. Saving builds a form from HttpSaveCollage and, on success, posts a collage-manager
 * event and calls goCollageManger.
 */
package com.raltevia.eshop.vp.microshop.collage.set;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.StwApp;
import com.raltevia.eshop.m.http.shopping.HttpCollageSku;
import com.raltevia.eshop.m.http.shopping.HttpShoppingGroupDetail;
import com.raltevia.eshop.m.http.shopping.HttpSkuList;
import com.raltevia.eshop.vp.microshop.collage.model.HttpSaveCollage;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.app.ToastTool;

import java.util.HashMap;
import java.util.List;

public class SetCollagePresenter extends StwRereshPresenter<SetCollageView> {

    /**
     * An empty groupId skips the request and reports (1,1) at once, the same pair the request's
     * doAnytime sends, so the view sees one signal either way.
     */
    public void getCollageDetail(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            if (getView() != null) {
                getView().setGetCollageDataSuccess((short) 1, 1, null);
            }
            return;
        }
        StwHttpCallBack<StwRetT<HttpShoppingGroupDetail>> callBack = new StwHttpCallBack<StwRetT<HttpShoppingGroupDetail>>(mView, new TypeToken<StwRetT<HttpShoppingGroupDetail>>() {
        }) {
            @Override
            public void doAnytime() {
                super.doAnytime();
                if (SetCollagePresenter.this.getView() != null) {
                    SetCollagePresenter.this.getView().setGetCollageDataSuccess((short) 1, 1, null);
                }
            }

            @Override
            public void onSuccess(StwRetT<HttpShoppingGroupDetail> stwRetT) {
                if (SetCollagePresenter.this.getView() != null) {
                    // A null response still reaches setCollageData, as null, rather than being
                    // skipped.
                    HttpShoppingGroupDetail data = (stwRetT == null ? null : stwRetT.getData());
                    SetCollagePresenter.this.getView().setCollageData(data);
                }
            }
        };

        callBack.setNeedGsonErrorReturn(true);
        StwHttpConfig httpCofig = new StwHttpConfig("/w2/groupon_manage/groupon_detail")
                .put("id", groupId).setGetFromChache(false)
                .showLoadingVIew(true).setBack(callBack);
        DoHttp(httpCofig);
    }

    /**
     * 拼团规格查询
     *
     * @param productId 商品Id
     */
    public void checkGoodSpec(String productId) {
        StwHttpCallBack<StwRetT<HttpCollageSku>> callBack = new StwHttpCallBack<StwRetT<HttpCollageSku>>(mView, new TypeToken<StwRetT<HttpCollageSku>>() {
        }) {

            @Override
            public void onSuccess(StwRetT<HttpCollageSku> stwRetT) {
                if (SetCollagePresenter.this.getView() != null) {

                    HttpCollageSku tData = (stwRetT != null && stwRetT.getData() != null) ? stwRetT.getData() : null;
                    // Rows whose stock does not exceed the used count are dropped before the data
                    // reaches the view; a null response passes through as null.
                    HttpCollageSku data = assembleData(tData);
                    SetCollagePresenter.this.getView().setGetCollageDataSuccess((short) 1, 2, data);
                }
            }

            @Override
            public void doAnytime() {
                super.doAnytime();
                // Sent from doAnytime rather than onSuccess, so (3,0) does not depend on the
                // response data.
                if (SetCollagePresenter.this.getView() != null) {
                    SetCollagePresenter.this.getView().setGetCollageDataSuccess((short) 3, 0, null);
                }
            }
        };

        callBack.setNeedGsonErrorReturn(true);
        StwHttpConfig httpCofig = new StwHttpConfig("/w2/groupon_manage/spec_list")
                .put("product_id", productId).setGetFromChache(false)
                .showLoadingVIew(true).setBack(callBack);

        DoHttp(httpCofig);
    }

    /**
     * Removes rows whose parsed sku is at most can_use. It walks from the end so a removal never
     * shifts a row not yet visited. For example, sku "5" with can_use "5" is removed, "6" with "5"
     * stays, and a row whose values fail to parse stays. The same list is mutated and set back on
     * data.
     */
    private HttpCollageSku assembleData(HttpCollageSku data) {
        if (data == null || !Pub.IsListExists(data.getSku_list())) {
            return data;
        }

        List<HttpSkuList> mDataList = data.getSku_list();
        for (int i = mDataList.size() - 1; i >= 0; i--) {
            try {
                if (Integer.parseInt(mDataList.get(i).getSku()) <= Integer.parseInt(mDataList.get(i).getCan_use())) {
                    mDataList.remove(i);
                }
            } catch (Exception e) {
                continue;
            }
        }

        data.setSku_list(mDataList);

        return data;
    }

    /**
     * 保存拼团信息
     */
    public void saveCollageInfo(HttpSaveCollage httpSaveCollage) {
        StwHttpCallBack<StwRetT<Object>> back = new StwHttpCallBack<StwRetT<Object>>(mView, new TypeToken<StwRetT<Object>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<Object> stwRetT) {
                // The toast, the R.id.event_number_collage_manager event and the navigation all
                // happen only while a view is attached.
                if (SetCollagePresenter.this.getView() != null) {
                    ToastTool.showShortToast(StwApp.getAppContext(), "拼团设置成功");
                    EventWrapper.post(Event.create(R.id.event_number_collage_manager));
                    SetCollagePresenter.this.getView().goCollageManger();
                }
            }
        };

        StwHttpConfig httpConfig = new StwHttpConfig("/w2/groupon_manage/save_groupon").showLoadingVIew(true).setBack(back);

        // Required fields go in first; the optional ones below depend on the collage type flags.
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("id", httpSaveCollage.getId());
        mapParams.put("product_id", httpSaveCollage.getProduct_id());
        mapParams.put("sku_id", httpSaveCollage.getSku_id());
        mapParams.put("price", httpSaveCollage.getPrice());
        mapParams.put("type", httpSaveCollage.getType());

        //判断是否是可成团和不可成团
        if (httpSaveCollage.isNotCoummity()) {
            //不可成团
            mapParams.put("number", httpSaveCollage.getNumber());
        }

        // isNotCoummity and isCoummity are checked independently, so number and the
        // address_id/range pair are each sent only when their own flag is true.
        if (httpSaveCollage.isCoummity()) {
            //可成团
            mapParams.put("address_id", httpSaveCollage.getAddress_id());
            mapParams.put("range", httpSaveCollage.getRange());
        }

        mapParams.put("start_time", httpSaveCollage.getStart_time());
        mapParams.put("end_time", httpSaveCollage.getEnd_time());

        // When the limit switch reads "0", limited is sent as "0" whatever getLimited holds;
        // otherwise getLimited is sent unchanged.
        if (httpSaveCollage.isLimitedOpen().equals("0")) {
            //表示没有开启，传入0
            mapParams.put("limited", "0");
        } else {
            //表示开启了
            mapParams.put("limited", httpSaveCollage.getLimited());
        }

        httpConfig.setMap(mapParams);
        back.setNeedGsonErrorReturn(true);
        DoHttp(httpConfig);
    }
}
