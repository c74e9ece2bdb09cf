/*
 * Contract for a list screen driven by WxListQuickPresenter: setList overloads deliver a page of
 * data with flags for load more, forced refresh and page size, plus hooks for refresh state and
 * load-more outcomes.
 */
package com.raltevia.eshop.base.basequick.view;

import com.raltevia.eshop.base.StwMvpView;

import java.util.List;

public interface WxListQuickView<M> extends StwMvpView<M> {

	public abstract void setList(List list, boolean isLoadMore);
	public abstract void setList(List  list,int perPage, boolean isLoadMore,boolean isForceRefresh);
	public abstract void setList(List list,boolean isLoadMore,boolean isForceRefresh);
	public abstract void setCurrentPage(int currentPage);
	public abstract void onRefreshForce();
	public abstract void closeSwipeRefresh();
	public abstract  void loadMoreFalied();
	public abstract  void noMoreData();

	}
