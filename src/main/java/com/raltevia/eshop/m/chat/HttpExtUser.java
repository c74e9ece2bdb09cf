/*
 * Describes one side of a chat message, with an int role code, and converts it to and from
 * org.json objects. getMeUser builds the same shape from the logged-in customer held by Config.
 */
package com.raltevia.eshop.m.chat;

import com.raltevia.eshop.common.Config;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpExtUser implements Serializable {

    /**
     * These are the values of user_role. HttpExt.getOtherName handles SERVICER specially, and
     * HttpExt.getFromGroupRole returns 2, the ADMIN value.
     */
    public static final int USER = 0;     // 客户
    public static final int SERVICER = 1; // 客服
    public static final int ADMIN = 2; // 管理员
    private String user_id;
    private String user_name;
    private String user_photo;
    private String huanxin_id;
    private int user_role;

    /**
     * user_role is an int and is always written, so a user whose role was never set goes out as 0,
     * USER. Null strings are left out because Android's JSONObject.put removes the key for null.
     */
    public JSONObject toJsonObj(){
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", user_id);
            object.put("user_name", user_name);
            object.put("user_photo", user_photo);
            object.put("user_role", user_role);
            object.put("huanxin_id", huanxin_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
    /**
     * huanxin_id can come from two keys. im_user is read after huanxin_id, so when both keys exist
     * the im_user value wins. A JSONException, such as a non-numeric user_role, stops the keys
     * that follow it, while the earlier fields stay set.
     */
    public HttpExtUser toExt(JSONObject object){
        try {
            if (object.has("user_id")){
                setUser_id(object.getString("user_id"));
            }
            if (object.has("user_name")){
                setUser_name(object.getString("user_name"));
            }
            if (object.has("user_photo")){
                setUser_photo(object.getString("user_photo"));
            }
            if (object.has("user_role")){
                setUser_role(object.getInt("user_role"));
            }
            if (object.has("huanxin_id")){
                setHuanxin_id(object.getString("huanxin_id"));
            }
            if (object.has("im_user")){
                setHuanxin_id(object.getString("im_user"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getHuanxin_id() {
        return huanxin_id;
    }

    public void setHuanxin_id(String huanxin_id) {
        this.huanxin_id = huanxin_id;
    }

    public int getUser_role() {
        return user_role;
    }

    public void setUser_role(int user_role) {
        this.user_role = user_role;
    }
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    /**
     * 获得我方模型
     */
    public HttpExtUser getMeUser() {
        // Uses role 0, which is USER.
        return getMeUser(0);
    }

    /**
     * 获得我方模型
     */
    public HttpExtUser getMeUser(int user_role) {
        // Returns a new object built from the current customer's im user, id, nickname and head
        // image; this instance is not read.
        HttpExtUser fromUser = new HttpExtUser();
        fromUser.setHuanxin_id(Config.getCurrCustomer().getIm_user());
        fromUser.setUser_id(Config.getCurrCustomer().getCustomer_id());
        fromUser.setUser_name(Config.getCurrCustomer().getNickname());
        fromUser.setUser_photo(Config.getCurrCustomer().getHead_img());
        fromUser.setUser_role(user_role);
        return fromUser;
    }
}
