package com.raltevia.eshop.base.view;

import com.raltevia.eshop.base.StwMvpView;

import java.util.List;

/**
 * View that shows a paged list, where isLoadMore tells whether the list is a follow-up page.
 */
public interface StwMvpLoadMoreView<M> extends StwMvpView<M> {
    public void setList(List<M> list, boolean isLoadMore);
}
