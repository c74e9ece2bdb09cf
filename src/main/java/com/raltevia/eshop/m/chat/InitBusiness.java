/*
 * Keeps the application Context from the first start call that passes a non-null context and
 * ignores later calls. isStarted reports whether one was stored.
 */
package com.raltevia.eshop.m.chat;

import android.content.Context;

/**
 * 腾讯云通信的初始化：记下应用的 Context，只做一次
 */
public class InitBusiness {

    private static Context appContext;

    private InitBusiness() {
    }

    public static void start(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return appContext;
    }

    public static boolean isStarted() {
        return appContext != null;
    }
}
