/*
 * Sends the API request a web page asks for after a share, routing it through the presenter's
 * DoHttp.
 */
package com.raltevia.eshop.vp.x5;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;

import java.util.Map;
import java.util.Set;

public class BaseX5WebViewPresenter extends StwPresenter<BaseX5WebViewView> {

    public BaseX5WebViewPresenter(BaseX5WebViewView view) {
        super(view);
    }


    /**
     * An empty api sends nothing, and a missing leading slash is added, so "coupon/get" becomes
     * "/coupon/get". Each params entry is copied into the request; null params sends none.
     */
    public void loadCommon(String api, Map<String, String> params,String meothod) {
        if(Pub.isStringEmpty(api))return;
        if(!api.startsWith("/"))
        api="/"+api;
        StwHttpConfig http=new StwHttpConfig(api);
        if(params!=null)
        {
            Set<Map.Entry<String,String>> paramsSet=params.entrySet();
            for(Map.Entry<String,String> entry:paramsSet){
                http.put(entry.getKey(),entry.getValue());
            }
        }
        // 0: GET, 1: POST
        int method=0;
        // method becomes 1 only when meothod equals "post" ignoring case; null, empty, "GET" or
        // "put" all give 0.
        if (!Pub.isStringEmpty(meothod) && !("get".equals(meothod.toLowerCase()))&&"post".equals(meothod.toLowerCase()))
            method=1;
        http.setMethod(method);
        http.setBack(new StwHttpCallBack<StwRetT>(mView,new TypeToken<StwRetT>(){}) {
            @Override
            public void onSuccess(StwRetT t) {

            }
        });
        DoHttp(http);

    }




}
