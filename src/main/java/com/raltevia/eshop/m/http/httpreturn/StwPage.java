/*
 * Holds paging numbers as ints plus an is_last_page flag, filled either by the five-argument
 * constructor or by setters after the empty one, which leaves zeros and false.
 */
package com.raltevia.eshop.m.http.httpreturn;

/**
 * 分页信息：当前页、最后一页、总条数、每页条数、是否最后一页
 */
public class StwPage {

    private int current_page;
    private int last_page;
    private int total;
    private int per_page;
    /**
     * Stored on its own rather than derived from current_page and last_page, so the two can
     * disagree: new StwPage(3, 10, 25, 3, false) is accepted as given.
     */
    private boolean is_last_page;

    public StwPage() {
    }

    /**
     * Argument order differs from field order; swapping per_page and last_page still compiles
     * because both are int.
     */
    public StwPage(int current_page, int per_page, int total, int last_page, boolean is_last_page) {
        this.current_page = current_page;
        this.per_page = per_page;
        this.total = total;
        this.last_page = last_page;
        this.is_last_page = is_last_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public boolean getis_last_page() {
        return is_last_page;
    }

    public void setIs_last_page(boolean is_last_page) {
        this.is_last_page = is_last_page;
    }
}
