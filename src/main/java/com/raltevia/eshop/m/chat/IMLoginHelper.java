/*
 * Turns chat messages into StwMessage rows and stores them through a singleton. insertExt builds a
 * row, choosing group or one-to-one columns by the IM conversation type, and passes it to insert.
 * insert writes asynchronously and posts a refresh event once the write completes.
 */
package com.raltevia.eshop.m.chat;

import com.google.gson.Gson;
import com.raltevia.eshop.R;
import com.raltevia.eshop.common.StwApp;
import com.raltevia.eshop.m.sql.bean.StwMessage;
import com.raltevia.library.db.client.DBClient;
import com.raltevia.library.db.client.DBWorkObservable;
import com.raltevia.library.db.client.DBWorkSubscriber;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.tencent.imsdk.TIMConversationType;

/**
 * 云通信收到的消息写入本地消息表（会话列表和未读数从这里读），写完通知刷新未读数
 */
public class IMLoginHelper {

    private static final IMLoginHelper instance = new IMLoginHelper();
    /**
     * Null until the first insert, then kept, so every later write reuses the same client.
     */
    private DBClient dbClient;

    private IMLoginHelper() {
    }

    public static IMLoginHelper getInstance() {
        return instance;
    }

    /**
     * 写入一条消息记录
     */
    public void insert(StwMessage message) {
        if (dbClient == null) {
            dbClient = DBClient.create();
        }
        // The write runs through DBWorkObservable. The event below is posted only from
        // onCompleted, so listeners re-read counts after the row exists.
        DBWorkObservable.create(StwApp.getInstance(), dbClient.insertAsyn(message))
                .subscribe(new DBWorkSubscriber<StwMessage>() {
                    @Override
                    public void onCompleted() {
                        EventWrapper.post(Event.create(R.id.event_refresh_msg_count));
                    }
                });
    }

    /**
     * 把一条聊天消息写入消息表：自己发的记为已读，收到的记为未读
     */
    public void insertExt(HttpExt ext) {
        if (ext == null || ext.getFrom() == null) {
            return;
        }
        StwMessage message = new StwMessage();
        message.setRead(ext.isMe() ? 1 : 0);
        message.setTime(ext.getCreated_at());
        message.setStore_id(ext.getStore_id());
        // The whole message is also stored as Gson JSON beside the extracted columns.
        message.setExt(new Gson().toJson(ext));
        if (HttpExt.getHxChatType(ext.getChat_type()) == TIMConversationType.Group) {
            // 群消息按群归在一起
            message.setGroup_id(ext.getHxGroupId());
            message.setGroup_id_user(ext.getHxGroupId());
            // 讨论群按商品列出和删除
            message.setProduct_id(ext.getProduct() == null ? null : ext.getProduct().getProduct_id());
            message.setCustomer_id(ext.getFrom().getUser_id());
            message.setHis_role(ext.getFrom().getUser_role());
            message.setMy_role(0);
        } else {
            // A one-to-one row needs a recipient. Without one, nothing is stored.
            if (ext.getTo() == null) {
                return;
            }
            message.setGroup_id(ext.getGroup_id());
            message.setCustomer_id(ext.getOtherId());
            message.setHis_role(ext.getOtherRole());
            message.setMy_role(ext.getMyRole());
            // For example, my role 1 gives t1 whatever the group id is, while my role 0 with group
            // id g5 gives g5.
            message.setGroup_id_user(ext.getMyRole() == 1 ? "t1" : ext.getGroup_id());
        }
        insert(message);
    }
}
