package com.raltevia.eshop.vp.common.present;

import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.VpPresenter;
import com.raltevia.eshop.m.http.order.HttpOrderCustomer;
import com.raltevia.eshop.vp.common.OrderCustomerView;
import com.raltevia.library.base.StwRetT;

/**
 * Loads and saves the order's customs name and identity, and reports each result to
 * OrderCustomerView.
 */
public class OrderCustomerPresent extends VpPresenter<OrderCustomerView>{
    public void getCustoms(){
        StwHttpConfig config=new StwHttpConfig("/v3/customer/get_customs");
        // The response wraps the record in a customs field. CustomerBean unwraps it before the
        // view receives it.
        config.setBack(new StwHttpCallBack<StwRetT<CustomerBean>>() {
            @Override
            public void onSuccess(StwRetT<CustomerBean> t) {
                getView().getCustmerBack(t.getData().getCustoms());
            }
        });
        DoHttp(config);
    }
    /**
     * Saves the name and identity, then passes the record from the server's reply to
     * setCustmerBack.
     */
    public void setCustoms(String name,String id){
        StwHttpConfig config=new StwHttpConfig("/v3/customer/save_customs");
        config.put("name", name);
        config.put("identity", id);
        config.setBack(new StwHttpCallBack<StwRetT<HttpOrderCustomer>>() {
            @Override
            public void onSuccess(StwRetT<HttpOrderCustomer> t) {
                getView().setCustmerBack(t.getData());
            }
        });
        DoHttp(config);
    }
    /**
     * Gson shape of the get_customs data.
     */
    class CustomerBean{
        HttpOrderCustomer customs;

        public HttpOrderCustomer getCustoms() {
            return customs;
        }

        public void setCustoms(HttpOrderCustomer customs) {
            this.customs = customs;
        }
    }
}
