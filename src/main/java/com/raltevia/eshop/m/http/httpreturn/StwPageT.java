/*
 * Adds a generic item list to StwPage; the six-argument constructor passes the first five values
 * to the parent in the same order and keeps the list reference as given.
 */
package com.raltevia.eshop.m.http.httpreturn;

import java.util.List;

/**
 * 带数据列表的分页
 */
public class StwPageT<T> extends StwPage {

    private List<T> list;

    public StwPageT() {
    }

    public StwPageT(int current_page, int per_page, int total, int last_page, boolean is_last_page, List<T> list) {
        super(current_page, per_page, total, last_page, is_last_page);
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
