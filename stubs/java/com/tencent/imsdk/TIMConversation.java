// A plain stand-in for the Tencent IM SDK (com.tencent.imsdk): no IM server can be had, so messages go to listeners in this process.
package com.tencent.imsdk;

import java.util.Collections;

/**
 * A conversation with a user (C2C) or a group. A message sent here is handed, as a push would
 * be, to the message listeners of this process; it counts as unread in this conversation.
 */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private long unreadCount;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** messages handed to the listeners in this conversation */
    public long getUnreadMessageNum() {
        return unreadCount;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        final TIMManager manager = TIMManager.getInstance();
        final String sender = manager.getLoginUser();
        if (sender == null) {
            manager.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                }
            });
            return;
        }
        msg.markSent(sender, this);
        manager.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(msg);
                unreadCount++;
                manager.deliver(Collections.singletonList(msg));
            }
        });
    }
}
