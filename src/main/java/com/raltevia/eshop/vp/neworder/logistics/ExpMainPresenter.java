/*
 * Creates the logistics fragment with the order id and role in its arguments and reads the order
 * id back when arguments are handled. It then requests that order's shipment list, which it hands
 * to the view only when the list is non-empty.
 */
package com.raltevia.eshop.vp.neworder.logistics;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.m.http.business.HttpExpData;
import com.raltevia.library.base.StwRetT;

import java.util.List;

public class ExpMainPresenter extends StwPresenter<ExpMainView> {
    String orderId;

    /**
     * The role is stored here but not read by this presenter. It reaches the child list presenters
     * through the cloned arguments.
     */
    public static ExpMainFragment newInstance(String orderId ,String role) {
        ExpMainFragment expMainFragment = new ExpMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_id",orderId);
        bundle.putString("role",role);
        expMainFragment.setArguments(bundle);
        return  expMainFragment;
    }

    @Override
    public void handleArguments(@NonNull Bundle bundle) {
        super.handleArguments(bundle);
        // This must have run before getExpInfo, or the request is sent without an order id.
        orderId  = bundle.getString("order_id");
    }

    public void getExpInfo(){
        DoHttp(new StwHttpConfig().setUrl("/w2/order/order_exp")
                .put("order_id",orderId)
                .setBack(new StwHttpCallBack<StwRetT<List<HttpExpData.HttpExpNewData>>>(){
                    @Override
                    public void onSuccess(StwRetT<List<HttpExpData.HttpExpNewData>> response) {
                        // A null or empty list makes no view call, so the pages already shown stay
                        // as they are.
                        if (response.getData()!=null && response.getData().size()>0){
                            getView().setExpInfo(response.getData());
                        }
                    }
                }).showLoadingVIew(true));
    }


}
