/*
 * Drives the order payment screen: it turns the selected payment check boxes and the shared
 * OrderModer into a pay-type code, sends the pay, cancel, hold-cache and game-back requests
 * through DoHttp, and reports results back to the ViewOrderPay view. setOrderModer and the three
 * check box setters must be called before createTypePay or any check handler, because those read
 * them without null checks. The check handlers keep the boxes consistent with each other.
 * createTypePay then writes the type code into the OrderModer. pay sends whatever code is stored
 * in the model, so createTypePay must have run for the current selection.
 */
package com.raltevia.eshop.vp.neworder.pay;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwPresenter;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.checkbox.CheckLinearLayout;
import com.raltevia.eshop.ui.checkbox.RedBotCheckBox;
import com.raltevia.eshop.vp.common.PageType;
import com.raltevia.eshop.vp.common.pay.HttpPay;
import com.raltevia.eshop.vp.neworder.makeorder.OrderModer;
import com.raltevia.library.base.StwRetT;
import com.raltevia.paylibrary.PayWrapper;

public class OrderPayPresent extends StwPresenter<ViewOrderPay> {
    /**
     * Gate for pay: while it is non-null, pay builds and sends the request inside its monitor;
     * after setObj(null), pay shows a waiting notice and sends nothing.
     */
    private Object obj = new Object();

    public OrderPayPresent(ViewOrderPay mView) {
        super(mView);
    }

    public void cancelOrder(String orderId) {
        // The response body is ignored; the view hears about the cancel only from the callback's
        // doAnytime hook.
        DoHttp(new StwHttpConfig("/w2/order/cancelorder").put("order_id", orderId).put("type", "customer").setBack(new StwHttpCallBack(mView) {
            @Override
            public void onSuccess(String t) {
            }

            @Override
            public void doAnytime() {
                OrderPayPresent.this.mView.cancelOrderSuccess();
            }
        }));
    }

    public void pay(OrderModer moder) {
        // A null gate means a payment is treated as already in progress, so the user gets a notice
        // instead of a second request.
        if (obj == null) {
            mView.setNotice("有一个正在支付中,请耐心等待");
            return;
        }
        synchronized (obj) {
            StwHttpConfig config = new StwHttpConfig("/w2/order/new_pay")
                    .put("type", moder.getTypePay())
                    .put("from", "app")
                    .showLoadingVIew(true);
            // Page source 110 sends the joined string of several order ids; every other source
            // sends the single order id.
            if (moder.getPageFrom() != 110)
                config.put("order_id", moder.getOrderID());
            else
                config.put("order_id", moder.getOrder_idsString());
            config.setBack(new StwHttpCallBack<StwRetT<HttpPay>>(mView, new TypeToken<StwRetT<HttpPay>>() {
            }) {
                @Override
                public void onSuccess(StwRetT<HttpPay> t) {
                    HttpPay data = t.getData();
                    // On success the parsed HttpPay goes to the view to continue the payment; on
                    // failure the base handling runs first, then doPayFail.
                    OrderPayPresent.this.mView.pay_OK(data);
                }

                @Override
                public void onFailed(String message) {
                    super.onFailed(message);
                    OrderPayPresent.this.mView.doPayFail();
                }
            });
            DoHttp(config);
        }

    }

