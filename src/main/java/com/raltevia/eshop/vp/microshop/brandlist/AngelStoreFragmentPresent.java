/*
 * Loads the affiliate store tab. A type of "-1" switches to the paged share list; any other type
 * fetches affiliate products, filtered by label_id when the type is positive. Product pages reach
 * the view through setList or addList with the page total and any share texts. A no-data reply
 * that fails to parse on the first page triggers an appended recommended-products request. Share
 * items are wrapped in VMAngelStore for setAngleList, and deletions report back through
 * deleteSuccess or setDelShareCommentSuccess.
 */
package com.raltevia.eshop.vp.microshop.brandlist;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.angel.HttpAngelSay;
import com.raltevia.eshop.m.http.angel.HttpAngelStore;
import com.raltevia.eshop.m.http.httpreturn.StwPage;
import com.raltevia.eshop.m.http.httpreturn.StwPageT;
import com.raltevia.eshop.m.http.httpreturn.StwRetPage;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.EasyStwHttpCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AngelStoreFragmentPresent extends StwRereshPresenter<AngelStoreFragmentView> {
    private boolean isWeidian;

    public AngelStoreFragmentPresent(AngelStoreFragmentView stwMvpView) {
        super(stwMvpView);
    }

    /**
     * Top-level reply shape that Gson parses for product requests; the page payload sits under
     * data.
     */
    private class JsonGetListData extends StwPage {
        JsonGetListPage data;

        public JsonGetListPage getData() {
            return data;
        }

        public void setData(JsonGetListPage data) {
            this.data = data;
        }
    }

    /**
     * Product page payload: the store list plus can_paginate, the page count, an optional paged
     * share list and a recommend field. The total read from it comes from StwPage.
     */
    private class JsonGetListPage extends StwPage {
        boolean can_paginate;
        int page_data_count;
        StwPageT<HttpAngelSay> affiliate_share;
        String recommend;
        List<HttpAngelStore> list;

        public boolean isCan_paginate() {
            return can_paginate;
        }

        public void setCan_paginate(boolean can_paginate) {
            this.can_paginate = can_paginate;
        }

        public int getPage_data_count() {
            return page_data_count;
        }

        public void setPage_data_count(int page_data_count) {
            this.page_data_count = page_data_count;
        }

        public StwPageT<HttpAngelSay> getAffiliate_share() {
            return affiliate_share;
        }

        public void setAffiliate_share(StwPageT<HttpAngelSay> affiliate_share) {
            this.affiliate_share = affiliate_share;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public List<HttpAngelStore> getList() {
            return list;
        }

        public void setList(List<HttpAngelStore> list) {
            this.list = list;
        }
    }

    /**
     * @param type -1 = 分销码 其他商品label
     */
    public void getListData(String type) {
        // Only the exact string "-1" takes the share-list path; null or empty types fall through
        // to the product request.
        if (Pub.IsStringExists(type) && type.equals("-1")) {
            getAngelSayData();
            return;
        }
        StwHttpConfig time = new StwHttpConfig("/v1/affiliate/get_affiliate_product")
                .setList(true)
                .put("affiliate_id", Config.getCurrCustomer().getWeidian_customer_id());
        // This hook runs before the callback and label_id are set, so an override sees only the
        // URL, the list flag and affiliate_id.
        resetAngelStoreConfig(time);
        time.showLoadingVIew(true);
        StwHttpConfig stwHttpConfig = time.setBack(new StwHttpCallBack<JsonGetListData>(mView, new TypeToken<JsonGetListData>() {
        }) {
            @Override
            public void onSuccess(JsonGetListData data) {
                // The view may be gone by the time the reply arrives; in that case nothing is
                // delivered.
                if (mView == null)
                    return;
                List<HttpAngelStore> list = data.getData().getList();
                // Defaults to an empty list for replies without affiliate_share.
                List<HttpAngelSay> affiliate_share = new ArrayList<>();
                //有可能没有分享语
                if (data.getData().getAffiliate_share() != null)
                    affiliate_share = data.getData().getAffiliate_share().getList();
                // Later pages append through addList and the first page replaces through setList,
                // both with the page total.
                if (isLoadMore()) {
                    getView().addList(list, data.getData().getTotal(), affiliate_share);
                } else {
                    getView().setList(list, data.getData().getTotal(), affiliate_share);
                }
            }

            @Override
            public void onNodata(String jsonData) {
                try {
                    Gson gson = new Gson();
                    JsonGetListData mJsonGetListData = gson.fromJson(jsonData, JsonGetListData.class);
                    onSuccess(mJsonGetListData);
                    if (!mJsonGetListData.getData().isCan_paginate()) {
                        getView().NoticeEmptyValue(isLoadMore());
                    }
                } catch (Exception e) {
                    super.onNodata(jsonData);
                    if (!isLoadMore())
                        getRecommand();
                }
            }
        });
        // label_id is sent only for types GetInt reads as above 0. For example, "7" adds label_id
        // 7, while "-2" adds nothing.
        if (Pub.GetInt(type, 0) > 0)
            stwHttpConfig.put("label_id", type);
        DoHttp(stwHttpConfig);
    }

    /**
     * Requests recommended affiliate products with recommend=1, appends them with an empty share
     * list, then calls NoticeNoMoreData on the view.
     */
    private void getRecommand() {
        DoHttp(new StwHttpConfig("/v1/affiliate/get_affiliate_product")
                .setList(true)
                .put("affiliate_id", Config.getCurrCustomer().getWeidian_customer_id())
                .put("recommend", "1")
                .setBack(new StwHttpCallBack<JsonGetListData>(mView, new TypeToken<JsonGetListData>() {
                }) {

                    @Override
                    public void onSuccess(JsonGetListData jsonGetListData) {
                        List<HttpAngelStore> list = jsonGetListData.getData().getList();
                        if (mView != null) {
                            getView().addList(list, jsonGetListData.getData().getTotal(), new ArrayList<HttpAngelSay>());
                            getView().NoticeNoMoreData();
                        }
                    }
                }));
    }

    /**
     * Empty hook; a subclass override can add or change product request parameters before the
     * callback is attached.
     */
    protected void resetAngelStoreConfig(StwHttpConfig stwHttpConfig) {

    }

    public void getAngelSayData() {
        StwHttpConfig stwHttpConfig = new StwHttpConfig("/v1/affiliate/get_share_list")
                .setList(true)
                .put("affiliate_id", Config.getCurrCustomer().getWeidian_customer_id())
                .setBack(new StwHttpCallBack<StwRetPage<HttpAngelSay>>(mView) {
                    @Override
                    public void onSuccess(StwRetPage<HttpAngelSay> data) {
                        // Each share item is wrapped in its own VMAngelStore in reply order. A
                        // null list yields an empty result, which is still passed on with
                        // isLoadMore.
                        List<VMAngelStore> lisdt = new ArrayList<>();
                        List<HttpAngelSay> dataList = data.getData().getList();
                        if (dataList == null)
                            dataList = new ArrayList<>();
                        for (int i = 0; i < dataList.size(); i++) {
                            VMAngelStore vmAngelStore = new VMAngelStore();
                            vmAngelStore.setAngelSay(dataList.get(i));
                            lisdt.add(vmAngelStore);
                        }
                        getView().setAngleList(lisdt, isLoadMore());
                    }
                });
        // This hook runs after the callback is attached, just before the request is sent.
        resetAngelSayConfig(stwHttpConfig);
        DoHttp(stwHttpConfig);
    }

    protected void resetAngelSayConfig(StwHttpConfig stwHttpConfig) {

    }

    public void delShareComment(String id) {
        // Builds a full URL from Pub.UrlAddress and sends only the comment id through DoEasyHttp;
        // on success it just notifies the view.
        String url = Pub.UrlAddress + "/v1/affiliate/delsharecomment";
        DoEasyHttp(new StwHttpConfig(url).put("id", id), new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                getView().setDelShareCommentSuccess();
            }
        });
    }


    /**
     * Deletes a share by the id of the wrapped HttpAngelSay, sending customer_id, token and id as
     * the request map. On success, the same VMAngelStore goes back through deleteSuccess so the
     * view can drop that item.
     */
    public void removeShare(final VMAngelStore vmAngelStore) {
        String url = Pub.UrlAddress + "/v1/affiliate/delshare";
        StwHttpConfig stwHttpConfig = new StwHttpConfig(url);
        HashMap<String, String> param = new HashMap<>();
        param.put("customer_id", Config.getCurrCustomer().getCustomer_id());
        param.put("token", Config.currToken);
        param.put("id", vmAngelStore.getAngelSay().getId());
        stwHttpConfig.setMap(param);
        stwHttpConfig.setBack(new StwHttpCallBack(mView) {
            @Override
            public void onSuccess(String data) {
                getView().deleteSuccess(vmAngelStore);
            }
        });
        DoHttp(stwHttpConfig);
    }

}
