/*
 * Runs keyword searches for four result kinds and a separate store search, and routes each result
 * to the matching setter on SquareSearchView. getData builds one query request from the kind, the
 * keyword and an optional sort, then hands it to the kind's handler. Each handler adds a callback
 * that decodes a count and a list, passes the list to the view with the callback's load-more flag,
 * and reports the count. Failure and no-data responses go to onNodata. There the message is read
 * as JSON to recover the count: a load-more call gets an empty list, and a first-page search with
 * isshow shows recommendations.
 */
package com.raltevia.eshop.vp.markes.search.storesearch;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.httpreturn.StwPage;
import com.raltevia.eshop.m.http.square.mall.HttpAllSearchAstoreList;
import com.raltevia.eshop.m.http.square.mall.HttpAllSearchGoodsList;
import com.raltevia.eshop.m.http.square.mall.HttpAllSearchGstoreList;
import com.raltevia.eshop.m.http.square.mall.HttpSquareShare;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;

import java.util.ArrayList;
import java.util.List;

public class SquareSearchPresent extends StwRereshPresenter<SquareSearchView> {
    public SquareSearchPresent(SquareSearchView mvpView) {
        super(mvpView);
    }

    /**
     * Maps type to the c parameter and sends the keyword as q. Only types 0 to 3 have a handler,
     * so for any other value, for example 5, the config is built but no request is sent.
     */
    public void getData(int type, String key, String sort, boolean isLoadMore, boolean isshow) {
        String c = getTypeString(type);
        StwHttpConfig stwHttpConfig = new StwHttpConfig("/v1/solr/query")
                .setList(true).put("c", c).put("q", key);
        // Adds sort only when Pub.IsStringExists accepts the value, so the server default applies
        // otherwise.
        if (Pub.IsStringExists(sort)) {
            stwHttpConfig.put("sort", sort);
        }
        //type 0 angel 1 good 2 angelstore 3 goodstore
        switch (type) {
            case 0:
                getAngelData(stwHttpConfig, isLoadMore, isshow);
                break;
            case 1:
                getGoodData(stwHttpConfig, isLoadMore, isshow);
                break;
            case 2:
                getAStoreData(stwHttpConfig, isLoadMore, isshow);
                break;
            case 3:
                getGStoreData(stwHttpConfig, isLoadMore, isshow);
                break;
        }
    }

