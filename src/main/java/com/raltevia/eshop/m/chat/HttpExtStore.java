/*
 * Holds the store attached to a chat message, including the name that HttpExt.getOtherName shows
 * for service staff. Its four fields are mapped to and from org.json objects under the same keys
 * in both directions.
 */
package com.raltevia.eshop.m.chat;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpExtStore implements Serializable {
    private String store_id;
    private String store_name;
    private String store_type;
    private String store_logo;

    /**
     * A null field is left out of the object, because Android's JSONObject.put removes the key
     * when given null.
     */
    public JSONObject toJsonObj(){
        JSONObject object = new JSONObject();
        try {
            object.put("store_id", store_id);
            object.put("store_name", store_name);
            object.put("store_type", store_type);
            object.put("store_logo", store_logo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
    /**
     * Writes into this instance and returns it, and absent keys keep their current values. A
     * JSONException on one key skips the keys after it, while the earlier ones stay set.
     */
    public HttpExtStore toExt(JSONObject object){
        try {
            if (object.has("store_id")){
                setStore_id(object.getString("store_id"));
            }
            if (object.has("store_name")){
                setStore_name(object.getString("store_name"));
            }
            if (object.has("store_type")){
                setStore_type(object.getString("store_type"));
            }
            if (object.has("store_logo")){
                setStore_logo(object.getString("store_logo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }


    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    public String getStore_type() {
        return store_type;
    }
}
