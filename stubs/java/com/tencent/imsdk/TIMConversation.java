// A plain stand-in for the Tencent IM SDK (com.tencent.imsdk): no IM server can be had, so messages go to listeners in this process.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import java.util.Collections;
import java.util.List;

/**
 * A conversation with a user (C2C) or a group. As on the IM server, a message is pushed to its
 * receivers, never back to its sender: the logged-in user of this process gets, through the
 * message listeners, the messages another user sends to it or to a group (a test plays that other
 * user with {@link #sendMessageAs}), unless the user has set a group to NotReceive; they count as unread in the
 * receiving conversation.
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
        sendMessageAs(TIMManager.getInstance().getLoginUser(), msg, callBack);
    }

    /** sends as the given user: a message to the logged-in user (or a group) from another user arrives as a push */
    public void sendMessageAs(final String sender, final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        final TIMManager manager = TIMManager.getInstance();
        final String me = manager.getLoginUser();
        if (sender == null) {
            manager.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                }
            });
            return;
        }
        final boolean pushed = me != null && !me.equals(sender) && (type == TIMConversationType.Group
                ? TIMGroupManagerExt.getInstance().receiveOpt(peer, me) != TIMGroupReceiveMessageOpt.NotReceive : me.equals(peer));
        // the receiver's side of a C2C conversation has the sender as its peer
        final TIMConversation received = type == TIMConversationType.Group ? this : manager.getConversation(type, sender);
        msg.markSent(sender, pushed ? received : this);
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) callBack.onSuccess(msg);
                if (pushed) {
                    received.unreadCount++;
                    manager.deliver(Collections.singletonList(msg));
                }
            }
        });
    }

    /** messages another user sent while this user was away, handed on together as the IM server does: one call of the listeners */
    public void pushAs(String sender, final List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            msg.markSent(sender, this);
        }
        TIMManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                unreadCount += msgs.size();
                TIMManager.getInstance().deliver(msgs);
            }
        });
    }
}
