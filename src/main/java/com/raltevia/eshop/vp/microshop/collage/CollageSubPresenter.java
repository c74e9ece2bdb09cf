/*
 * Loads and deletes group-buy entries for one status tab. handleArguments picks up the status key,
 * and doListHttp sends it with paging to the list endpoint and hands the returned counts and rows
 * to the view. deleteProduct posts an entry id to the delete endpoint and reports success back by
 * position.
 */
package com.raltevia.eshop.vp.microshop.collage;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttp;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.WxHttpCallBack;
import com.raltevia.eshop.base.basequick.view.WxListQuickPresenter;
import com.raltevia.eshop.base.basequick.view.WxListQuickView;
import com.raltevia.eshop.m.http.shopping.HttpCollageManager;
import com.raltevia.eshop.m.http.shopping.HttpShoppingGroupDetail;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;

import java.util.List;

public class CollageSubPresenter extends WxListQuickPresenter<CollageSubView> {
	/**
	 * Set from the "position" argument that CollageManagerFragment.newInstance writes.
	 */
	private String status;


	@Override
	public void handleArguments(@NonNull Bundle bundle) {
		super.handleArguments(bundle);
		status = bundle.getString("position");
	}

	@Override
	public void doListHttp(boolean isLoadMore, int currentPage, boolean isForceRefresh) {
		WxHttpCallBack<StwRetT<HttpCollageManager<HttpShoppingGroupDetail>>> callBack = new WxHttpCallBack<StwRetT<HttpCollageManager<HttpShoppingGroupDetail>>>((WxListQuickView) mView, new TypeToken<StwRetT<HttpCollageManager<HttpShoppingGroupDetail>>>() {
		}) {

			@Override
			public void onSuccess(StwRetT<HttpCollageManager<HttpShoppingGroupDetail>> bean) {
				if (getView() != null) {
					if (bean != null && bean.getData() != null) {
						getView().setCount(bean.getData().getCollage_started(), bean.getData().getCollage_success(), bean.getData().getCollage_wait_start());
					}
					getView().setList(bean != null && bean.getData() != null ? bean.getData().getList() : null, Pub.Page6, isLoadMore, isForceRefresh);
				}
			}
		};

		callBack.setNeedGsonErrorReturn(true);

		// Page size Pub.Page6 is given both here and in setList, so the request and the paging
		// check use the same size.
		doHttp(new StwHttpConfig("/w2/groupon_manage/groupon_list")
				.put("status", status)
				.setList(true, Pub.Page6)
				.setLoadMore(isLoadMore)
				.setCurrentPage(currentPage)
				.setWxListPage(true)
				.showLoadingVIew(true)
				.setBack(callBack));
	}

	/**
	 * Success is reported only when the response data list is non-empty; an empty or missing list
	 * leaves the view untouched.
	 */
	public void deleteProduct(String collage_id, final int position) {
		StwHttpConfig config = new StwHttpConfig("/w2/groupon_manage/delete_groupon");
		config.put("id", collage_id);
		config.setBack(new StwHttpCallBack<StwRetT<List<String>>>(mView) {
			@Override
			public void onSuccess(StwRetT<List<String>> bean) {
				super.onSuccess(bean);
				if (bean != null && bean.getData() != null && bean.getData() != null && bean.getData().size() > 0) {
					getView().deleteProductSuccess(position);
				}
			}
		});
		StwHttp.getInstance(this).getResponse(config);
	}
}
