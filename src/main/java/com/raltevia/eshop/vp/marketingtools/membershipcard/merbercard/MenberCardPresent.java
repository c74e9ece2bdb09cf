/*
 * Fetches a store's membership card center data and pushes it into a MenberCardView: the shared
 * posts with paging, a recommended card for the head area and the center block. It also deletes a
 * share or a share comment. Each method builds a request config and attaches a callback whose
 * onSuccess calls back into the view. The request is then sent through the base presenter's DoHttp
 * or DoEasyHttp.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.angel.HttpAngelSay;
import com.raltevia.eshop.m.http.httpreturn.StwRetPage;
import com.raltevia.eshop.m.otherbean.MerberCardCenterInfo;
import com.raltevia.eshop.m.otherbean.MerberCardInfo;
import com.raltevia.eshop.vp.businescircle.HttpUIcallback;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.EasyStwHttpCallBack;

import java.util.HashMap;

public class MenberCardPresent extends StwRereshPresenter<MenberCardView> {
    public MenberCardPresent(MenberCardView mMenberCardView) {
        super(mMenberCardView);
    }

    /**
     * Loads the card_share list as a paged request. The base class records the page through
     * setSuccessList before the view receives anything.
     */
    public void getHotFix(String StoreId) {
        StwHttpConfig config = new StwHttpConfig("/c1/center/card_share")
                .put("store_id", StoreId)
                .setList(true);
        StwHttpCallBack<StwRetPage<HttpAngelSay>> back = new StwHttpCallBack<StwRetPage<HttpAngelSay>>(new HttpUIcallback(), new TypeToken<StwRetPage<HttpAngelSay>>() {
        }) {
            @Override
            public void onSuccess(StwRetPage<HttpAngelSay> data) {
                MenberCardPresent.this.setSuccessList(data.getData(), data.getData().getList(), isLoadMore());
                // A null or empty page still goes through setSuccessList above, but setHot is only
                // called with a non-empty list.
                if (data.getData().getList()==null||data.getData().getList().size()==0){
                    return;
                }
                getView().setHot(data.getData().getList());
            }

        };
        config.setBack(back);
        DoHttp(config);
    }

    public void getHeadPerson(String StoreId) {
        StwHttpConfig config = new StwHttpConfig("/c1/center/card_recommend")
                .put("store_id", StoreId)
                .setMethod(0);
        StwHttpCallBack<StwRetT<MerberCardInfo>> back = new StwHttpCallBack<StwRetT<MerberCardInfo>>(new HttpUIcallback(), new TypeToken<StwRetT<MerberCardInfo>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<MerberCardInfo> data) {
               // setToHead is called only when the response carries data; otherwise the head area
               // is left as it was.
               if (data.getData()!=null&&data.getData()!=null){
                   mView.setToHead(data.getData());
               }
            }
        };
        config.setBack(back);
        DoHttp(config);
    }

    public void getCenter(String storeId) {
        StwHttpConfig config = new StwHttpConfig("/c1/center/card_activity")
                .put("store_id", storeId)
                .setMethod(0);
        StwHttpCallBack<StwRetT<MerberCardCenterInfo>> back = new StwHttpCallBack<StwRetT<MerberCardCenterInfo>>(new HttpUIcallback(), new TypeToken<StwRetT<MerberCardCenterInfo>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<MerberCardCenterInfo> data) {
                // The same rule as in getHeadPerson applies here: setToCenter runs only for
                // non-null data.
                if (data.getData()!=null&&data.getData()!=null){
                    mView.setToCenter(data.getData());
                }
            }
        };
        config.setBack(back);
        DoHttp(config);
    }

    //删除心声分享
    public void removeShare(final HttpAngelSay vmAngelStore) {
        // Unlike the other requests, this one builds an absolute address from Pub.UrlAddress and
        // sends its fields as a map with the current customer id and token. A current customer
        // must therefore be set before calling.
        String url = Pub.UrlAddress + "/v1/affiliate/delshare";
        StwHttpConfig config = new StwHttpConfig(url);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("customer_id", Config.getCurrCustomer().getCustomer_id());
        map.put("token", Config.currToken);
        map.put("id", vmAngelStore.getId());
        config.setMap(map);
        config.setBack(new StwHttpCallBack(mView) {
            @Override
            public void onSuccess(String data) {
                // On success the view gets back the object that was passed in, not a value taken
                // from the response.
                mView.deleteSuccess(vmAngelStore);
            }
        });
        DoHttp(config);
    }

    //删除心声分享的评论
    public void delShareComment(String share_id) {
        String url = Pub.UrlAddress + "/v1/affiliate/delsharecomment";
        // The share_id argument is sent under the key id. Only success reaches the view, through
        // setDelShareCommentSuccess.
        StwHttpConfig config = new StwHttpConfig(url).put("id", share_id);
        DoEasyHttp(config, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String data) {
                mView.setDelShareCommentSuccess();
            }
        });
    }
}
