/*
 * Refresh presenter typed for NullView. Both setSuccessList overrides only delegate to
 * StwRereshPresenter, so list handling stays exactly as in the parent.
 */
package com.raltevia.eshop.base.common;

import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.httpreturn.StwPage;

import java.util.List;

public class NullRefreshPresent extends StwRereshPresenter<NullView> {

    @Override
    public <M> void setSuccessList(List<M> list, boolean isLoadMore) {
        super.setSuccessList(list, isLoadMore);
    }

    @Override
    public <M> void setSuccessList(StwPage lastStwPage, List<M> list, boolean isLoadMore) {
        super.setSuccessList(lastStwPage, list, isLoadMore);
    }
}
