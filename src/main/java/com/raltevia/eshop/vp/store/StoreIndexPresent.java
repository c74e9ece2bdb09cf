/*
 * Fetches a store's product data and collection status from the server and pushes each result into
 * a StoreIndexView. Every public method builds a URL on Pub.UrlAddress, attaches parameters and
 * hands it to DoHttp or DoEasyHttp with a callback. The callback parses the JSON with Gson into
 * one of the nested wrapper classes and calls a single view setter. GetProductInfo and
 * GetRecommendProductInfo share one endpoint and differ in module_key and in where the list goes:
 * the full list runs through the refresh base class's setSuccessList, while the recommended list
 * goes straight to the view. GetStatusByID and setFocused send identical parameters, read the
 * token and customer from Config at call time, and both end in setIsFocused.
 */
package com.raltevia.eshop.vp.store;

import com.google.gson.Gson;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.httpreturn.StwPage;
import com.raltevia.eshop.m.http.store.HttpStoreProduct;
import com.raltevia.eshop.m.http.store.service.HttpSaleTop;
import com.raltevia.eshop.m.http.store.service.HttpServiceStoreInfo;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.EasyStwHttpCallBack;

import java.util.HashMap;
import java.util.List;

public class StoreIndexPresent extends StwRereshPresenter<StoreIndexView> {
    public StoreIndexPresent(StoreIndexView mView) {
        super(mView);
    }

    /**
     * @Describe: 获取店铺全部商品
     * @Params: params
     */
    public void GetProductInfo(final StoreParams params) {
        // Same endpoint as GetRecommendProductInfo; module_key ALL_PRO selects the full product
        // list.
        String OnlineProductUrl = Pub.UrlAddress + "/v1/store/get_module_pro";
        // Store id, from and bid come from params. Apart from module_key, the only difference from
        // the recommended request is the showLoadingVIew(true) call.
        DoHttp(new StwHttpConfig(OnlineProductUrl)
                .put("store_id", params.getStore_id())
                .put("module_key", StoreIndexActivity.ALL_PRO)
                .put("from", params.getFrom())
                .put("bid", params.getBid())
                .setList(true)
                .showLoadingVIew(true)
                .setBack(new StwHttpCallBack(getView()) {
                    @Override
                    public void onSuccess(String t) {
                        GetProductInfoJson result = new Gson().fromJson(t, GetProductInfoJson.class);
                        // The page wrapper, its list and the current isLoadMore() flag all go to
                        // setSuccessList, so the refresh base class gets the paging fields and the
                        // items together.
                        setSuccessList(result.getData(), result.getData().getList(), isLoadMore());
                    }

                    @Override
                    public void onNodata(String info) {
                        super.onNodata(info);
                        // Only a first-page request with no data shows the empty view; an empty
                        // load-more page leaves the items already listed on screen.
                        if (!isLoadMore()) {
                            mView.setEmptyView();
                        }
                    }
                }));
    }

