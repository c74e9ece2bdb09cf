/*
 * Drives a cart checkout screen by calling the cart confirmation endpoint with a province, cart
 * ids and platform coupon id, and turning the reply into totals, per-store tax and list rows for
 * the view. It also loads the address and the hot-coin income, asks for single-product
 * confirmation and freight, and submits the cart order before opening the payment fragment. The
 * makesure callbacks write totalPay and benifitMoney, refreshCarPrice derives usabeJHB and realPay
 * from totalPay and totalJHB, and makeorder writes all, which the coupon builders read.
 * setCartIds, setProviceId and setPlat_cid should run before doListHttp, and the order model must
 * be set before getPrice or either coupon builder.
 */
package com.raltevia.eshop.vp.makeorder.cart;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.WxHttpCallBack;
import com.raltevia.eshop.base.basequick.view.WxListQuickPresenter;
import com.raltevia.eshop.base.basequick.view.WxListQuickView;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.m.http.HttpOrder;
import com.raltevia.eshop.m.http.angel.HttpAddress;
import com.raltevia.eshop.m.http.httpreturn.StwPage;
import com.raltevia.eshop.m.http.income.HttpInComeAll;
import com.raltevia.eshop.m.otherbean.HttpCarProduct;
import com.raltevia.eshop.m.otherbean.KV;
import com.raltevia.eshop.m.otherbean.ShopChindInfo;
import com.raltevia.eshop.vp.common.ActionType;
import com.raltevia.eshop.vp.common.ErrorCode;
import com.raltevia.eshop.vp.makeorder.CouponModel;
import com.raltevia.eshop.vp.makeorder.HttpMakeSure;
import com.raltevia.eshop.vp.me.imcome.MyIncomePresent;
import com.raltevia.eshop.vp.neworder.makeorder.OrderModer;
import com.raltevia.eshop.vp.neworder.makeorder.carorder.CarOrderModel;
import com.raltevia.eshop.vp.neworder.pay.OrderPayFragment;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.EasyStwHttpCallBack;
import com.raltevia.library.base.http.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class MakeCartOrderPresenter extends WxListQuickPresenter<MakerCartOrderView> {

    /**
     * Shared order model, set by setOrderModel or refreshCarPrice; getPrice, getPriceJhb and both
     * coupon builders dereference it without a null check.
     */
    private OrderModer orderModer;
    /**
     * Amount left to pay after hot coins; refreshCarPrice recomputes it and never leaves it below
     * zero, and setRealPay can override it until the next recompute.
     */
    private double realPay;
    /**
     * Filled differently by path: doListHttp stores the parsed gross, while makeSure and getPrice
     * store Pub.sub of gross and c_total.
     */
    public double benifitMoney;
    /**
     * Order total parsed in makeorder's success callback; it stays 0 until an order is made, and
     * the coupon builders send it as the price.
     */
    double all;
    /**
     * c_total from the latest cart makesure reply; the base for the hot-coin deduction.
     */
    double totalPay;
    //能用的热币
    private double usabeJHB;
    //全部热币
    private double totalJHB;
    /**
     * Request parameters for doListHttp, kept by the setters below; only provinceId is guarded
     * against null.
     */
    private String cartIds;
    private String plat_cid;
    private String provinceId;
    public  String getPlat_cid() {
        return plat_cid;
    }
    public  void setPlat_cid(String plat_cid) {
        this.plat_cid = plat_cid;
    }

    public double getBenifitMoney() {
        return benifitMoney;
    }

    public void setRealPay(double realPay) {
        this.realPay = realPay;
    }

    public double getUsabeJHB() {
        return usabeJHB;
    }

    public void setUsabeJHB(double usabeJHB) {
        this.usabeJHB = usabeJHB;
    }

    public double getRealPay() {
        return realPay;
    }

    public double getAll() {
        return all;
    }

    @Override
    public void doListHttp(boolean isLoadMore, int currentPage, boolean isForceRefresh) {
        // Same endpoint as makeSure and getPrice, but this path shows a loading view and fills the
        // list rows.
        StwHttpConfig config = new StwHttpConfig("/v3/cart/makesure");
        config.showLoadingVIew(true);
        // A null or empty province id is sent as "", while cartIds and plat_cid go out as held.
        config.put("province_id", TextUtils.isEmpty(provinceId) ? "" : provinceId).put("cart_ids", cartIds).put("plat_cid", plat_cid);
        config.setBack(new WxHttpCallBack<StwRetT<CarOrderModel>>((WxListQuickView) mView, new TypeToken<StwRetT<CarOrderModel>>() {
        }) {

            @Override
            public void onSuccess(StwRetT<CarOrderModel> result) {
                // The reply's data is read before the view check, so totals update even when the
                // view is gone.
                totalPay = result.getData().getC_total();
                benifitMoney = Pub.GetDouble(result.getData().getGross());
                // The reply is asynchronous, so the view may have been detached by the time it
                // arrives.
                if(getView() != null) {
                    getView().setCarOrderModel(result.getData());
                    // With no store entries the list is cleared by passing null rather than left
                    // with old rows.
                    if (Pub.IsListExists(result.getData().getMyList())) {
                        List<ShopChindInfo> shopChindInfoList = result.getData().getMyList();
                        shopChindInfoList = assembleTax(shopChindInfoList);
                        getView().setList(shopChindInfoList);
                    } else {
                        getView().setList(null);
                    }
                }
            }
        });
        DoHttp(config);
    }

    //组装总税费
    private List<ShopChindInfo> assembleTax(List<ShopChindInfo> shopChindInfoList) {
        // For each store, sums the taxation strings of its order_list items; a store with no items
        // gets 0. Example: items taxed "1.5" and "2" give 3.5, which is formatted and stored on
        // the store.
        for(int index=0;index<shopChindInfoList.size();index++){
            ShopChindInfo shopChindInfo = shopChindInfoList.get(index);
            List<HttpCarProduct> orderList = shopChindInfo.getOrder_list();
            double tax = 0.0D;
            if(Pub.IsListExists(orderList)){
                for (int tt = 0; tt < orderList.size(); tt++) {
                    tax += Pub.GetDouble(orderList.get(tt).getTaxation());
                }
            }
            shopChindInfo.setTaxation(Pub.getPriceFormat(tax));
            // Writes the same object back at its own index, so the input list is changed in place
            // and then returned.
            shopChindInfoList.set(index,shopChindInfo);
        }
        return shopChindInfoList;
    }

    /**
     * Adds up each store's store_freight; a null or empty list gives 0. Example: stores with "5"
     * and "8" give 13.
     */
    public double getFright(List<ShopChindInfo> listData) {
        double result = 0;
        if (Pub.IsListExists(listData)) {
            for (ShopChindInfo temp: listData){
                result += Pub.GetDouble(temp.getStore_freight());
            }
        }
        return result;
    }

    public void getAddress() {
        StwHttpConfig config = new StwHttpConfig("/v1/customer/addressdetail")
                .put("customer_id", Config.getCurrCustomer().getCustomer_id()).put("address_id", "");
        // The callback's generic type is not used for the reply; onSuccess takes the raw JSON and
        // parses it with the local address wrapper.
        config.setBack(new StwHttpCallBack<StwRetT<CarOrderModel>>(mView, new TypeToken<StwRetT<CarOrderModel>>() {
        }) {
            @Override
            public void onNodata(String message) {
                super.onNodata(message);
                // Whether the address is missing or found, loading is ended first and the view
                // gets null or the parsed address.
                if(getView() != null) {
                    mView.ShowLoaded(null);
                    mView.setAddress(null);
                }
            }

            @Override
            public void onSuccess(String message) {
                super.onSuccess(message);
                getAddressJsonBean fullGson = new Gson().fromJson(message, getAddressJsonBean.class);
                HttpAddress temp = fullGson.getData();
                if(getView() != null) {
                    mView.ShowLoaded(null);
                    mView.setAddress(temp);
                }
            }
        });
        DoHttp(config);
    }

    public void getUsableJHB() {
        // Income loading is handed to MyIncomePresent with the "customer" argument and an empty
        // second one; only the parsed income reaches the view, so totalJHB must still be set
        // through setTotalJhb.
        MyIncomePresent myIncomePresent = new MyIncomePresent();
        myIncomePresent.getIncome(mView, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String message) {
                getUsableJHBJson fullGson = new Gson().fromJson(message, getUsableJHBJson.class);
                HttpInComeAll temp = fullGson.getData();
                if(mView != null) {
                    mView.setUsableJHB(temp);
                }
            }
        },"customer", "");
    }

    /**
     * Refreshes totals and the whole cart model without a loading view and without rebuilding the
     * list rows.
     */
    public void makeSure(String provinceId, String cartIds, String platCid) {
        StwHttpConfig config = new StwHttpConfig("/v3/cart/makesure");
        config.put("province_id", provinceId).put("cart_ids", cartIds).put("plat_cid", platCid);
        config.setBack(new StwHttpCallBack<StwRetT<CarOrderModel>>(mView, new TypeToken<StwRetT<CarOrderModel>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<CarOrderModel> result) {
                totalPay = result.getData().getC_total();
                benifitMoney = Pub.sub(result.getData().getGross(),result.getData().getC_total() + "");
                mView.setCarOrderModel(result.getData());

            }
        });
        DoHttp(config);
    }

    /**
     * Re-prices the cart with a loading view, then copies only discount prices into the model held
     * by orderModer instead of replacing it.
     */
    public void getPrice(String provinceId, String cartIds, String platCid) {
        StwHttpConfig config = new StwHttpConfig("/v3/cart/makesure");
        config.showLoadingVIew(true).put("province_id", provinceId).put("cart_ids", cartIds);
        config.put("plat_cid", platCid);
        config.setBack(new StwHttpCallBack<StwRetT<CarOrderModel>>(mView, new TypeToken<StwRetT<CarOrderModel>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<CarOrderModel> result) {
                totalPay = result.getData().getC_total();
                benifitMoney = Pub.sub(result.getData().getGross(),result.getData().getC_total() + "");
                //更新价格信息
                if(Pub.IsListExists(result.getData().getMyList()) && Pub.IsListExists(orderModer.getCarOrderModel().getMyList())) {
                    for (ShopChindInfo shopChindInfo: orderModer.getCarOrderModel().getMyList()){
                        for (ShopChindInfo needUpdate: result.getData().getMyList()){
                            // Matches stores by store_id with a nested loop, so each held store
                            // takes the discount of the reply entry for the same store.
                            if(needUpdate.getStore_id() == shopChindInfo.getStore_id()){
                                shopChindInfo.setDiscount_price(needUpdate.getDiscount_price());
                            }
                        }
                    }
                }
                if(getView() != null) {
                    getView().refreshPrice();
                }
            }
        });
        DoHttp(config);
    }


    public void makeSure(String provinceId, OrderModer moder) {
        // Confirms a single product, sending product, sku and quantity; the switch below can
        // change the URL and add activity fields.
        StwHttpConfig config = new StwHttpConfig("/v3/order/makesure");
        config.showLoadingVIew(true);
        config.put("province_id", provinceId).put("product_id", moder.getHttpProductDetails().getProduct_id())
                .put("sku_id", moder.getSku().getSku_id()).put("number", moder.getNumber() + "");
        // One-yuan entries move to the activity makesure URL and send num, act, spec_option,
        // game_id and activity_id; group buys add activity_type and activity_id; any other source
        // sends the base fields only.
        switch (moder.getPageFrom()) {
            case ActionType.ONEYUAN_JOIN:
            case ActionType.ONEYUAN_CREATE:
                config.setUrl("/activity/duobao/makesure");
                config.put("num", moder.getNumber() + "");
                // act is "1" when the product's buy type is ONEYUAN_JOIN and "0" otherwise,
                // whichever of the two cases was matched.
                config.put("act", moder.getHttpProductDetails().getBuyType() == ActionType.ONEYUAN_JOIN ? "1" : "0");
                config.put("spec_option", moder.getSku().getSpec_option_name());
                config.put("game_id", moder.getHttpProductDetails().getActivity_info().getGame_id());
                config.put("activity_id", moder.getHttpProductDetails().getActivity_info().getId());
                break;
            case ActionType.ShopingGroup:
            case ActionType.ShopingGroup_JION:
                config.put("activity_type", moder.getHttpProductDetails().getActivity_type() + "");
                config.put("activity_id", moder.getHttpProductDetails().getActivity_info().getId());
                break;
            default:
                break;
        }

        config.setBack(new StwHttpCallBack<StwRetT<HttpMakeSure>>(mView, new TypeToken<StwRetT<HttpMakeSure>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<HttpMakeSure> result) {
                // This reply carries freight data and goes to setFreight rather than to the cart
                // model.
                mView.setFreight(result.getData());
            }
        });
        DoHttp(config);
    }

    public void makeorder(OrderModer moder) {
        StwHttpConfig config = new StwHttpConfig("/v3/cart/makeorder");
        config.showLoadingVIew(true);
        // Boolean choices go to the server as "1" or "0".
        config.put("address_id", moder.getAddressID())
                .put("cart_ids", moder.getCart_ids())
                .put("is_jhb", moder.is_jhb() ? "1" : "0")
                .put("is_hiding", moder.is_hiding() ? "1" : "0")
                .put("plat_cid", moder.getPlat_cid());

        List<KV> comments = moder.getComments();
        // Each comment pair becomes a form field keyed by its K value, so a K of "12" is sent as
        // comment[12].
        if (Pub.IsListExists(comments)) {
            for (KV temp : comments) {
                config.put(String.format("comment[%s]", temp.getK()), temp.getV());
            }
        }
        config.setBack(new StwHttpCallBack<StwRetT<OrdersBean>>(mView,new TypeToken<StwRetT<OrdersBean>>(){}) {
            @Override
            public void onSuccess(StwRetT<OrdersBean> result) {
                List<String> order_ids = result.getData().getOrder_ids();
                // The new order ids and the CAR_MAKEORDER source travel with the model into the
                // payment fragment.
                moder.setOrder_ids(order_ids);
                moder.setPageFrom(ActionType.CAR_MAKEORDER);
                //去付款
                double needPay = Pub.GetDouble(result.getData().getTotal(),0.0D);
                all = Pub.GetDouble(result.getData().getTotal(),0.0D);
                // A total of zero or less marks payment as finished; otherwise a positive total
                // under 0.01 but above 0.00001 is raised to 0.01, so 0.004 becomes 0.01 while
                // 0.000005 stays as it is.
                if (all <= 0) {
                    moder.setPayEnd(true);
                } else {
                    if (needPay < 0.01 && needPay > 0.00001) {
                        needPay = 0.01;
                    }
                }
                // A card_number that parses above zero marks a member-card payment.
                moder.setVipPay(Pub.GetDouble(result.getData().getCard_number()) > 0);
                moder.setNeedPay(needPay);
                OrderPayFragment fragment=OrderPayFragment.newInstance(moder);
                addFragment(fragment);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                // The failure body is parsed for its status; only when the view is
                // MakeCartOrderActivity do the no-sku and product-removed codes force a list
                // refresh.
                StwRet ret= JsonHelper.fromJson(message, StwRet.class);
                if (mView instanceof MakeCartOrderActivity) {
                    if (ErrorCode.equare(ret.getStatus(), ErrorCode.CAR_NOSKU) || ErrorCode.equare(ret.getStatus(), ErrorCode.PRODUCT_HAVE_DOWN)) {
                        mView.onRefreshForce();
                    }
                }
            }

        });
        DoHttp(config);
    }



    /**
     * Clamps negative totals to zero, takes usable coins as the smaller of coins held and amount
     * due, and deducts them only when hot coins are chosen. Example: totalPay 50 and 80 coins give
     * 50 usable, and realPay comes from Pub.sub(50, 50) before the final clamp.
     */
    private void getPriceJhb() {
        if (totalPay < 0) {
            totalPay = 0.0;
        }
        if (totalJHB < 0) {
            totalJHB = 0.0;
        }
        usabeJHB = Math.min(totalJHB, totalPay);
        if (orderModer.is_jhb()) {
            realPay = Pub.sub(totalPay, usabeJHB);
        } else {
            realPay = totalPay;
        }
        if(realPay < 0){
            realPay = 0;
        }
    }

    public void setTotalJhb(double JHB) {
        totalJHB = JHB;
    }

    public void setOrderModel(OrderModer orderModer) {
        this.orderModer = orderModer;
    }

    /**
     * Stores the model, then recomputes coin use like getPriceJhb, but tolerates a null model by
     * treating it as paying without coins. Example: totalPay 120 and 30 coins give 30 usable;
     * realPay is Pub.sub(120, 30) with coins on and 120 with them off, then clamped at zero.
     */
    public void refreshCarPrice(OrderModer orderModer) {
        this.orderModer = orderModer;
        totalJHB = Math.max(totalJHB, 0);
        usabeJHB = Math.min(totalJHB, totalPay);
        if (this.orderModer != null && this.orderModer.is_jhb()) {
            realPay = Pub.sub(totalPay, usabeJHB);
        } else {
            realPay = totalPay;
        }
        realPay = Math.max(realPay, 0);
    }

    public void setCartIds(String cartIds) {
        this.cartIds = cartIds;
    }

    public void setProviceId(String provinceId) {
        this.provinceId = provinceId;
    }

    /**
     * Builds a store coupon query for the single product in orderModer, with its store id, product
     * id and the order total all as a string, so an all of 99.5 is sent as "99.5".
     */
    public CouponModel createStoreCouponModel() {
        CouponModel temp = new CouponModel();
        orderModer.getPageFrom();
        temp.setStore_id(orderModer.getHttpProductDetails().getStore_id());
        List<String> products = new ArrayList<>();
        products.add(orderModer.getHttpProductDetails().getProduct_id());
        temp.setProducts(products);
        List<String> strings = new ArrayList<>();
        strings.add("" + getAll());
        temp.setPrices(strings);
        return temp;
    }
    /**
     * Same as the store version but with no store id, for platform coupons.
     */
    public CouponModel createPlatformModel() {
        CouponModel temp = new CouponModel();
        orderModer.getPageFrom();
        List<String> products = new ArrayList<>();
        products.add(orderModer.getHttpProductDetails().getProduct_id());
        temp.setProducts(products);

        List<String> strings = new ArrayList<>();
        strings.add("" + getAll());
        temp.setPrices(strings);
        return temp;
    }

    /**
     * Gson target for the address reply, adding the data field to the StwRet envelope.
     */
    class getAddressJsonBean extends StwRet {
        HttpAddress data;

        public HttpAddress getData() {
            return data;
        }

        public void setData(HttpAddress data) {
            this.data = data;
        }

    }

    /**
     * Shape of the makeorder reply data; total and card_number are strings that makeorder parses
     * with Pub.GetDouble.
     */
    class OrdersBean{
        List<String> order_ids;
        String total;
        String card_number;//用于判断是否使用会员卡付款 空字符串为不用

        public String getCard_number() {
            return card_number;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public List<String> getOrder_ids() {
            return order_ids;
        }

        public void setOrder_ids(List<String> order_ids) {
            this.order_ids = order_ids;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Shape of a single-order reply holding one order id, its total and a group-buy id.
     */
    class OrderJsonBean {
        String order_id;
        String total;
        String groupon_id;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getGroupon_id() {
            return groupon_id;
        }

        public void setGroupon_id(String groupon_id) {
            this.groupon_id = groupon_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }

    /**
     * Gson target for the income reply, adding the data field to the StwRet envelope.
     */
    class getUsableJHBJson extends StwRet {
        HttpInComeAll data;

        public HttpInComeAll getData() {
            return data;
        }

        public void setData(HttpInComeAll data) {
            this.data = data;
        }
    }

    /**
     * Paged order list shape, adding HttpOrder rows to the StwPage fields.
     */
    class Data extends StwPage {
        List<HttpOrder> list;

        public List<HttpOrder> getList() {
            return list;
        }

        public void setList(List<HttpOrder> list) {
            this.list = list;
        }
    }
}
