/*
 * Receives batches of new instant messages from the Tencent IM SDK and turns each one into an
 * app-level record that is saved locally. Group messages and single-chat messages are parsed into
 * an HttpExt, and both then go through the same steps: unread count, notification text and
 * storage. A single-chat message that HttpExt recognises as a "like" share is wrapped in a
 * StwMessage instead and skips those steps. Each message is handled inside its own try block, so
 * one that fails to parse does not stop the rest of the batch.
 */
package com.raltevia.eshop.m.chat;

import com.google.gson.Gson;
import com.raltevia.eshop.common.StwApp;
import com.raltevia.eshop.m.sql.bean.StwMessage;
import com.raltevia.eshop.vp.main.message.BeanZan;
import com.raltevia.library.base.app.LogStw;
import com.raltevia.library.common.AppVariables;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.util.List;

public class ChatGlobalMessageListener implements TIMMessageListener {

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        LogStw.e("chat", "有消息了:" + list.get(0).getSender());
        for (TIMMessage emMessage : list) {
            try {
                if (emMessage == null) {
                    continue;
                }
                HttpExt ext;
                if (emMessage.getConversation().getType() == TIMConversationType.Group) {
                    ext = new HttpExt().getGroupExtByEMMessage(emMessage);
                } else {// 点赞
                    if (new HttpExt().isShareZan(emMessage)) {
                        BeanZan extZan = new BeanZan().getExtByEMMessage(emMessage);

                        StwMessage s = new StwMessage();
                        s.setHis_role(0);
                        s.setMy_role(0);
                        s.setRead(0);
                        s.setTime(extZan.getData().getSend_time());
                        s.setGroup_id_user("t2");
                        Gson gson = new Gson();
                        s.setExt(gson.toJson(extZan));
                        //写入数据库
                        IMLoginHelper.getInstance().insert(s);
                        // Skips the unread count and notification, so a like is only stored and
                        // never notified.
                        continue;
                    }
                    ext = new HttpExt().getExtByEMMessage(emMessage);
                }
                TIMConversationExt conversationExt = new TIMConversationExt(emMessage.getConversation());
                long unreadCount = conversationExt.getUnreadMessageNum();
                // A message that yields no ext is dropped without being stored.
                if (ext != null) {
                    ext.setUnreadMsgCount((int) unreadCount);
                    String notifyContent;
                    // Only text messages ("T") show their own content. Pictures ("P"), voice ("S")
                    // and any other type get a fixed phrase.
                    if (ext.getMsg_type().equals("P")) {
                        notifyContent = "发来一张图片";
                    } else if (ext.getMsg_type().equals("S")) {
                        notifyContent = "发来一张语音";
                    } else if (ext.getMsg_type().equals("T")) {
                        notifyContent = ext.getMsg().getContent();
                    } else {
                        notifyContent = "发来一条消息";
                    }

                    // A system notification is shown only when the app has no foreground activity.
                    // The ext is stored either way.
                    if (!StwApp.getInstance().hasForegroundActivies()) {
                        NotificationUtil.showNotification(AppVariables.getInstance().getApplicationContext(), ext.getFrom().getUser_name() + "发来消息", notifyContent, true, ext);
                    }
                    IMLoginHelper.getInstance().insertExt(ext);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Returning false leaves the SDK free to pass the batch on to further listeners.
        return false;
    }
}
