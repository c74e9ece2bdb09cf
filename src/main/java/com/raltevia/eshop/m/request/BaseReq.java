/*
 * Gives list requests a page number that starts at 1, with only a getter here.
 */
package com.raltevia.eshop.m.request;

/**
 * 列表请求参数基类：页码从 1 开始
 */
public class BaseReq {

    protected int page = 1;

    public int getPage() {
        return page;
    }
}
