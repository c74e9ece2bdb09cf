/*
 * Forwards the Context to the TLSService singleton. A later call with a non-null context replaces
 * the stored one.
 */
package com.raltevia.eshop.m.chat;

import android.content.Context;

/**
 * 登录票据服务（TLS）的初始化
 */
public class TlsBusiness {

    private TlsBusiness() {
    }

    public static void init(Context context) {
        TLSService.getInstance().init(context);
    }
}
