// A plain stand-in for the Tencent IM SDK (com.tencent.imsdk): no IM server can be had, so messages go to listeners in this process.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Login, conversations and message listeners. Login takes the given user id (there is no IM
 * server to check the signature with); callbacks and messages come on the main thread.
 */
public class TIMManager {

    /** the IM SDK's code for a call that needs a logged-in user */
    public static final int ERR_NOT_LOGGED_IN = 6014;

    private static final TIMManager INSTANCE = new TIMManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private TIMUserConfig userConfig;
    private TIMOfflinePushSettings offlinePushSettings;
    private String loginUser;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String identifier, String userSig, final TIMCallBack callBack) {
        loginUser = identifier;
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) callBack.onSuccess();
            }
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setUserConfig(TIMUserConfig config) {
        this.userConfig = config;
    }

    public TIMUserConfig getUserConfig() {
        return userConfig;
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
        this.offlinePushSettings = settings;
    }

    public TIMOfflinePushSettings getOfflinePushSettings() {
        return offlinePushSettings;
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    void deliver(List<TIMMessage> msgs) {
        List<TIMMessageListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (TIMMessageListener listener : copy) {
            if (listener.onNewMessages(msgs)) break;
        }
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
