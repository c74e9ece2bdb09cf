/*
 * Models the extension payload of one chat message in the Tencent IM SDK. getExtByEMMessage reads
 * the first element of a TIMMessage as JSON, and Gson fills a new HttpExt whose field names are
 * the JSON keys. The viewer-relative helpers (getOther*, getMyRole, getOtherName) all branch on
 * isMe, which compares the sender's id with the logged-in customer from Config, so they switch
 * between the from and to users. getStringByExt reduces the payload to a short text, and
 * createHttpExtRoom builds a room with the two sides swapped.
 */
package com.raltevia.eshop.m.chat;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.raltevia.eshop.common.Config;
import com.raltevia.library.base.app.Pub;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpExt implements Serializable {
    /**
     * These codes are the values of msg_type; TYPE_VIDEO has no case in getStringByExt and falls
     * to its default label.
     */
    public static final String TYPE_TEXT = "T";
    public static final String TYPE_SOUND = "S";
    public static final String TYPE_PIC = "P";
    public static final String TYPE_VIDEO = "V";
    public static final String TYPE_OTHER = "N";
    public static final String CHAT_TYPE_GROUP = "2";
    public static final String CHAT_TYPE_SINGLE = "1";
    /**
     * These codes are the values of type, which getStringByExt reads only when msg_type is
     * TYPE_OTHER.
     */
    public static final int GOODMESSAGE = 1;
    public static final int ORDERMESSAGE = 2;
    public static final int NORMALMESSAGE = 0;

    /**
     * This flag is separate from the platform string: setPlatform(boolean) writes this one and
     * setPlatform(String) writes the other.
     */
    private boolean isPlatform = false;
    /**
     * Gson builds the object through the no-argument constructor, so these defaults remain when
     * the JSON lacks the key; an absent msg_type stays TYPE_TEXT.
     */
    private int type = NORMALMESSAGE;
    private String msg_type = TYPE_TEXT;
    private String group_id;
    private String chat_id;
    private String created_at;
    private HttpExtUser from;
    private HttpExtUser to;
    private HttpExtMessage msg;
    private HttpExtStore store;
    private HttpExtProduct product;
    private HttpExtOrder order;
    private HttpExtGroup to_group;
    private String time;
    private String platform;
    /**
     * toString prints this value, but isMe works out its answer from the sender instead of reading
     * it.
     */
    private boolean me;
    private String chat_type;
    private int typecode;
    private String ver;

    private int unreadMsgCount; // 未读消息数量
    private int isSendOk = 0; // 消息是否发送成功 1 发送中，2 发送失败 0 发送成功
    /**
     * TextUtils.equals accepts null, so a missing chat_type selects C2C.
     */
    public static TIMConversationType getHxChatType(String chat_type){
        if(TextUtils.equals(CHAT_TYPE_GROUP,chat_type)){
            return TIMConversationType.Group;
        }else{
            return TIMConversationType.C2C;
        }
    }
    /**
     * Gives the same result as getTo_groupID.
     */
    public String getHxGroupId(){
        if (this.to_group!=null)
        return this.to_group.getGroup_id();
        else return "";
    }
    public HttpExtGroup getTo_group() {
        return to_group;
    }
    public String getTo_groupID(){
        if (to_group==null){
            return "";
        }else return to_group.getGroup_id();
    }
    public void setTo_group(HttpExtGroup to_group) {
        this.to_group = to_group;
    }
    public String getChat_type() {
        return chat_type;
    }

    public void setChat_type(String chat_type) {
        this.chat_type = chat_type;
    }

    public int getTypecode() {
        return typecode;
    }

    public void setTypecode(int typecode) {
        this.typecode = typecode;
    }

    /**
     * This is true only when the sender has a user id equal to the current customer's id.
     */
    public boolean isMe() {
        return getFrom()!=null && getFrom().getUser_id()!=null
                && Config.getCurrCustomer().getCustomer_id().equals(getFrom().getUser_id());
    }
    /**
     * Returns 2, the same number as HttpExtUser.ADMIN, when the sender's id occurs as a substring
     * of the administrators string. For example, administrators "u1,u7" with sender "u7" gives 2.
     * A missing sender, group or string gives 0.
     */
    public int getFromGroupRole(){
        if (getFrom()!=null && getTo_group()!=null){
            String from=getFrom().getUser_id();
            String administators=getTo_group().getGroup_administrators();
            if (!TextUtils.isEmpty(administators) && !TextUtils.isEmpty(from) && administators.contains(from)){
                return 2;//是管理员
            }else return 0;//不是管理员


        }else return 0;
    }
    public void setMe(boolean me) {
        this.me = me;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the receiver's id when the current user sent the message, otherwise the sender's id;
     * getOtherId computes the same value.
     */
    public String getOther(){
        if(isMe()){
            return getTo().getUser_id();
        }else{
            return getFrom().getUser_id();
        }
    }
    public HttpExtUser getOtherUser(){
        if(isMe()){
            return getTo();
        }else{
            return getFrom();
        }
    }

    /**
     * 显示为这个名字，消息列表要显示这个名字
     */
    public String getOtherName() {
        // A peer with role SERVICER is listed under the attached store's name when a store exists.
        // For example, a servicer's reply carrying store X lists as X.
        if(isMe()){
            if(getTo().getUser_role() == HttpExtUser.SERVICER && getStore()!=null){
                return getStore().getStore_name();
            }else{
                return getTo().getUser_name();
            }
        }else {
            if(getFrom().getUser_role() == HttpExtUser.SERVICER && getStore()!=null){
                return getStore().getStore_name();
            }else{
                return getFrom().getUser_name();
            }
        }
    }
    public int getOtherRole(){
        if(isMe()){
            return getTo().getUser_role();
        }else{
            return  getFrom().getUser_role();
        }
    }
    /**
     * Mirrors getOtherRole: it returns the role of whichever side is the current user.
     */
    public int getMyRole(){
        if(isMe()){
            return getFrom().getUser_role();
        }else{
            return  getTo().getUser_role();
        }
    }

    /**
     * For an outgoing message, a target group's photo takes priority over the receiver's photo,
     * and with neither the result is empty. An incoming message uses the sender's photo.
     */
    public String getOtherImage() {
        if(isMe()){
            if(getTo_group()!=null) {
                return getTo_group().getGroup_photo();
            }else {
                if(getTo()!=null)
                    return getTo().getUser_photo();
                else return "";
            }
        }else{
            return getFrom().getUser_photo();
        }
    }
    public String getOtherId() {
        if(isMe()){
            return getTo().getUser_id();
        }else{
            return getFrom().getUser_id();
        }
    }

    /**
     * Pictures and voice get fixed labels. TYPE_OTHER shows the order number or product name, or a
     * link label when that object is null. An unlisted msg_type gets the generic label. A
     * TYPE_OTHER message with NORMALMESSAGE returns the empty string.
     */
    public String getStringByExt() {
        String msg = "";
        switch (getMsg_type()) {
            case TYPE_TEXT:
                msg = getMsg().getContent();
                break;
            case TYPE_PIC:
                msg = "[图片]";
                break;
            case TYPE_SOUND:
                msg = "[语音]";
                break;
            case TYPE_OTHER:
                switch (getType()) {
                    case ORDERMESSAGE:
                        msg = getOrder() != null ? String.format("[订单号-%s]", getOrder().getOrder_no()) : "[订单链接]";
                        break;
                    case GOODMESSAGE:
                        msg = getProduct() != null ? String.format("[商品名称-%s]", getProduct().getName()) : "[商品链接]";
                        break;
                }
                break;
            default:
                msg = "[消息]";
                break;
        }
        return msg;
    }

    /**
     * Sides are swapped, so a message from A to B yields a room from B to A. Null ids or users
     * leave the room's own values unchanged.
     */
    public HttpExtRoom createHttpExtRoom(){
        HttpExtRoom room=new HttpExtRoom();
        if (this.getChat_id()!=null)
            room.setChat_id(this.getChat_id());
        if(this.getGroup_id()!=null)
            room.setGroup_id(this.getGroup_id());
        if(this.getFrom()!=null){
            room.setTo(this.getFrom().getHuanxin_id());
            room.setTo_id(this.getFrom().getUser_id());
        }
        if (this.getTo()!=null){
            room.setFrom(this.getTo().getHuanxin_id());
            room.setFrom_id(this.getTo().getUser_id());
        }
        return room;
    }
    /**
     * Parses the message like getExtByEMMessage and then sets chat type "2", the CHAT_TYPE_GROUP
     * value, so getHxChatType maps it to Group. A null result stays null.
     */
    public HttpExt getGroupExtByEMMessage(TIMMessage emMessage) {
        HttpExt ext = getExtByEMMessage(emMessage);
        if(ext != null){
            ext.setChat_type("2");
        }
        return ext;
    }

    /*
    分享点赞和分享点
     */
    public boolean isShareZan(TIMMessage emMessage) {
        // Returns true only when the first element is a custom element whose bytes, decoded with
        // the platform default charset, contain the text share_customer_id. Text elements and
        // empty messages give false.
        if(emMessage.getElementCount()==0)return false;
        TIMElem elem=emMessage.getElement(0);
        if (elem instanceof TIMCustomElem){
            TIMCustomElem customElem=(TIMCustomElem)elem;
            String data=new String(customElem.getData());
            if(data.contains("share_customer_id")){
                return true;
            }
        }

        return false;
    }
    /**
     * Custom elements are decoded from bytes with the default charset and text elements are used
     * as they are; both then go through getImData. Any other element kind, or an empty message,
     * gives null. No field of this instance is read, so any HttpExt can act as the parser.
     */
    public HttpExt getExtByEMMessage(TIMMessage emMessage) {
        if(emMessage.getElementCount()==0)return null;
        TIMElem elem=emMessage.getElement(0);
        if (elem instanceof TIMCustomElem){
            TIMCustomElem customElem=(TIMCustomElem)elem;
            return getImData(new String(customElem.getData()));
        }else if (elem instanceof TIMTextElem){
            TIMTextElem textElem=(TIMTextElem)elem;
            return getImData(textElem.getText());

        }
        return null;
    }
    private HttpExt getImData(String imMessage){
        // Returns null both for input that Pub.IsStringEmpty rejects and for JSON that Gson cannot
        // parse; the second case also logs the raw text.
        if(Pub.IsStringEmpty(imMessage)){
            return null;
        }
        try {
            return new Gson().fromJson(imMessage,HttpExt.class);
        } catch (Exception e) {
            Log.e("发的啥，失败了",imMessage);
            e.printStackTrace();
            return null;
        }
    }
    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public HttpExtStore getStore() {
        return store;
    }

    public void setStore(HttpExtStore store) {
        this.store = store;
    }

    public HttpExtProduct getProduct() {
        return product;
    }

    public void setProduct(HttpExtProduct product) {
        this.product = product;
    }

    public HttpExtOrder getOrder() {
        return order;
    }

    public void setOrder(HttpExtOrder order) {
        this.order = order;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public HttpExtUser getFrom() {
        return from;
    }

    public void setFrom(HttpExtUser from) {
        this.from = from;
    }

    public HttpExtUser getTo() {
        return to;
    }

    public void setTo(HttpExtUser to) {
        this.to = to;
    }

    public HttpExtMessage getMsg() {
        return msg;
    }

    public void setMsg(HttpExtMessage msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    /**
     * Maps the stored code to the enum: 1 is SENDING, 2 is SEND_FAIL, and 0 or any other value is
     * SEND_OK.
     */
    public SendSign isSendOk() {
        switch (isSendOk) {
            case 1:
                return SendSign.SENDING;
            case 2:
                return SendSign.SEND_FAIL;
            default:
                return SendSign.SEND_OK;
        }
    }

    /**
     * Both SEND_FAIL and a null argument reach the last branch and store 2.
     */
    public void setSendOk(SendSign sendOk) {
        if (sendOk == SendSign.SEND_OK) {
            isSendOk = 0;
        } else if (sendOk == SendSign.SENDING) {
            isSendOk = 1;
        } else {
            isSendOk = 2;
        }
    }

    public enum SendSign {
        SEND_OK, SENDING, SEND_FAIL
    }

    public void setPlatform(boolean platform) {
        isPlatform = platform;
    }

    public boolean isPlatform() {
        return isPlatform;
    }

    public String getStore_id() {
        if (getStore()==null)return "";
        return getStore().getStore_id();
    }

    @Override
    public String toString() {
        return "HttpExt{" +
                "isPlatform=" + isPlatform +
                ", type=" + type +
                ", msg_type='" + msg_type + '\'' +
                ", group_id='" + group_id + '\'' +
                ", chat_id='" + chat_id + '\'' +
                ", created_at='" + created_at + '\'' +
                ", from=" + from +
                ", to=" + to +
                ", msg=" + msg +
                ", store=" + store +
                ", product=" + product +
                ", order=" + order +
                ", time='" + time + '\'' +
                ", me=" + me +
                ", typecode=" + typecode +
                ", ver='" + ver + '\'' +
                ", unreadMsgCount=" + unreadMsgCount +
                ", isSendOk=" + isSendOk +
                '}';
    }

    /**
     * 群组信息
     */
    public static class HttpExtGroup implements Serializable {
        private String group_id;
        private String group_name;
        private String group_photo;

        /**
         * getFromGroupRole searches this single string by substring.
         */
        public String getGroup_administrators() {
            return group_administrators;
        }

        public void setGroup_administrators(String group_administrators) {
            this.group_administrators = group_administrators;
        }

        private String group_administrators;

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getGroup_photo() {
            return group_photo;
        }

        public void setGroup_photo(String group_photo) {
            this.group_photo = group_photo;
        }

        /**
         * Android's JSONObject.put removes the key when given null, so unset fields are absent
         * from the result.
         */
        public JSONObject toJsonObj(){
            JSONObject object = new JSONObject();
            try {
                object.put("group_id", group_id);
                object.put("group_name", group_name);
                object.put("group_photo", group_photo);
                object.put("group_administrators",group_administrators);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object;
        }
        /**
         * Fills this instance in place and returns it, and absent keys keep their current values.
         * All keys share one try block, so a JSONException stops the remaining keys while the
         * earlier ones stay set.
         */
        public HttpExtGroup toExt(JSONObject object){
            try {
                if (object.has("group_id")){
                    setGroup_id(object.getString("group_id"));
                }
                if (object.has("group_name")){
                    setGroup_name(object.getString("group_name"));
                }
                if (object.has("group_photo")){
                    setGroup_photo(object.getString("group_photo"));
                }
                if (object.has("group_administrators")){
                    setGroup_administrators(object.getString("group_administrators"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }
    }
}