    //GET=/v3/order/hold_cache?order_ids=订单号
    public void getLock(String ids) {
        // Both callbacks are empty, so the result of this request never reaches the view.
        DoHttp(new StwHttpConfig("/v3/order/hold_cache")
                .put("order_ids", ids)
                .setMethod(0)
                .setBack(new StwHttpCallBack(mView) {
                    @Override
                    public void onSuccess(String t) {

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                }));
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    /**
     * Payment option boxes injected by the setters; createTypePay and the check handlers read them
     * directly.
     */
    CheckLinearLayout weiChatCheckBox;
    CheckLinearLayout alipayCheckBox;
    RedBotCheckBox jhbCheckBox;
    private OrderModer orderModer;
    /**
     * Client payment channel picked by createTypePay; branches that pick no channel leave it
     * unchanged, so it can keep a value from an earlier call.
     */
    private PayWrapper.PayType myPayType;

    /**
     * Maps the model flags and the check box state to a code of one or more parts joined by '|'.
     * When isPayEnd is true the boxes are not read and myPayType keeps its old value. Example: on
     * a non-VIP order with is_jhb true, checking the balance and WeChat boxes gives "1|6" and
     * WEIXIN; with is_jhb false the same boxes give "1|4".
     */
    public void createTypePay() {//我们的支付方式
        if (orderModer.isPayEnd()) {//如果全部走集盒宝支付或者是vip支付
            if (orderModer.isVipPay()) { //vip支付
                // The '|4' part is added only when the user's value parses to more than zero, so a
                // value of "0" gives the code "0" alone.
                if (orderModer.is_jhb() && Double.valueOf(orderModer.getUser_jhb()) > 0) {
                    orderModer.setTypePay("0|4");
                } else {
                    orderModer.setTypePay("0");
                }

            } else {//集盒宝支付(全部)
                if (orderModer.is_jhb() && Double.valueOf(orderModer.getUser_jhb()) > 0)
                    orderModer.setTypePay("5");
                else
                    orderModer.setTypePay("4");
            }
        } else {//正常组合
            if (orderModer.is_jhb()) {//集盒宝支付
                if (jhbCheckBox.isCheck()) {//选择了余额支付
                    if (weiChatCheckBox.isCheck()) {
                        orderModer.setTypePay("1|6");
                        myPayType = PayWrapper.PayType.WEIXIN;
                    } else if (alipayCheckBox.isCheck()) {
                        orderModer.setTypePay("2|6");
                        myPayType = PayWrapper.PayType.ALI;
                    } else {//如果就只用集盒宝了
                        orderModer.setTypePay("6");
                        myPayType = PayWrapper.PayType.BALANCE;
                    }
                } else {//没有选择余额支付
                    if (weiChatCheckBox.isCheck()) {
                        orderModer.setTypePay("1|5");
                        myPayType = PayWrapper.PayType.WEIXIN;
                    } else if (alipayCheckBox.isCheck()) {
                        orderModer.setTypePay("2|5");
                        myPayType = PayWrapper.PayType.ALI;
                    } else {//如果就只用集盒宝了
                        orderModer.setTypePay("5");
                    }
                }
            } else {//普通支付
                if (jhbCheckBox.isCheck()) {//选择了余额支付
                    if (weiChatCheckBox.isCheck()) {
                        orderModer.setTypePay("1|4");
                        myPayType = PayWrapper.PayType.WEIXIN;
                    } else if (alipayCheckBox.isCheck()) {
                        orderModer.setTypePay("2|4");
                        myPayType = PayWrapper.PayType.ALI;
                    } else {//如果就只用余额了
                        orderModer.setTypePay("4");
                        myPayType = PayWrapper.PayType.BALANCE;
                    }
                } else {//没有选择余额支付
                    if (weiChatCheckBox.isCheck()) {
                        myPayType = PayWrapper.PayType.WEIXIN;
                        orderModer.setTypePay("1");
                    } else if (alipayCheckBox.isCheck()) {
                        orderModer.setTypePay("2");
                        myPayType = PayWrapper.PayType.ALI;
                    } else {
                        orderModer.setTypePay("");
                    }
                }
            }
            // VIP orders get "0|" put in front of whatever was chosen, so "2|4" becomes "0|2|4"
            // and an empty selection becomes "0|".
            if (orderModer.isVipPay())
                orderModer.setTypePay("0|" + orderModer.getTypePay());
        }
    }

    /**
     * Checking WeChat always clears Alipay. It clears the balance box only when the balance alone
     * covers getNeedPay: a balance of 50 against 30 clears it, while a balance of 20 keeps it so
     * the balance and WeChat combine. Unchecking does nothing.
     */
    public void checkWeixin(boolean isChecked) {//微信支付
        double banlance = getBanlance();
        if (isChecked) {
            if (banlance >= orderModer.getNeedPay())
                jhbCheckBox.setCheck(false, false);
            alipayCheckBox.setCheck(false, false);
        }
    }

    /**
     * Same as checkWeixin with the WeChat and Alipay roles swapped.
     */
    public void checkAlipay(boolean isChecked) {//支付宝
        double banlance = getBanlance();
        if (isChecked) {
            if (banlance >= orderModer.getNeedPay())
                jhbCheckBox.setCheck(false, false);
            weiChatCheckBox.setCheck(false, false);
        }
    }

    /**
     * If the balance covers the amount due, both external channels are cleared. Otherwise, when
     * neither is checked, WeChat is checked by default so the shortfall has a payer.
     */
    public void checkBanlance(boolean isChecked) {//用余额支付
        double banlance = getBanlance();
        if (isChecked) {
            if (banlance >= orderModer.getNeedPay()) {
                weiChatCheckBox.setCheck(false, false);
                alipayCheckBox.setCheck(false, false);
            } else {
                if (!weiChatCheckBox.isCheck() && !alipayCheckBox.isCheck())
                    weiChatCheckBox.setCheck(true, false);
            }
        }
    }

    /**
     * Reads and writes go to the current OrderModer, so setOrderModer must have been called first.
     */
    public double getBanlance() {
        return orderModer.getBanlance();
    }

    public void setBanlance(double banlance) {
        orderModer.setBanlance(banlance);
    }

    public void setOrderModer(OrderModer orderModer) {
        this.orderModer = orderModer;
    }

    public CheckLinearLayout getWeiChatCheckBox() {
        return weiChatCheckBox;
    }

    public void setWeiChatCheckBox(CheckLinearLayout weiChatCheckBox) {
        this.weiChatCheckBox = weiChatCheckBox;
    }

    public CheckLinearLayout getAlipayCheckBox() {
        return alipayCheckBox;
    }

    public void setAlipayCheckBox(CheckLinearLayout alipayCheckBox) {
        this.alipayCheckBox = alipayCheckBox;
    }

    public RedBotCheckBox getJhbCheckBox() {
        return jhbCheckBox;
    }

    public void setJhbCheckBox(RedBotCheckBox jhbCheckBox) {
        this.jhbCheckBox = jhbCheckBox;
    }

    public PayWrapper.PayType getMyPayType() {
        return myPayType;
    }

    public void setMyPayType(PayWrapper.PayType myPayType) {
        this.myPayType = myPayType;
    }

    /**
     * Gson target for the data part of the game-back response.
     */
    class backBean {
        int game_id;
        String activity_id;
        String product_id;

        public int getGame_id() {
            return game_id;
        }

        public void setGame_id(int game_id) {
            this.game_id = game_id;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }
    }

    /**
     * Asks the server for the game created by a paid order and routes the user by the result.
     */
    public void getGameBack(OrderModer orderModer) {
        StwHttpConfig config = new StwHttpConfig("/activity/duobao/game_back").showLoadingVIew(true)
                .put("order_id", orderModer.getOrderID());
        config.setBack(new StwHttpCallBack<StwRetT<backBean>>(mView, new TypeToken<StwRetT<backBean>>() {
        }) {
            @Override
            public void onSuccess(StwRetT<backBean> t) {
                backBean data = t.getData();
                // A game id of zero or less means no game was made: the current fragment is
                // removed and a dialog with the refund message is shown.
                if (data.getGame_id() <= 0) {
                    OrderPayPresent.this.getFragmentManagerDelegate().removeFragment();
                    OrderPayPresent.this.getView().ShowDialog(new DialogModel().setMessage("参/开局失败，金额已退回您的集盒账户中"));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_id", data.getActivity_id());
                    bundle.putString("product_id", data.getProduct_id());
                    // The numeric id is sent as a string, so 57 becomes "57".
                    bundle.putString("game_id", data.getGame_id() + "");
                    bundle.putBoolean("showShare", true);
                    bundle.putString("tag", "from_one_game_make_order");
                    OrderPayPresent.this.getView().toView(PageType.PAGE_ONE_YUAN_GAME_DETAIL, bundle, true);
                }
            }

            @Override
            public void onFailed(String message) {
                // Failure and error both lead to the PAGE_ONEYUAN page; only onError runs the base
                // handling first.
                OrderPayPresent.this.getView().toView(PageType.PAGE_ONEYUAN, true);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                OrderPayPresent.this.getView().toView(PageType.PAGE_ONEYUAN, true);
            }
        });
        DoHttp(config);
    }
}
