/*
 * Holds one row of the message list: a type marking a single conversation or a category entry, the
 * message shown on the row and its unread count.
 */
package com.raltevia.eshop.vp.main.message;

import com.raltevia.eshop.m.chat.HttpExt;

/**
 * 消息列表的一行：一个会话，或一个消息分类的入口（取该分类最新的一条消息显示）
 */
public class VMessge {
    /** 与某人/某店铺的会话 */
    public static final int TYPE_CHAT = 0;
    /** 商家消息入口 */
    public static final int TYPE_BUSINESS = 1;
    /** 商品讨论群入口 */
    public static final int TYPE_GROUP = 3;

    /**
     * All three fields are set once in the constructor and have no setters.
     */
    private int type;
    /** 最新一条消息 */
    private HttpExt ext;
    /** 未读数 */
    private int count;

    public VMessge(int type, HttpExt ext, int count) {
        this.type = type;
        this.ext = ext;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public HttpExt getExt() {
        return ext;
    }

    public int getCount() {
        return count;
    }
}