    /**
     * Type 0 results use the view's generic addList and setList, because SquareSearchView is typed
     * to HttpSquareShare. The other kinds have their own setters.
     */
    private void getAngelData(StwHttpConfig stwHttpConfig, boolean isLoadMore, final boolean isshow) {
        stwHttpConfig.setBack(new StwHttpCallBack<StwRetT<getDataJson<HttpSquareShare>>>(mView, new TypeToken<StwRetT<getDataJson<HttpSquareShare>>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<getDataJson<HttpSquareShare>> stwRetT) {
                List<HttpSquareShare> list = stwRetT.getData().getList();
                // isLoadMore() comes from the callback, not from the unused isLoadMore parameter.
                // A load-more page is appended; otherwise the list is replaced.
                if (isLoadMore()) {
                    mView.addList(list);
                } else {
                    mView.setList(list);
                }
                mView.setCount(stwRetT.getData().getCount());
            }

            @Override
            public void onFailed(String msg) {
                // Resets the count to 0 before onNodata, which may overwrite it with a count
                // parsed from msg.
                mView.setCount(0);
                onNodata(msg);
            }

            @Override
            public void onNodata(String msg) {
                onNodataJson stwRet = null;

                try {
                    // If msg is not valid JSON or has no data object, the parse or
                    // getData().getCount() throws, and the catch block handles it.
                    stwRet = new Gson().fromJson(msg, onNodataJson.class);
                    mView.setCount(stwRet.getData().getCount());
                    // During load more, the view gets an empty page instead of recommendations. On
                    // the first page, recommendations are shown only when isshow is set.
                    if (isLoadMore()) {
                        List<HttpSquareShare> list = new ArrayList<>();
                        if (isLoadMore()) {
                            mView.addList(list);
                        } else {
                            mView.setList(list);
                        }
                    } else {
                        if (isshow) {
                            mView.showRecommend();
                        }
                    }
                } catch (Exception e) {
                    // On a parse failure, recommendations appear only for a first-page search with
                    // isshow. A failed load more changes nothing in the view.
                    if (isshow && !isLoadMore()) {
                        mView.showRecommend();
                    }
                    e.printStackTrace();
                }
            }
        });
        DoHttp(stwHttpConfig);
    }

    /**
     * Type 2 results go to setAstoreList together with the load-more flag, so the view itself
     * decides whether to append or replace.
     */
    private void getAStoreData(StwHttpConfig stwHttpConfig, boolean isLoadMore, final boolean isshow) {
        stwHttpConfig.setBack(new StwHttpCallBack<StwRetT<getDataJson<HttpAllSearchAstoreList>>>(mView, new TypeToken<StwRetT<getDataJson<HttpAllSearchAstoreList>>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<getDataJson<HttpAllSearchAstoreList>> stwRetT) {
                List<HttpAllSearchAstoreList> list = stwRetT.getData().getList();
                mView.setAstoreList(list, isLoadMore());
                mView.setCount(stwRetT.getData().getCount());
            }

            @Override
            public void onFailed(String msg) {
                // Unlike the other handlers, the failure path here does not reset the count to 0
                // before delegating, so the count stays unchanged unless msg yields one.
                onNodata(msg);
            }

            @Override
            public void onNodata(String msg) {
                onNodataJson stwRet = null;
                try {
                    stwRet = new Gson().fromJson(msg, onNodataJson.class);
                    mView.setCount(stwRet.getData().getCount());
                    if (isLoadMore()) {
                        List<HttpAllSearchAstoreList> list = new ArrayList<>();
                        mView.setAstoreList(list, isLoadMore());
                    } else {
                        if (isshow) {
                            mView.showRecommend();
                        }
                    }
                } catch (Exception e) {
                    if (isshow && !isLoadMore()) {
                        mView.showRecommend();
                    }
                    e.printStackTrace();
                }
            }
        });
        DoHttp(stwHttpConfig);
    }

    /**
     * Store search uses its own endpoint and does not go through getData. It sends the current
     * customer's weidian id as agent_id with the keywords, shows a loading view, and has no sort
     * or type parameter.
     */
    public void getStoreData(String key) {
        DoHttp(
                new StwHttpConfig("/w2/store/search")
                        .showLoadingVIew(true)
                        .setList(true)
                        .put("agent_id", Config.getCurrCustomer().getWeidian_customer_id())
                        .put("keywords",key)
                        .setBack(new StwHttpCallBack<StwRetT<getStoreData>>(mView) {
                            @Override
                            public void onSuccess(StwRetT<getStoreData> stwRetT) {
                                super.onSuccess(stwRetT);
                                List<HttpStoreSearch> list = stwRetT.getData().getList();
                                // A missing list is replaced with an empty one, so
                                // setStoreSearchList never receives null from this path. The
                                // recommend value from the same response is passed along.
                                list = list == null ? new ArrayList<HttpStoreSearch>() : list;
                                mView.setStoreSearchList(list, isLoadMore(), stwRetT.getData().getRecommend());
                            }
                        })
        );
    }

    /**
     * Type 1 results go to setGoodsList.
     */
    private void getGoodData(StwHttpConfig stwHttpConfig, boolean isLoadMore, final boolean isshow) {
        stwHttpConfig.setBack(new StwHttpCallBack<StwRetT<getDataJson<HttpAllSearchGoodsList>>>(mView, new TypeToken<StwRetT<getDataJson<HttpAllSearchGoodsList>>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<getDataJson<HttpAllSearchGoodsList>> stwRetT) {
                List<HttpAllSearchGoodsList> list = stwRetT.getData().getList();
                mView.setGoodsList(list, isLoadMore());
                mView.setCount(stwRetT.getData().getCount());
            }

            @Override
            public void onFailed(String msg) {
                mView.setCount(0);
                onNodata(msg);
            }

            @Override
            public void onNodata(String msg) {
                onNodataJson stwRet = null;
                try {
                    // Here the view is updated before msg is parsed, so the empty page or the
                    // recommendations appear even when msg cannot be read. Only the count depends
                    // on a successful parse.
                    if (isLoadMore()) {
                        List<HttpAllSearchGoodsList> list = new ArrayList<>();
                        mView.setGoodsList(list, isLoadMore());
                    } else {
                        if (isshow) {
                            mView.showRecommend();
                        }
                    }
                    stwRet = new Gson().fromJson(msg, onNodataJson.class);
                    mView.setCount(stwRet.getData().getCount());
                } catch (Exception e) {
                    if (isshow && !isLoadMore()) {
                        mView.showRecommend();
                    }
                    e.printStackTrace();
                }
            }
        });
        DoHttp(stwHttpConfig);
    }

    /**
     * Type 3 results go to setGstoreList, with the same failure handling as the goods handler: the
     * view is updated first and the count is parsed afterwards.
     */
    private void getGStoreData(StwHttpConfig stwHttpConfig, boolean isLoadMore, final boolean isshow) {
        stwHttpConfig.setBack(new StwHttpCallBack<StwRetT<getDataJson<HttpAllSearchGstoreList>>>(mView, new TypeToken<StwRetT<getDataJson<HttpAllSearchGstoreList>>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<getDataJson<HttpAllSearchGstoreList>> stwRetT) {
                List<HttpAllSearchGstoreList> list = stwRetT.getData().getList();
                mView.setGstoreList(list, isLoadMore());
                mView.setCount(stwRetT.getData().getCount());
            }

            @Override
            public void onFailed(String msg) {
                mView.setCount(0);
                onNodata(msg);
            }

            @Override
            public void onNodata(String msg) {
                onNodataJson stwRet = null;
                try {
                    if (isLoadMore()) {
                        List<HttpAllSearchGstoreList> list = new ArrayList<>();
                        mView.setGstoreList(list, isLoadMore());
                    } else {
                        if (isshow) {
                            mView.showRecommend();
                        }
                    }
                    stwRet = new Gson().fromJson(msg, onNodataJson.class);
                    mView.setCount(stwRet.getData().getCount());
                } catch (Exception e) {
                    if (isshow && !isLoadMore()) {
                        mView.showRecommend();
                    }
                    e.printStackTrace();
                }
            }
        });
        DoHttp(stwHttpConfig);
    }

    /**
     * Gives the c value for each type, 0 to 3. Unknown types map to the type 0 value, although
     * getData sends nothing for them.
     */
    String getTypeString(int type) {
        switch (type) {
            case 0:
                return "angel";
            case 1:
                return "goods";
            case 2:
                return "angelstore";
            case 3:
                return "goodsstore";
            default:
                return "angel";
        }
    }

    /**
     * Shape of the data object in a query response: the total match count and the page of items,
     * decoded through each handler's TypeToken.
     */
    class getDataJson<T> {
        int count;
        List<T> list;

        public List<T> getList() {
            return list;
        }

        public void setList(List<T> list) {
            this.list = list;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Inner data object of a failure or no-data message. Only its count is read.
     */
    class onNodataData extends StwRet {
        int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Top-level shape that onNodata decodes msg into. The count is reached through getData().
     */
    class onNodataJson extends StwRet {
        onNodataData data;

        public onNodataData getData() {
            return data;
        }

        public void setData(onNodataData data) {
            this.data = data;
        }
    }

    /**
     * Data object of the store search response: a list of stores and an int recommend value that
     * is passed unchanged to the view.
     */
    class getStoreData extends StwPage {
        List<HttpStoreSearch> list;
        int recommend;

        public List<HttpStoreSearch> getList() {
            return list;
        }

        public void setList(List<HttpStoreSearch> list) {
            this.list = list;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }
    }
}
