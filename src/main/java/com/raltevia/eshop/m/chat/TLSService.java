/*
 * Singleton that holds the application Context and reads the IM account and its signature back
 * from Config, returning null for missing or empty values.
 */
package com.raltevia.eshop.m.chat;

import android.content.Context;
import android.text.TextUtils;

import com.raltevia.eshop.common.Config;

/**
 * 登录票据：上一次登录成功的云通信账号和它的签名。
 * 账号和签名由登录接口下发，保存在 {@link Config} 里（签名存在本地），这里按账号取出。
 */
public class TLSService {

    private static final TLSService instance = new TLSService();
    private Context context;

    private TLSService() {
    }

    public static TLSService getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * @return 上一次登录成功的云通信账号，没有则为 null
     */
    public String getLastUserIdentifier() {
        if (!Config.isLogin()) {
            return null;
        }
        String id = Config.getCurrentImUser();
        return TextUtils.isEmpty(id) ? null : id;
    }

    /**
     * @return 该账号保存在本地的签名，没有则为 null
     */
    public String getUserSig(String identifier) {
        // A signature is returned only for the account currently stored. A null or different
        // identifier gets null, and so does any identifier when logged out, because
        // getLastUserIdentifier then returns null.
        if (identifier == null || !identifier.equals(getLastUserIdentifier())) {
            return null;
        }
        String sig = Config.getUser_sign();
        return TextUtils.isEmpty(sig) ? null : sig;
    }
}
