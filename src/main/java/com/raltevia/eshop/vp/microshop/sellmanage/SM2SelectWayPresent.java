/*
 * Presenter behind both steps of choosing how to fulfil sell-manage orders: it loads the pending
 * orders for a product, moves to the confirmation page, and places the final order.
 * getPendingDetail fills the selection view, and orderMakeSure turns the chosen orders into
 * SM2SelectWayData and pushes SM2SelectWayMakeSureFragment. makeOrder sends the confirmed order,
 * broadcasts a sell-manage event and pops two fragments. getAddress and getDetailProduct feed the
 * view's address and product callbacks.
 */
package com.raltevia.eshop.vp.microshop.sellmanage;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.tools.LocationHelper;
import com.raltevia.eshop.m.http.angel.HttpAddress;
import com.raltevia.eshop.m.http.microshop.EventSellManage;
import com.raltevia.eshop.m.http.microshop.HttpSMSubItem;
import com.raltevia.eshop.m.http.microshop.HttpSellManageOrder;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.app.ToastTool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.raltevia.eshop.vp.common.Url;

public class SM2SelectWayPresent extends StwRereshPresenter<SM2SelectWayView> {

    /**
     * Product details checked by getDetailProduct; when set, the view gets them without a request.
     */
    HttpProductDetails productDetail = null;

    public SM2SelectWayPresent(SM2SelectWayView mainView) {
        super(mainView);
    }

