/*
 * Calls the customer address endpoints on behalf of its view. getAddress loads the address list
 * and hands it to the refresh base through setSuccessList. getAddressDetail fetches address detail
 * either for another view's callback or, without one, into this presenter's own list.
 * setDefaultAddress and deleteAddress post the customer id, the current token and the address id,
 * and on success they call deleteAddressSuccess, which the address screen answers by reloading.
 * Every request takes the customer id from the view's getReqCustomerId.
 */
package com.raltevia.eshop.vp.me.address;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.angel.HttpAddress;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.EasyStwHttpCallBack;

import java.util.HashMap;
import java.util.List;

public class AddressPresent extends StwRereshPresenter<AddressView> {

    public AddressPresent() {
    }

    public AddressPresent(AddressView mView) {
        super(mView);
    }

    /**
     * Gson target for the detail response: the base reply fields plus a data list of addresses.
     */
    class AddressJson extends StwRet {
        List<HttpAddress> data;

        public List<HttpAddress> getData() {
            return data;
        }

        public void setData(List<HttpAddress> data) {
            this.data = data;
        }
    }

    public void getDefaultAddress(StwMvpView view) {
        // Both getDefaultAddress overloads request the detail endpoint with an empty address_id.
        getAddressDetail(view, "", null);
    }

    public void getDefaultAddress(StwMvpView view, EasyStwHttpCallBack stwHttpCallBack) {
        getAddressDetail(view, "", stwHttpCallBack);
    }

    public void getDetailAddress(StwMvpView view, String addressId) {
        getAddressDetail(view, addressId, null);
    }

    public void getAddressDetail(StwMvpView mOtherView, String addressId, EasyStwHttpCallBack stwHttpCallBack) {
        String url = Pub.UrlAddress + "/v1/customer/addressdetail";
        StwHttpConfig config = new StwHttpConfig(url);
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_id", mView.getReqCustomerId());
        map.put("address_id", addressId);
        config.setMap(map);

        // A caller-supplied view gets the raw response through its own callback. Without one, the
        // reply is parsed here and passed to setSuccessList with false.
        if (null != mOtherView) {
            DoEasyHttp(mOtherView, config, stwHttpCallBack);
        } else if (null != mView) {
            DoEasyHttp(mView, config, new EasyStwHttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    AddressJson addressJson = new Gson().fromJson(result, AddressJson.class);
                    List<HttpAddress> addressList = addressJson.getData();
                    setSuccessList(addressList, false);
                }
            });
        } else {
            throw new NullPointerException("mOtherView 和 mView同时为null");
        }
    }


    public void getAddress(Context mContext, boolean is_append) {
        // Delegates with an empty store id, so no store filter is sent.
        getAddress("", is_append);
    }

    public void getAddress(String storeId, boolean is_append) {
        StwHttpCallBack<StwRetT<List<HttpAddress>>> back = new StwHttpCallBack<StwRetT<List<HttpAddress>>>(mView, new TypeToken<StwRetT<List<HttpAddress>>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<List<HttpAddress>> response) {
                // The list goes to the refresh base together with whether this request was a
                // load-more.
                setSuccessList(null, response.getData(), isLoadMore());
            }

        };

        // Unlike the other calls, this one passes a bare path without Pub.UrlAddress and marks the
        // config as a list request.
        StwHttpConfig config = new StwHttpConfig("/v1/customer/addresslist").put("customer_id", mView.getReqCustomerId()).setList(true).setBack(back);

        // store_id is sent only for a non-empty id. AddressActivity, for example, passes the
        // intent's store_id extra here.
        if (!Pub.IsStringEmpty(storeId)) {
            config.put("store_id", storeId);
        }

        DoHttp(config);
    }


    public void setDefaultAddress(String addressId) {
        String url = Pub.UrlAddress + "/v1/customer/setdefaultaddress";
        StwHttpConfig config = new StwHttpConfig(url);
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_id", mView.getReqCustomerId());
        map.put("token", Config.currToken);
        map.put("address_id", addressId);
        config.setMap(map);
        DoEasyHttp(config, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Success reuses deleteAddressSuccess, so the view refreshes the same way it does
                // after a delete.
                mView.deleteAddressSuccess();
            }
        });
    }

    public void deleteAddress(String addressId) {
        String url = Pub.UrlAddress + "/v1/customer/deladdress";
        StwHttpConfig config = new StwHttpConfig(url);
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_id", mView.getReqCustomerId());
        map.put("token", Config.currToken);
        map.put("address_id", addressId);
        config.setMap(map);
        DoEasyHttp(config, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                mView.deleteAddressSuccess();
            }
        });
    }

}
