// A plain stand-in for Umeng push (com.umeng.message): there is no push service here, so no message arrives.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Push registration: enable() hands the device token to the callback (on the main thread).
 * The handlers are kept; with no push service, nothing calls them but a test that stands in for a click
 * (getNotificationClickHandler().handleMessage, as the push service calls it).
 */
public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private int displayNotificationNumber;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public void enable(final IUmengRegisterCallback callback) {
        final String token = UmengRegistrar.getRegistrationId(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onRegistered(token);
            }
        });
    }

    public void setDisplayNotificationNumber(int number) {
        this.displayNotificationNumber = number;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }
}
