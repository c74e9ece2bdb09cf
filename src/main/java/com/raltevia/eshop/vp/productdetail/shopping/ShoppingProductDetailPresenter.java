/*
 * Sends the three requests behind the shopping product detail screen and passes each parsed result
 * to the view: the product detail, the agent group detail for an activity, and the rolling group
 * list. Each call goes through DoHttp with a StwHttpCallBack, which parses a StwRetT wrapper using
 * the given TypeToken.
 */
package com.raltevia.eshop.vp.productdetail.shopping;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.tools.LocationHelper;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.m.http.shopping.HttpAgentGrouponDetail;
import com.raltevia.eshop.vp.common.Url;
import com.raltevia.library.base.StwRetT;

import java.util.List;

public class ShoppingProductDetailPresenter extends StwRereshPresenter<ShoppingProductDetailView> {


	public void getShoppingProductDetail(String productId,String activityId) {

		// Along with the ids, sends the current customer's id as agent_id and the latitude and
		// longitude strings from LocationHelper. A loading view is shown while the request runs.
		DoHttp(new StwHttpConfig(Url.PRO_DETAIL)
				.put("product_id", productId)
				.put("agent_id", Config.getCurrCustomer().getWeidian_customer_id())
				.put("lat", LocationHelper.getInstance().getLatString())
				.put("long", LocationHelper.getInstance().getLongString())
				.put("activity_id", activityId)
				.showLoadingVIew(true)
				.setBack(new StwHttpCallBack<StwRetT<HttpProductDetails>>(mView, new TypeToken<StwRetT<HttpProductDetails>>(){}) {
					@Override
					public void onSuccess(StwRetT<HttpProductDetails> retT) {
						super.onSuccess(retT);
						// setShoppingProductDetails ignores a null payload, so missing data leaves
						// the screen unchanged.
						getView().setShoppingProductDetails(retT.getData());
					}
				}));
	}
	public void getAgentGroupDetail(String activityId) {
		// The view calls this only when the product carries a non-empty activity id.
		DoHttp(new StwHttpConfig("/w2/product/agent_groupon_detail")
				.put("activity_id", activityId)
				.setBack(new StwHttpCallBack<StwRetT<List<HttpAgentGrouponDetail>>>(mView, new TypeToken<StwRetT<List<HttpAgentGrouponDetail>>>(){}) {
					@Override
					public void onSuccess(StwRetT<List<HttpAgentGrouponDetail>> retT) {
						super.onSuccess(retT);
						getView().setAgentGrouponDetail(retT.getData());
					}
				}));
	}

	public void getGroupRollList() {
		DoHttp(new StwHttpConfig("/w2/product/agent_groupon_roll")
				.setBack(new StwHttpCallBack<StwRetT<List<HttpAgentGrouponDetail>>>(mView, new TypeToken<StwRetT<List<HttpAgentGrouponDetail>>>(){}) {
					@Override
					public void onSuccess(StwRetT<List<HttpAgentGrouponDetail>> retT) {
						super.onSuccess(retT);
						getView().setGroupRollList(retT.getData());
					}
				}));
	}

}
