/*
 * Presenter for the change-shipping screen. It builds the fragment with its order argument, sends
 * the change request, and converts a comma string of tracking numbers to a list and back.
 */
package com.raltevia.eshop.vp.neworder.modifyorderexp;

import android.os.Bundle;

import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.m.http.orders.ModifyOrderExpSave;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.app.Pub;

import java.util.ArrayList;
import java.util.List;

public class ModifyOrderExpPresent extends StwPresenter<ModifyOrderExpView>
{
    public ModifyOrderExpPresent( ModifyOrderExpView mView )
    {
        super(mView);

    }
    /**
     * Stores the order under "httpModifyOrderExp", the key that initView reads back.
     */
    public static ModifyOrderExpFragment newInstance(ModifyOrderExpSave modifyOrderExp){
        Bundle args = new Bundle();
        args.putSerializable("httpModifyOrderExp",modifyOrderExp);
        ModifyOrderExpFragment ModifyOrderExpFragment = new ModifyOrderExpFragment();
        ModifyOrderExpFragment.setArguments(args);
        return ModifyOrderExpFragment;
    }
    /**
     * Posts the order and store ids together with the new and old code and number. Only onSuccess
     * is overridden, and it calls modifyOrderExpSuccess.
     */
    public void modifyOrderExp(ModifyOrderExpSave modifyOrderExp){
        StwHttpConfig sh = new StwHttpConfig( "/v3/order/modify_order_exp" );
        sh.put("order_id",modifyOrderExp.getOrder_id());
        sh.put("store_id",modifyOrderExp.getStore_id());
        sh.put("exp_code",modifyOrderExp.getExp_code());
        sh.put("exp_no",modifyOrderExp.getExp_no());
        sh.put("old_exp_code",modifyOrderExp.getOld_exp_code());
        sh.put("old_exp_no",modifyOrderExp.getOld_exp_no());
        sh.setBack(new StwHttpCallBack<StwRet>(mView)
        {
            @Override public void onSuccess(String data) {
                mView.modifyOrderExpSuccess();
            }
        });
        DoHttp(sh);
    }

    /**
     * Full-width commas are turned into ASCII ones before splitting, and pieces failing
     * Pub.IsStringExists are dropped, so "a，b,c" gives [a, b, c]. Input that fails IsStringExists
     * gives an empty list.
     */
    public List<String> getExpNoList(String noStr){
        List<String> list = new ArrayList<String>();
        if(Pub.IsStringExists(noStr)){
            if(noStr.contains("，")){
                noStr = noStr.replace("，",",");
            }
            String[] strs = noStr.split(",") ;
            for (String s:strs){
                if(Pub.IsStringExists(s)){
                    list.add(s);
                }
            }
        }
        return list;
    }

    /**
     * Appends each value plus a comma, then cuts off the last character, so [a, b] builds "a,b,"
     * and returns "a,b". An empty list returns "".
     */
    public String getExpStr(List<String> list){

        if(!Pub.IsListExists(list)){
            return "";
        }
        String str = "";
        for (String s:list){
            str+= s+",";
        }
        return str.substring(0,str.length()-1);

    }
}
