/*
 * Presenter for the order confirmation screen. It loads the default address, the usable coin
 * balance, freight and product details, checks delivery range, and places the order before handing
 * the result to OrderPayFragment. Each request is built as a StwHttpConfig with string parameters
 * and given a callback that pushes parsed data to the MakeOrderView; DoHttp then sends it. Price
 * state is kept locally: callers set totalPay and totalJHB, then getPriceData clamps them and
 * derives usabeJHB and realPay for the getters. The inner classes are Gson targets for the
 * replies.
 */
package com.raltevia.eshop.vp.makeorder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwRereshPresenter;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.tools.LocationHelper;
import com.raltevia.eshop.m.http.HttpOrder;
import com.raltevia.eshop.m.http.angel.HttpAddress;
import com.raltevia.eshop.m.http.httpreturn.StwPage;
import com.raltevia.eshop.m.http.income.HttpInComeAll;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.vp.common.Url;
import com.raltevia.eshop.vp.me.imcome.MyIncomePresent;
import com.raltevia.eshop.vp.neworder.makeorder.OrderModer;
import com.raltevia.eshop.vp.neworder.makeorder.carorder.CarOrderModel;
import com.raltevia.eshop.vp.neworder.pay.OrderPayFragment;
import com.raltevia.library.base.StwRet;
import com.raltevia.library.base.StwRetT;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.EasyStwHttpCallBack;
import com.raltevia.library.base.http.StwErronJson;

import java.util.List;

public class MakeOrdePresent extends StwRereshPresenter<MakeOrderView> {

    /**
     * The order model read by the price calculation. It must be set through getPriceData or
     * setOrderModel before getPriceJhb runs.
     */
    private OrderModer orderModer;

    /**
     * The amount left to pay after coins. getPriceJhb recomputes it and never lets it fall below
     * zero.
     */
    private double realPay;

    public double benifitMoney;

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

    /**
     * The coins that can be applied, equal to the smaller of totalJHB and totalPay, recomputed by
     * getPriceJhb.
     */
    private double usabeJHB;

    public double getRealPay() {
        return realPay;
    }

    public double getAll() {
        return all;
    }

    double all;
    /**
     * The order total and coin balance as set by callers. Negative values are treated as zero when
     * prices are computed.
     */
    double totalPay;
    private double totalJHB;

    public MakeOrdePresent(MakeOrderView view) {
        super(view);
    }

