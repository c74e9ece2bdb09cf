/*
 * Builds request configurations for two endpoints, filling parameters from the method arguments
 * and attaching the caller's callback.
 */
package com.raltevia.eshop.m;

import android.text.TextUtils;

import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.m.request.ReqLocalAngle;

public class HttpCommonConfigFactory {


    /**
     * 好友加关注
     */
    public static StwHttpConfig addFriend(String id, StwHttpCallBack back) {
        return new StwHttpConfig("/v1/friend/add").put("friend_id", id).setBack(back);
    }


    public static StwHttpConfig localAngle(ReqLocalAngle reqLocalAngle, StwHttpCallBack back) {
        StwHttpConfig config = new StwHttpConfig("/v1/solr/getangel");
        config.setList(true);
        // Location is sent only when longitude is above 0. A longitude of 0 or below drops both
        // lng and lat, and lat itself is never checked.
        if (reqLocalAngle.getLng() > 0) {
            config.put("lng", reqLocalAngle.getLng() + "");
            config.put("lat", reqLocalAngle.getLat() + "");
        }
        if (!TextUtils.isEmpty(reqLocalAngle.getKeyword())) {
            config.put("keyword", reqLocalAngle.getKeyword());
        }
        if (!TextUtils.isEmpty(reqLocalAngle.getCcate())) {
            config.put("ccate", reqLocalAngle.getCcate());
        }
        if (!TextUtils.isEmpty(reqLocalAngle.getPcate())) {
            config.put("pcate", reqLocalAngle.getPcate());
        }
        // page is always sent, turned into text by string concatenation. The three text filters
        // above are skipped when they are null or empty.
        config.put("page", reqLocalAngle.getPage() + "");
        if (back != null) {
            config.setBack(back);
        }
        return config;
    }
}
