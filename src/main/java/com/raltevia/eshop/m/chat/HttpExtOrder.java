/*
 * Holds the order attached to a chat message and converts it to and from org.json objects.
 * toJsonObj and toExt use the same five keys, so a JSON object written by one is read back by the
 * other. isBeingSend is in neither, so it is never carried in JSON and keeps whatever value was
 * set on this instance.
 */
package com.raltevia.eshop.m.chat;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpExtOrder implements Serializable {
    private String order_id;
    private String order_no;
    private String price;
    private String date;
    private String image;
    private boolean isBeingSend;
    /**
     * Updates this instance in place and returns it, and a missing key keeps the current value.
     * All keys share one try block, so a JSONException on one key skips the keys after it while
     * the earlier ones stay set.
     */
    public HttpExtOrder toExt(JSONObject object){
        try {
            if (object.has("order_id")){
                setOrder_id(object.getString("order_id"));
            }
            if (object.has("order_no")){
                setOrder_no(object.getString("order_no"));
            }
            if (object.has("price")){
                setPrice(object.getString("price"));
            }
            if (object.has("date")){
                setDate(object.getString("date"));
            }
            if (object.has("image")){
                setImage(object.getString("image"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject toJsonObj(){
        // Null fields are left out, because Android's JSONObject.put removes the key for a null
        // value.
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
            object.put("order_no", order_no);
            object.put("price", price);
            object.put("date", date);
            object.put("image", image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public boolean isBeingSend() {
        return isBeingSend;
    }

    public void setBeingSend(boolean beingSend) {
        isBeingSend = beingSend;
    }
}
