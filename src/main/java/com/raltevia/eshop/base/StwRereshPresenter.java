/*
 * Adds paging to the base presenter. DoHttp remembers the last config marked isList and sets its
 * "page" parameter from config.nextPage(); loadMore sends a load-more clone of that config.
 * setSuccessList uses the returned StwPage to decide whether the last page is reached, and routes
 * the data to the view's set, append, empty or no-more calls.
 */
package com.raltevia.eshop.base;

import com.raltevia.eshop.m.http.httpreturn.StwPage;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.okhttp.request.RequestCall;

import java.util.List;

/**
 * Presenter基类
 * 用于刷新的易用性处理
 */

public abstract class StwRereshPresenter<V extends StwMvpView> extends StwPresenter<V> {

    public StwRereshPresenter(V view) {
        super(view);
    }

    public StwRereshPresenter() {

    }

    private int lastPage;
    protected boolean isLastPage;
    protected StwHttpConfig listHttpConfig;

    public void loadMore(){
        // Does nothing until a list request has been sent through DoHttp.
        if(listHttpConfig == null) return;
        // Works on a clone, so the isLoadMore flag is never set on the stored config and a later
        // refresh reuses it unchanged.
        StwHttpConfig stwHttpConfig = listHttpConfig.clone();
        stwHttpConfig.isLoadMore = true;
        if(stwHttpConfig.getBack() != null)
            stwHttpConfig.getBack().setIsloadMore(true);
        DoHttp(stwHttpConfig);
    }

    protected StwPage lastStwPage;

    protected String getCurrPage(boolean isLoadMore){
        // Resets to page 1 on refresh and adds one on load-more: for example, a refresh returns
        // "1" and two load-mores then return "2" and "3".
        if(isLoadMore){
            lastPage++;
        } else {
            lastPage = 1;
        }
        return lastPage+"";
    }

    @Override
    public RequestCall DoHttp(StwHttpConfig config) {
        if (config.isList) {
            // The config is stored before paging, so loadMore always repeats the most recent list
            // query.
            listHttpConfig = config;
        }
        config.put("page", config.nextPage());
        if (null != mView) {
            config.setStwMvpView(mView);
            if (config.getBack() != null && config.getBack().getHttpLifeView() == null) {
                config.getBack().setView(mView);
            }
        }
        // Keys the StwHttp instance to the view's context when there is one, and falls back to
        // this presenter otherwise.
        if (config.getStwMvpView() != null && config.getStwMvpView().getContext() != null) {
            return StwHttp.getInstance(config.getStwMvpView().getContext()).getResponse(config);
        }
        return StwHttp.getInstance(this).getResponse(config);
    }

    protected <M> void setSuccessList(List<M> data, boolean isLoadMore) {
        setSuccessList(null, data, isLoadMore);
    }

    protected <M> void setSuccessList(StwPage stwPage, List<M> data, boolean isLoadMore) {
        lastStwPage = stwPage;
        if(stwPage != null){
            // The last page is reached when the current page is at least the last page and that
            // count is nonzero, or when the flag says so: current 3 of 3 gives true, while a last
            // page of 0 leaves the decision to the flag.
            isLastPage = (stwPage.getCurrent_page() >= stwPage.getLast_page() && stwPage.getLast_page() != 0) || stwPage.getis_last_page();
        } else {
            // Without page data, isLastPage keeps its earlier value, and a placeholder page with
            // per_page 1 is stored instead.
            lastStwPage = new StwPage();
            lastStwPage.setPer_page(1);
        }

        if(isLastPage) {
            // On the last page, load-more appends and then reports no more data; a refresh sets a
            // non-empty list or reports an empty value.
            if (isLoadMore) {
                if(mView != null)
                mView.addList(data);
                if(mView != null)
                mView.NoticeNoMoreData();
            } else {
                if (Pub.IsListExists(data)) {
                    if(mView != null)
                    mView.setList(data);
                } else {
                    if(mView != null)
                    mView.NoticeEmptyValue(isLoadMore);
                }
            }
        } else {
            if (isLoadMore) {
                if(mView != null)
                mView.addList(data);
            } else {
                if(mView != null)
                mView.setList(data);
            }
        }
    }



}
