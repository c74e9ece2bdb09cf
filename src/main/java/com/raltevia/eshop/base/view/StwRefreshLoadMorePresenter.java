/*
 * Base presenter for list screens whose view supports load more. Its setSuccessList variant uses
 * the server page info to decide whether to replace the list, append to it or end it on a
 * StwMvpLoadMoreView.
 */
package com.raltevia.eshop.base.view;

import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.m.http.httpreturn.StwPage;
import com.raltevia.library.base.app.Pub;

import java.util.List;

public abstract class StwRefreshLoadMorePresenter<V extends StwMvpLoadMoreView> extends StwRereshPresenter<V> {

    /**
     * With isTitle false it defers to the inherited setSuccessList; otherwise it stores the page
     * and works out isLastPage itself.
     */
    protected  <M> void setSuccessList(StwPage stwPage, List<M> list, boolean isLoadMore, boolean isTitle) {

        if(!isTitle){
            setSuccessList( stwPage,  list, isLoadMore);
            return;
        }
        lastStwPage = stwPage;
        if (lastStwPage != null) {
            // The last page is reached when current_page reaches a nonzero last_page or the server
            // sets the flag. For example, current 3 of last 3 is last, while with last_page 0 only
            // the flag counts.
            isLastPage = (lastStwPage.getCurrent_page() >= lastStwPage.getLast_page() && lastStwPage.getLast_page() != 0) || lastStwPage.getis_last_page();
        } else {
            // A null page is replaced by an empty StwPage with per_page 1, and isLastPage keeps
            // its previous value.
            lastStwPage = new StwPage();
            lastStwPage.setPer_page(1);
        }

        // On the last page, a load more appends and then notices no more data; a fresh load sets
        // the list, or shows the empty notice when the list has nothing.
        if (isLastPage) {
            if (isLoadMore) {
                if (mView != null) {
                    ((StwMvpLoadMoreView) mView).addList(list);
                }
                if (mView != null) {
                    ((StwMvpLoadMoreView) mView).NoticeNoMoreData();
                }

            } else {
                if (Pub.IsListExists(list)) {
                    if (mView != null) {
                        ((StwMvpLoadMoreView) mView).setList(list, false);
                    }
                } else {
                    if (mView != null) {
                        ((StwMvpLoadMoreView) mView).NoticeEmptyValue(isLoadMore);
                    }
                }
            }
        } else if (isLoadMore) {
            if (mView != null)
                ((StwMvpLoadMoreView) mView).addList(list);
        } else {
            if (mView != null)
                ((StwMvpLoadMoreView) mView).setList(list, isLoadMore);
        }

    }

}
