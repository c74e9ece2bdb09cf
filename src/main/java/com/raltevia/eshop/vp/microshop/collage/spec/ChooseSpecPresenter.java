/*
 * Loads the spec list for one product and prepares it for ChooseSpecActivity. The activity sets
 * product_id and sku_id before the list is requested. doListHttp ignores the paging arguments and
 * always fetches the whole list. Each response goes first to setBaseData for the header, then
 * through assembleData into setList.
 */
package com.raltevia.eshop.vp.microshop.collage.spec;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.WxHttpCallBack;
import com.raltevia.eshop.base.basequick.view.WxListQuickPresenter;
import com.raltevia.eshop.base.basequick.view.WxListQuickView;
import com.raltevia.eshop.m.http.shopping.HttpCollageSku;
import com.raltevia.eshop.m.http.shopping.HttpSkuList;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;

import java.util.List;

public class ChooseSpecPresenter extends WxListQuickPresenter<ChooseSpecView> {
    String product_id, sku_id;

    @Override
    public void doListHttp(boolean isLoadMore, int currentPage, boolean isForceRefresh) {
        WxHttpCallBack<StwRetT<HttpCollageSku>> callBack = new WxHttpCallBack<StwRetT<HttpCollageSku>>((WxListQuickView) mView, new TypeToken<StwRetT<HttpCollageSku>>() {
        }) {

            @Override
            public void onSuccess(StwRetT<HttpCollageSku> stwRetT) {
                if (ChooseSpecPresenter.this.getView() != null) {
                    if (stwRetT != null) {
                        // setBaseData receives the data even when it is null; ChooseSpecActivity
                        // ignores null.
                        ChooseSpecPresenter.this.getView().setBaseData(stwRetT.getData());
                        List<HttpSkuList> gsonRet = assembleData(stwRetT.getData() != null ? stwRetT.getData().getSku_list() : null);
                        ChooseSpecPresenter.this.getView().setList(gsonRet);
                    } else {
                        ChooseSpecPresenter.this.getView().setList(null);
                    }

                }

            }
        };
        callBack.setNeedGsonErrorReturn(true);
        StwHttpConfig httpCofig = new StwHttpConfig("/w2/groupon_manage/spec_list")
                .put("product_id", product_id)
                .showLoadingVIew(true).setBack(callBack);
        DoHttp(httpCofig);
    }

    /**
     * Returns null for a missing or empty list. Otherwise it marks the row matching sku_id as
     * selected, if one matches, and in both cases marks a row unselectable when its stock is at
     * most can_use or below 2. For example, sku "3" with can_use "1" stays selectable, sku "1"
     * does not, and sku "4" with can_use "4" does not. A row whose check throws stays selectable.
     */
    private List<HttpSkuList> assembleData(List<HttpSkuList> list) {
        if(!Pub.IsListExists(list)){
            return null;
        }

        if(TextUtils.isEmpty(sku_id)){
            //sku_id为空时不需要默认选中
            for(int i = 0;i<list.size();i++){
                try {
                    Integer skuInt = Pub.GetInt(list.get(i).getSku());
                    Integer skuInt1 = Pub.GetInt(list.get(i).getCan_use());
                    if(skuInt <= skuInt1 || skuInt < 2){
                        //库存不大于已用数量或小于2时不能选中
                        list.get(i).setSelectAble(false);
                    }
                }catch (Exception e) {
                }
            }
        }else{
            for (int i = 0; i < list.size(); i++) {
                // Null rows are skipped here, and TextUtils.equals also matches when both ids are
                // null.
                if (list.get(i) != null && TextUtils.equals(list.get(i).getSku_id(), sku_id)) {
                    list.get(i).setSelect(true);
                    list.set(i, list.get(i));
                }
            }
            for(int i = 0;i<list.size();i++){
                try {
                    Integer skuInt = Pub.GetInt(list.get(i).getSku());
                    Integer skuInt1 = Pub.GetInt(list.get(i).getCan_use());
                    if(skuInt <= skuInt1 || skuInt < 2){
                        //库存不大于已用数量或小于2时不能选中
                        list.get(i).setSelectAble(false);
                    }
                }catch (Exception e) {
                }
            }
        }

        return list;
    }

    public void setProductId(String productId) {
        product_id = productId;
    }

    public void setSkuId(String skuId) {
        sku_id = skuId;
    }
}