    /**
     * @Describe:查询收藏状态
     * @Params: product_id
     */
    public void GetStatusByID(String product_id) {
        // Sends the same four parameters as setFocused, so both calls refer to the same object,
        // type and current customer.
        String url = Pub.UrlAddress + "/v1/conllection/getStatusByID";
        StwHttpConfig config = new StwHttpConfig(url);
        HashMap<String, String> map = new HashMap<>();
        map.put("object_id", product_id);
        map.put("type", "2");
        map.put("token", Config.currToken);
        map.put("customer_id", Config.getCurrCustomer().getCustomer_id());
        config.setMap(map);
        DoEasyHttp(config, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                GetStatusByIDJson result = new Gson().fromJson(responseInfo, GetStatusByIDJson.class);
                // Any collect value above zero counts as collected: 1 gives setIsFocused(true),
                // while 0 gives false.
                if (result.getData().getCollect() > 0) {
                    mView.setIsFocused(true);
                } else {
                    mView.setIsFocused(false);
                }
            }
        });
    }

    /**
     * @Describe: 收藏店铺
     * @Params: product_id
     */
    public void setFocused(String product_id) {
        // The view state comes from the status the server returns rather than being flipped
        // locally, so after a successful call the button shows what the server reports.
        String url = Pub.UrlAddress + "/v1/conllection/setCollectionStatus";
        StwHttpConfig config = new StwHttpConfig(url);
        HashMap<String, String> map = new HashMap<>();
        map.put("object_id", product_id);
        map.put("type", "2");
        map.put("token", Config.currToken);
        map.put("customer_id", Config.getCurrCustomer().getCustomer_id());
        config.setMap(map);
        DoEasyHttp(config, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                getIsFocusedJson result = new Gson().fromJson(responseInfo, getIsFocusedJson.class);
                // As with collect above, status 1 sets focused and 0 clears it.
                if (result.getData().getStatus() > 0) {
                    mView.setIsFocused(true);
                } else {
                    mView.setIsFocused(false);
                }
            }
        });

    }

    /**
     * Gson target for the get_module_pro response. Gson fills the package-private data field by
     * reflection, so the field name must match the JSON key "data".
     */
    class GetProductInfoJson extends StwRet {
        GetProductInfoData data;

        public GetProductInfoData getData() {
            return data;
        }

        public void setData(GetProductInfoData data) {
            this.data = data;
        }
    }

    /**
     * Extends StwPage so the paging fields are read from the same JSON object as list.
     */
    class GetProductInfoData extends StwPage {
        List<HttpStoreProduct> list;

        public List<HttpStoreProduct> getList() {
            return list;
        }

        public void setList(List<HttpStoreProduct> list) {
            this.list = list;
        }

    }

    /**
     * @Describe: 获取店铺推荐商品
     * @Params: params
     */
    public void GetRecommendProductInfo(StoreParams params) {
        // Same endpoint and parameters as GetProductInfo, except module_key is RECOMMEND_PRO and
        // there is no showLoadingVIew call.
        final String url = Pub.UrlAddress + "/v1/store/get_module_pro";
        DoHttp(new StwHttpConfig(url)
                .put("store_id", params.getStore_id())
                .put("module_key", StoreIndexActivity.RECOMMEND_PRO)
                .put("from", params.getFrom())
                .put("bid", params.getBid())
                .setList(true)
                .setBack(new StwHttpCallBack(getView()) {
                    @Override
                    public void onSuccess(String result) {
                        // Reuses GetProductInfoJson because the response has the same shape; only
                        // the list is used and the paging fields are dropped.
                        List<HttpStoreProduct> data=(new Gson().fromJson(result,GetProductInfoJson.class)).getData().getList();
                        mView.setRecommendList(data);
                    }
                    @Override
                    public void onNodata(String info) {
                        super.onNodata(info);
                        // Mirrors GetProductInfo: no data on a first request calls the same
                        // setEmptyView as the full list.
                        if (!isLoadMore()){
                            mView.setEmptyView();
                        }
                    }
                }));
    }

    /**
     *@Describe: 获取店铺排行榜
     *@Params: store_id
    */
    public void GetSaleTop(String store_id) {
        // Only store_id is sent here, with no token or customer id.
        String url=Pub.UrlAddress+"/v1/store/product/saletop";
        StwHttpConfig config = new StwHttpConfig(url);
        HashMap<String, String> map = new HashMap<>();
        map.put("store_id", store_id);
        config.setMap(map);
        DoEasyHttp(config, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                GetSaleTopJson result = new Gson().fromJson(responseInfo, GetSaleTopJson.class);
                // Here data is a JSON array, so GetSaleTopJson maps it straight to a list without
                // a page wrapper.
                List<HttpSaleTop> list = result.getData();
                mView.setSaleTopList(list);
            }
        });
    }

    /**
     * Response shape of setCollectionStatus: a data object holding an int status.
     */
    class getIsFocusedJson extends StwRet {
        getIsFocusedData data;

        public getIsFocusedData getData() {
            return data;
        }

        public void setData(getIsFocusedData data) {
            this.data = data;
        }
    }

    class getIsFocusedData {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Response shape of getStatusByID, whose data object holds collect instead of status.
     */
    class GetStatusByIDJson extends StwRet {
        GetStatusByIDData data;

        public GetStatusByIDData getData() {
            return data;
        }

        public void setData(GetStatusByIDData data) {
            this.data = data;
        }
    }

    class GetStatusByIDData {
        private int collect;

        public int getCollect() {
            return collect;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }
    }

    class GetStoreInfoJson extends StwRet {
        HttpServiceStoreInfo data;

        public HttpServiceStoreInfo getData() {
            return data;
        }

        public void setData(HttpServiceStoreInfo data) {
            this.data = data;
        }
    }

    class GetSaleTopJson extends StwRet {
        List<HttpSaleTop> data;

        public List<HttpSaleTop> getData() {
            return data;
        }

        public void setData(List<HttpSaleTop> data) {
            this.data = data;
        }
    }

}