    /**
     * Requests the pending orders for one product and spec combination. On success the header is
     * set before the list, and the list is passed as a load-more or not according to the base
     * presenter's isLoadMore.
     */
    public void getPendingDetail(String product_id, String spec_option_ids) {
        StwHttpConfig config = new StwHttpConfig("/w2/sale_manage/pending_detail");
        config.put("product_id", product_id).put("spec_option_ids", spec_option_ids);
        config.setBack(new StwHttpCallBack<StwRetT<SM2SelectWayData>>(mView, new TypeToken<StwRetT<SM2SelectWayData>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<SM2SelectWayData> ret) {
                super.onSuccess(ret);
                getView().setProjuctView(ret.getData());
                setSuccessList(ret.getData().getOrder_list(), isLoadMore());
            }
        });
        DoHttp(config);
    }

    /**
     * Builds the selection fragment with product_id and spec_option_ids in its arguments.
     */
    public static SM2SelectWayFragment newInstance(String product_id, String spec_option_ids) {
        Bundle args = new Bundle();
        args.putString("product_id", product_id);
        args.putString("spec_option_ids", spec_option_ids);
        SM2SelectWayFragment fragment = new SM2SelectWayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the confirmation page. The argument keys "type" and "model" are the ones
     * SM2SelectWayMakeSureFragment.initView reads, and model must be Serializable to go in the
     * Bundle.
     */
    public static SM2SelectWayMakeSureFragment newInstance(String type, SM2SelectWayData model) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putSerializable("model", model);
        SM2SelectWayMakeSureFragment fragment = new SM2SelectWayMakeSureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the order list already held in mData as a fresh first page, with no request.
     */
    public void showMakeSurePage(SM2SelectWayData mData) {
        setSuccessList(mData.getOrder_list(), false);
    }

    public void getAddress() {
        StwHttpConfig config = new StwHttpConfig("/v1/customer/addresslist");
        // Sent as a list request for the current customer; the result goes straight to
        // setDefaultView, which picks the address.
        config.put("customer_id", Config.getCurrCustomer().getCustomer_id()).setList(true);
        config.setBack(new StwHttpCallBack<StwRetT<List<HttpAddress>>>(mView, new TypeToken<StwRetT<List<HttpAddress>>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<List<HttpAddress>> ret) {
                getView().setDefaultView(ret.getData());
            }
        });
        DoHttp(config);
    }

    public void orderMakeSure(String product_id, String spec_option_ids,
                              List<String> order_ids, final String order_type) {
        StwHttpConfig config = new StwHttpConfig("/w2/sale_manage/make_sure");
        config.put("product_id", product_id).put("spec_option_ids", spec_option_ids)
                .put("order_ids", order_ids).put("order_type", order_type);
        config.setBack(new StwHttpCallBack<StwRetT<SM2SelectWayData>>(mView, new TypeToken<StwRetT<SM2SelectWayData>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<SM2SelectWayData> ret) {
                if ("0".equals(ret.getStatus())) {
                    addFragment(newInstance("1".equals(order_type) ? "2" : "3", ret.getData()));
                }
            }
        });
        DoHttp(config);
    }

    /**
     * Maps the page type back to the server's order type: "2" becomes "1" and anything else "2",
     * undoing orderMakeSure's mapping. The address id is whatever the fragment passes, which is
     * "0" for type "2".
     */
    public void makeOrder(final String product_id, String store_id, String address_id, List<String> order_ids, final String order_type) {
        String orderType = "2".equals(order_type) ? "1" : "2";
        StwHttpConfig config = new StwHttpConfig("/w2/sale_manage/make_order");
        config.put("product_id", product_id).put("store_id", store_id)
                .put("address_id", address_id).put("order_ids", order_ids).put("order_type", orderType);
        config.setBack(new StwHttpCallBack<StwRet>(mView, new TypeToken<StwRet>() {
        }) {
            @Override
            public void onSuccess(StwRet ret) {
                // On a "0" status, listeners for event_sell_manager_page receive one
                // EventSellManage carrying the page type as given rather than the mapped
                // orderType. The top two fragments are then removed.
                if ("0".equals(ret.getStatus())) {
                    EventSellManage salesModel = new EventSellManage();
                    List<EventSellManage> eventSellManageList = new ArrayList<>();
                    eventSellManageList.add(new EventSellManage(order_type, null));
                    salesModel.setEventList(eventSellManageList);
                    Event event = Event.create(R.id.event_sell_manager_page);
                    event.putParam(EventSellManage.class, salesModel);
                    EventWrapper.post(event);
                    ToastTool.showShortToast(getHoldingActivity(), "下单成功");
                    getFragmentManagerDelegate().removeFragmentsTop(2);
                }
            }
        });
        DoHttp(config);
    }

    public void getDetailProduct(String product_id){
        // Reuses the cached details when present; otherwise fetches them for the current agent and
        // location with a loading view shown.
        if(productDetail != null){
            mView.showProjuctDetail(productDetail);
        }else{
            String url = Pub.UrlAddress + Url.PRO_DETAIL;
            StwHttpConfig config = new StwHttpConfig(url);
            config.put("agent_id", Config.getCurrCustomer().getWeidian_customer_id())
                    .put("product_id", product_id)
                    .put("lat", LocationHelper.getInstance().getLatString())
                    .put("long", LocationHelper.getInstance().getLongString());
            config.showLoadingVIew(true);
            config.setBack(new StwHttpCallBack(mView) {
                @Override
                public void onSuccess(String strResult) {
                    // The raw response string is parsed with Gson into JsonBeen so that its data
                    // field holds the product details.
                    Gson gson = new Gson();
                    JsonBeen result = gson.fromJson(strResult,
                            JsonBeen.class);
                    mView.showProjuctDetail(result.getData());
                }

                @Override
                public void onFailed(String errMsg) {
                }
            });
            DoHttp(config);
        }
    }
    /**
     * StwRet plus a data field, giving Gson a type to fill for the product detail response.
     */
    class JsonBeen extends StwRet {
        private HttpProductDetails data;

        public HttpProductDetails getData() {
            return data;
        }

        public void setData(HttpProductDetails data) {
            this.data = data;
        }
    }


    /**
     * Payload of the pending detail and make-sure responses, also passed between fragments in a
     * Bundle. Gson fills fields by name, so product_info, order_list, is_show and expect_info must
     * match the response's JSON keys. The fragment reads expect_one and expect_total from
     * expect_info.
     */
    public static class SM2SelectWayData implements Serializable {
        private HttpSMSubItem product_info;
        private List<HttpSellManageOrder> order_list;
        private boolean is_show;
        private Map<String, String> expect_info;

        public HttpSMSubItem getProduct_info() {
            return product_info;
        }

        public void setProduct_info(HttpSMSubItem product_info) {
            this.product_info = product_info;
        }

        public List<HttpSellManageOrder> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<HttpSellManageOrder> order_list) {
            this.order_list = order_list;
        }

        public boolean isIs_show() {
            return is_show;
        }

        public void setIs_show(boolean is_show) {
            this.is_show = is_show;
        }

        public Map<String, String> getExpect_info() {
            return expect_info;
        }

        public void setExpect_info(Map<String, String> expect_info) {
            this.expect_info = expect_info;
        }
    }
}
