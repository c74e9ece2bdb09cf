package com.raltevia.eshop.m.http.httpreturn;

/**
 * 列表接口返回的 data：分页信息和 list
 */
public class Data<M> extends StwPageT<M> {
}
