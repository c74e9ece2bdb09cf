/*
 * One process-wide holder of the IM account id and signature. Nothing here persists them, so both
 * start null in each process and keep whatever was last set.
 */
package com.raltevia.eshop.m.chat;

/**
 * 当前登录云通信的账号和签名
 */
public class UserInfo {

    private static final UserInfo instance = new UserInfo();

    private String id;
    private String userSig;

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        return instance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}