    public void getAddress() {

        StwHttpConfig httpConfig = new StwHttpConfig("/v1/customer/addressdetail");
        httpConfig.put("customer_id", Config.getCurrCustomer().getCustomer_id());
        // No specific address is requested, because address_id is sent empty.
        httpConfig.put("address_id", "");

        httpConfig.setBack(new StwHttpCallBack<StwRetT<CarOrderModel>>(mView, new TypeToken<StwRetT<CarOrderModel>>() {
        }) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The raw body is parsed again with Gson into getAddressJsonBean to take its
                // HttpAddress, and the loading state is cleared before the view gets it.
                HttpAddress address = (new Gson().fromJson(result, getAddressJsonBean.class)).getData();
                mView.ShowLoaded(null);
                mView.setAddress(address);
            }

            @Override
            public void onNodata(String result) {
                // A no-data reply still clears the loading state and passes null as the address.
                super.onNodata(result);
                mView.ShowLoaded(null);
                mView.setAddress(null);
            }
        });
        DoHttp(httpConfig);
    }

    public void getUsableJHB() {
        // The income request is delegated to MyIncomePresent with this view. Its reply is parsed
        // into getUsableJHBJson, and the HttpInComeAll is handed to the view.
        new MyIncomePresent().getIncome(mView, new EasyStwHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                HttpInComeAll inComeAl = (new Gson().fromJson(result, getUsableJHBJson.class)).getData();
                mView.setUsableJHB(inComeAl);
                mView.ShowLoaded(null);
            }
        }, "customer", "");
    }

    public void placeOrder(final OrderModer orderModer) {

        StwHttpConfig httpConfig = new StwHttpConfig("/w2/order/make_order");
        httpConfig.put("payment_customer_id", Config.getCurrCustomer().getCustomer_id());
        httpConfig.put("number", orderModer.getNumber() + "");
        httpConfig.put("address_id", orderModer.getAddressID());
        httpConfig.put("comment", orderModer.getComment());
        httpConfig.put("plat_cid", orderModer.getPlat_cid());
        httpConfig.put("is_jhb", orderModer.is_jhb() ? "1" : "0");// 是否用鸡耗币支付(1,使用，0,不使用)
        httpConfig.put("is_hiding", orderModer.is_hiding() ? "1" : "0");// 是否隐身 (0为显示,1为隐身)

        //正常商品操作需要put product_id
        if (orderModer.getHttpProductDetails() != null) {
            // Product and store ids are sent only when product details exist, and sku_id only when
            // a SKU is set. The activity ids are sent in every case.
            httpConfig.put("product_id", orderModer.getHttpProductDetails().getProduct_id());
            httpConfig.put("store_id", orderModer.getHttpProductDetails().getStore_id());
        }
        if (orderModer.getSku() != null)
            httpConfig.put("sku_id", orderModer.getSku().getSku_id());
        //活动商品需要put  activity_type
        httpConfig.put("activity_type", orderModer.getActivity_type());
        httpConfig.put("activity_id", orderModer.getActivity_id());

        // activity_shipping_type is added only when the model type reads as 1.
        if (Pub.GetInt(orderModer.getType()) == 1) {
            httpConfig.put("activity_shipping_type", orderModer.getActivity_shipping_type());
        }
        httpConfig.setBack(new StwHttpCallBack<StwRetT<OrderJsonBean>>(mView, new TypeToken<StwRetT<OrderJsonBean>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<OrderJsonBean> stwRet) {
                String orderID = stwRet.getData().getOrder_id();
                orderModer.setOrderID(orderID);
                // The total string is parsed with 0.00 as the fallback.
                double order_pay = Pub.GetDouble(stwRet.getData().getTotal(), 0.00);
                // For example, 0.004 becomes 0.01, while 0.000001 is at or below the lower bound
                // and is left unchanged.
                if (order_pay < 0.01 && order_pay > 0.00001) {//不足一分的金额按一分计
                    order_pay = 0.01;
                }
                // When pageFrom is 112, the needPay already on the model is kept instead of the
                // server total.
                if (orderModer.getPageFrom() != 112)
                    orderModer.setNeedPay(order_pay);

                // A needPay of zero or less marks payment as done before the pay screen opens.
                if (orderModer.getNeedPay() <= 0)//无需支付
                    orderModer.setPayEnd(true);

                // The pay fragment is pushed with the updated model, and the order button is
                // re-enabled if the view still exists.
                addFragment(OrderPayFragment.newInstance(orderModer));
                if (mView != null)
                    mView.setMakeOrderButtonEnable(true);
            }

            @Override
            public void onFailed(String result) {
                // The button is re-enabled before any parsing, so each failure branch leaves it
                // usable.
                if (mView != null)
                    mView.setMakeOrderButtonEnable(true);
                StwErronJson erronJson = new Gson().fromJson(result, StwErronJson.class);
                // A generic "error" message is replaced by the first entry of data when that list
                // exists.
                if (erronJson.getMessage().equals("error")
                        && Pub.IsListExists(erronJson.getData()))
                    erronJson.setMessage(erronJson.getData().get(0));
                // Status is read with 0 as the default, and 0 falls to the default branch.
                int Status = Pub.GetInt(erronJson.getStatus(),0);
                // Both 106002 and 106005 switch the view to its shopping-ended state, and 108001
                // shows a notice that the activity is over. Any other status goes to the base
                // handler with the raw result.
                switch (Status) {
                    case 106002:
                    case 106005:
                        getView().setShoppingEndView();
                        break;
                    case 108001:
                        getView().setNotice("活动已结束，下次早点来！");
                        break;
                    default:
                        super.onFailed(result);
                        break;
                }
            }
        });
        DoHttp(httpConfig);
    }

    public void makeSure(String provinceId, OrderModer orderModer) {
        // Unlike placeOrder, this method reads product details and SKU without null checks, so
        // both must be set. The loading view is shown for the request.
        StwHttpConfig httpConfig = new StwHttpConfig("/w2/order/make_sure").showLoadingVIew(true);
        httpConfig.put("province_id", provinceId);
        httpConfig.put("product_id", orderModer.getHttpProductDetails().getProduct_id());
        httpConfig.put("sku_id", orderModer.getSku().getSku_id());
        httpConfig.put("number", String.valueOf(orderModer.getNumber()));
        httpConfig.put("activity_type", orderModer.getActivity_type());
        httpConfig.put("activity_id", orderModer.getActivity_id());
        httpConfig.put("plat_cid", orderModer.getPlat_cid());

        httpConfig.setBack(new StwHttpCallBack<StwRetT<HttpMakeSure>>(mView, new TypeToken<StwRetT<HttpMakeSure>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<HttpMakeSure> makeSureStwRet) {
                // The freight data from the reply is passed straight to the view.
                mView.setFreight(makeSureStwRet.getData());
            }
        });
        DoHttp(httpConfig);
    }

    public void setTotalPay(double totalPay) {
        this.totalPay = totalPay;
    }

    /**
     * Call this after setTotalPay and setTotalJhb. It stores the model and recomputes usabeJHB and
     * realPay.
     */
    public void getPriceData(OrderModer orderModel) {
        this.orderModer = orderModel;
        if (totalPay < 0)
            totalPay = 0.0;
        getPriceJhb();
    }

    public void checkRange(final CheckRangeModel rangeModel) {
        StwHttpConfig httpConfig = new StwHttpConfig("/w2/order/check_range");
        httpConfig.put("address_id", rangeModel.getAddress_id());
        httpConfig.put("latitude", rangeModel.getLatitude());
        httpConfig.put("longitude", rangeModel.getLongitude());
        httpConfig.put("range", rangeModel.getRange());

        httpConfig.setBack(new StwHttpCallBack<StwRetT>(mView, new TypeToken<StwRetT>() {
        }) {
            // On success, the address carried by the range model is confirmed to the view. On
            // failure or error, the base handling runs first and then the view is told to clear
            // the address.
            @Override
            public void onSuccess(StwRetT stwRet) {
                super.onSuccess(stwRet);
                getView().setCheckRangeSuccess(rangeModel.getHttpAddress());
            }

            @Override
            public void onFailed(String result) {
                super.onFailed(result);
                getView().setNullAddress();
            }

            @Override
            public void onError(String result) {
                super.onError(result);
                getView().setNullAddress();
            }
        });
        DoHttp(httpConfig);
    }

    private void getPriceJhb() {
        if (totalPay < 0)
            totalPay = 0.0;
        if (totalJHB < 0)
            totalJHB = 0.0;

        // For example, totalPay 50 with totalJHB 80 gives usabeJHB 50, and with totalJHB 20 it
        // gives 20.
        usabeJHB = Math.min(totalJHB, totalPay);

        // With coins enabled, realPay is Pub.sub of totalPay and usabeJHB. Otherwise realPay is
        // the full totalPay, though usabeJHB is still computed.
        if (orderModer.is_jhb())//使用鸡耗币
            realPay = Pub.sub(totalPay, usabeJHB);
        else
            realPay = totalPay;

        // This clamp keeps realPay from ever being negative.
        if (realPay < 0) realPay = 0.0;

    }

    public void setTotalJhb(double totalJhb) {
        this.totalJHB = totalJhb;
    }

    public void setOrderModel(OrderModer orderModer) {
        this.orderModer = orderModer;
    }

    public void getShoppingProductDetail(String productId,String activityId) {
        StwHttpConfig httpConfig=new StwHttpConfig(Url.PRO_DETAIL);
        httpConfig.put("product_id",productId);
        httpConfig.put("agent_id", Config.getCurrCustomer().getWeidian_customer_id());
        // The agent id comes from the current customer, and the position comes from LocationHelper
        // as strings.
        httpConfig.put("lat", LocationHelper.getInstance().getLatString());//经纬度
        httpConfig.put("long", LocationHelper.getInstance().getLongString());
        httpConfig.put("activity_id", activityId);
        // The loading view is shown, and on success the product details are passed to the view.
        httpConfig.showLoadingVIew(true);
        httpConfig.setBack(new StwHttpCallBack<StwRetT<HttpProductDetails>>(mView,new TypeToken<StwRetT<HttpProductDetails>>(){}){
            @Override
            public void onSuccess(StwRetT<HttpProductDetails> httpProductDetailsStwRetT) {
                super.onSuccess(httpProductDetailsStwRetT);
                getView().setShoppingProductDetails(httpProductDetailsStwRetT.getData());
            }
        });
        DoHttp(httpConfig);
    }

    /**
     * Gson target for the address reply, exposing its data as an HttpAddress.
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
     * Gson target for the make_order reply. Its total arrives as a string and is parsed in
     * placeOrder.
     */
    class OrderJsonBean {
        String total, groupon_id, order_id;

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
     * A paged reply holding a list of HttpOrder entries on top of the StwPage fields.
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

    /**
     * Gson target for the income reply, exposing its data as an HttpInComeAll.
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
}
