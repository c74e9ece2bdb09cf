package com.raltevia.eshop.vp.common.present;

import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.vp.common.Url;

/**
 * Shared presenter that reports a view of an item by id and type.
 */
public class PvPresent extends StwPresenter {


    private static PvPresent pvPresent;

    public static PvPresent newInstance(){
        if (pvPresent==null){
            pvPresent=new PvPresent();
        }
        return pvPresent;
    }

    /**
     * Fire-and-forget: no callback is set, and any exception while building or sending the request
     * is only printed.
     */
    public void sendPV(String id,String type){
        try {
            StwHttpConfig config=new StwHttpConfig(Url.PV_UPDATE);
            config.put("type",type);
            config.put("id",id);
            DoHttp(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
