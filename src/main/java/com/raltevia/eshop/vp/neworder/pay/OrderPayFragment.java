/*
 * Runs the payment step for an order carried in an OrderModer taken from the fragment arguments.
 * It shows the amount due, forwards the three payment check boxes to OrderPayPresent, and asks the
 * presenter to pay. If pay_OK receives neither config, the order is treated as settled at once;
 * otherwise PayWrapper starts an external payment whose outcome returns as an Event. Success
 * continues through doLouyuechengProgress and changeToOrder, while failure, cancel, back press or
 * a tap on the root goes to doPayFail. Both paths branch on the order's pageFrom, and nearly every
 * step reads orderModer, which is set in onCreate.
 */
package com.raltevia.eshop.vp.neworder.pay;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.base.StwMvpView;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.income.HttpInComeAll;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.checkbox.CheckLinearLayout;
import com.raltevia.eshop.ui.checkbox.RedBotCheckBox;
import com.raltevia.eshop.vp.common.ActionType;
import com.raltevia.eshop.vp.common.pay.HttpPay;
import com.raltevia.eshop.vp.common.pay.PayProcessPresent;
import com.raltevia.eshop.vp.common.present.JHBVpPresent;
import com.raltevia.eshop.vp.common.present.JHBVpView;
import com.raltevia.eshop.vp.main.SimpleFragmentActivity;
import com.raltevia.eshop.vp.marketingtools.membershipcard.servicestorecard.MemberShipCardPaySuccessFragment;
import com.raltevia.eshop.vp.neworder.makeorder.OrderModer;
import com.raltevia.eshop.vp.neworder.ordercomment.PayMentOrCommentFragment;
import com.raltevia.eshop.vp.neworder.ordercomment.PaymentOrCommentModel;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.app.ToastTool;
import com.raltevia.paylibrary.PayWrapper;
import com.raltevia.paylibrary.alipay.PayResult;
import com.raltevia.paylibrary.common.MchPayInfo;

public class OrderPayFragment extends StwMvpFragment<HttpPay, ViewOrderPay, OrderPayPresent> implements ViewOrderPay, JHBVpView {
    /**
     * The three check boxes are handed to the presenter in initCheckListen; their toggles call
     * checkWeixin, checkAlipay and checkBanlance.
     */
    @Bind(R.id.fragment_pay_layout_weichat)
    RedBotCheckBox weiChatCheckBox;
    @Bind(R.id.fragment_pay_layout_ali)
    RedBotCheckBox alipayCheckBox;
    @Bind(R.id.fragment_pay_layout_userjhb)
    RedBotCheckBox jhbCheckBox;
    @Bind(R.id.fragment_pay_layout_needpay)
    TextView needpayTv;
    /**
     * Hidden when the order is already marked pay-end, in which case payment starts without a
     * choice.
     */
    @Bind(R.id.fragment_pay_layout_all)
    LinearLayout layout_all;

    @Bind(R.id.fragment_pay_balance_text)
    TextView textBalance;

    /**
     * Balance row; setMoney hides it when the usable balance is zero or less, or when the order is
     * cross-border or taxed.
     */
    @Bind(R.id.fragment_pay_balance_layout)
    LinearLayout layout;

    /**
     * Set once in onCreate, then changed in place: changeToOrder rewrites pageFrom, orderID and
     * httpProductDetails, and setMoney stores the balance.
     */
    private OrderModer orderModer;

    /**
     * The bundle is filled after setArguments, and the value still reaches onCreate because the
     * fragment keeps that same Bundle instance. moder must be Serializable.
     */
    public static OrderPayFragment newInstance(OrderModer moder) {
        Bundle bundle = new Bundle();
        OrderPayFragment drawDetailsFragment = new OrderPayFragment();
        drawDetailsFragment.setArguments(bundle);
        bundle.putSerializable("orderModer", moder);
        return drawDetailsFragment;
    }

    @OnClick(R.id.fragment_pay_layout__button)
    void goToServiceBuy(View v) {
        doPay();
    }

    /**
     * A tap outside the panel counts as abandoning payment, because onBackHandled reports a
     * payment failure.
     */
    @OnClick(R.id.layout_root)
    void clickLayoutRoot(View v) {
        onBackHandled();
    }

    /**
     * 支付
     */
    private void doPay() {
        // createTypePay is called on every attempt before the check. If orderModer's type pay is
        // still empty afterwards, a notice is shown and pay is never called.
        getPresenter().createTypePay();
        if (Pub.IsStringEmpty(orderModer.getTypePay())) {
            setNotice("至少选择一种支付方式！");
            return;
        }
        getPresenter().pay(orderModer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; a fragment built without arguments gets null from
        // getArguments() here.
        orderModer = (OrderModer) getArguments().getSerializable("orderModer");
    }

    /**
     * Order matters: the amount text is set first, then initCheckListen may start payment
     * immediately for pay-end orders, and getLock runs after that in every case.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        setViewText();
        initCheckListen();
        getLock();
    }

    /**
     * Returning true consumes the back press; leaving this screen is handled as a failed or
     * cancelled payment.
     */
    @Override
    public boolean onBackHandled() {
        doPayFail();
        return true;
    }


    /**
     * 初始化支付方式选择监听
     */
    private void initCheckListen() {
        // The presenter must hold the order before doPay or any check listener can reach it.
        getPresenter().setOrderModer(orderModer);
        // For a pay-end order the method returns here, so the balance query, presenter check boxes
        // and listeners below are never set up.
        if (orderModer.isPayEnd())
        {
            layout_all.setVisibility(View.GONE);
            doPay();
            return;
        }
        else
        {
            layout_all.setVisibility(View.VISIBLE);
        }
        ((JHBVpPresent) getPreseneter(JHBVpPresent.class)).setUserableJhb();
        getPresenter().setJhbCheckBox(jhbCheckBox);
        getPresenter().setWeiChatCheckBox(weiChatCheckBox);
        getPresenter().setAlipayCheckBox(alipayCheckBox);
        // Each listener forwards the new checked state, true or false, to the presenter.
        weiChatCheckBox.setOnCheckListener(new CheckLinearLayout.onCheckListener() {
            @Override
            public void OnClick(boolean c) {
                getPresenter().checkWeixin(c);
            }
        });

        alipayCheckBox.setOnCheckListener(new CheckLinearLayout.onCheckListener() {
            @Override
            public void OnClick(boolean c) {
                getPresenter().checkAlipay(c);
            }
        });

        jhbCheckBox.setOnCheckListener(new CheckLinearLayout.onCheckListener() {
            @Override
            public void OnClick(boolean c) {
                getPresenter().checkBanlance(c);
            }
        });
        // weiChatCheckBox is the default choice; this runs only after all three listeners are
        // attached.
        weiChatCheckBox.setCheck(true);
    }

    private void setViewText() {
        // This is the only null guard on orderModer; the other methods dereference it directly.
        if (orderModer == null) {
            return;
        }
        // The price from Pub.getPriceFormat fills the placeholder in the string resource.
        needpayTv.setText(String.format(getResString(R.string.tip_pay_fragment_need_money), Pub.getPriceFormat(orderModer.getNeedPay())));
    }

    /**
     * With neither config present, the payment is treated as complete. An order with activity_id 3
     * and activity_type 1 gets the group-join notice; any other order gets the generic success
     * text.
     */
    @Override
    public void pay_OK(HttpPay model) {
        if (model.getConfig() == null && model.getAli_config() == null) {
            if (Pub.GetInt(orderModer.getActivity_id()) > 0 && Pub.GetInt(orderModer.getActivity_type()) == 1) {
                setNotice("参团成功");
            } else {
                setNotice(getResString(R.string.tip_pay_fragment_pay_success));
            }
            doLouyuechengProgress();
        } else {
            // The loading view opened here is closed in onEventMainThread when any event arrives.
            showLoadingView();
            MchPayInfo.Builder builder = new MchPayInfo.Builder()
                    .payInstant(true);
            // The builder carries whichever configs are non-null, and both may be set. The
            // presenter's pay type then picks the channel passed to PayWrapper.
            if (model.getAli_config() != null) {
                builder = builder.alipayInfo(model.getAli_config());
            }
            if (model.getConfig() != null) {
                builder = builder.payInfo(model.getConfig());
            }
            PayWrapper.pay(getPresenter().getMyPayType(), getHoldingActivity(), builder.build());
        }
    }

    /**
     * Reached after doPayFail cancels a card or service order; it opens the order screen with 0,
     * while the doPayFail default uses 1.
     */
    @Override
    public void cancelOrderSuccess() {
        StwActivityChangeUtil.toAngelOrderMainActivity(getContext(), 0, true);
    }

    @Override
    public OrderPayPresent createPresenter() {
        return new OrderPayPresent(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 支付完成后的后续处理
     */
    private void doLouyuechengProgress() {
        // The first switch sends these five sources straight to changeToOrder. For ShopingGroup
        // and BE_ANGEL_STORE_BUY, changeToOrder then does nothing further.
        PayProcessPresent present=new PayProcessPresent();
        int pageFrom=orderModer.getPageFrom();

        switch (pageFrom) {
            case ActionType.OPEN_CARD:
            case ActionType.ShopingGroup:
            case ActionType.CAR_MAKEORDER:
            case ActionType.ORDERLIST_BUY:
            case ActionType.BE_ANGEL_STORE_BUY:
                changeToOrder();
                return;
        }
        // All other sources first go through PayProcessPresent.getIsAffiliate. Its gotoView
        // callback continues with changeToOrder, and gotoBind opens phone binding.
        switch (pageFrom) {
            case ActionType.SERVICE_BUY:
                present.setOrder_id(orderModer.getOrderID());
                present.setMvpView(this);
                present.setIPayProcessPresent(new PayProcessPresent.IPayProcessPresent() {
                    @Override
                    public void gotoView() {
                        changeToOrder();
                    }

                    @Override
                    public void gotoBind() {
                        gotoBindPhone();
                    }
                });
                // SERVICE_BUY queries by store id with an empty product id; the default branch
                // does the reverse.
                present.getIsAffiliate("",
                        orderModer.getStoreId());
                break;
            default:
                present.setOrder_id(orderModer.getOrderID());
                present.setMvpView(this);
                present.setIPayProcessPresent(new PayProcessPresent.IPayProcessPresent() {
                    @Override
                    public void gotoView() {
                        changeToOrder();
                    }

                    @Override
                    public void gotoBind() {
                        gotoBindPhone();
                    }
                });
                // The default branch requires getHttpProductDetails() to be non-null.
                present.getIsAffiliate(orderModer.getHttpProductDetails().getProduct_id(),
                        "");
        }
    }

    private void getLock()
    {
        // Picks the id to lock per source: the cart's order ids string, the id inside HttpOrders
        // for order-list purchases, or orderID for everything else.
        switch ( orderModer.getPageFrom())
        {
            case ActionType.CAR_MAKEORDER:
                getPresenter().getLock(orderModer.getOrder_idsString());
                break;
            case ActionType.ORDERLIST_BUY:
                getPresenter().getLock(orderModer.getHttpOrders().getOrder_id());
                break;
            default:
                getPresenter().getLock(orderModer.getOrderID());
        }
    }

    private void changeToOrder()
    {
        Bundle bundle;
        PaymentOrCommentModel paymentOrCommentModel;
        switch ( orderModer.getPageFrom())
        {
            case ActionType.ONEYUAN_JOIN:
            case ActionType.ONEYUAN_CREATE:
                // The one-yuan flows fetch game feedback after a 1000 ms delay. The Handler posts
                // to the looper of the calling thread.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        //execute the task
                        getPresenter().getGameBack(orderModer);
                    }
                }, 1000);
                break;
            // These sources neither navigate nor finish the activity here.
            case ActionType.ShopingGroup:
            case ActionType.ShopingGroup_JION:
            case ActionType.BE_ANGEL_STORE_BUY:
                break;
            case ActionType.CAR_MAKEORDER:
                bundle = new Bundle();
                paymentOrCommentModel = new PaymentOrCommentModel();
                paymentOrCommentModel.setFromPage(String.valueOf(ActionType.CAR_MAKEORDER));
                paymentOrCommentModel.setOrder_id(orderModer.getOrder_idsString());
                // The product id is set only when the first order of the first cart group has a
                // non-empty product id; otherwise it stays unset.
                if(orderModer.getCarOrderModel()!=null
                        &&orderModer.getCarOrderModel().getMyList()!=null
                        &&orderModer.getCarOrderModel().getMyList().size()>0
                        &&orderModer.getCarOrderModel().getMyList().get(0).getOrder_list()!=null
                        &&orderModer.getCarOrderModel().getMyList().get(0).getOrder_list().size()>0
                        &&orderModer.getCarOrderModel().getMyList().get(0).getOrder_list().get(0)!=null
                        &&Pub.IsStringExists(orderModer.getCarOrderModel().getMyList().get(0).getOrder_list().get(0).getProduct_id()))
                {
                    paymentOrCommentModel.setProduct_id(orderModer.getCarOrderModel().getMyList().get(0).getOrder_list().get(0).getProduct_id());
                }
                bundle.putSerializable("paymentOrCommentModel", paymentOrCommentModel);
                SimpleFragmentActivity.gotoFragmentActivity(getContext(), PayMentOrCommentFragment.class, bundle);
                getHoldingActivity().finish();
                // After finishing, two cart events are posted so that cart count and content
                // listeners can refresh.
                noticeShoppingCart();
                break;
            case ActionType.ORDERLIST_BUY:
                // An order-list order with activity_type 4 is retagged as OPEN_CARD with
                // HttpOrders' id and routed again. The recursion happens once, because the
                // OPEN_CARD branch does not recurse.
                if(Pub.GetInt(orderModer.getHttpOrders().getActivity_type())==4) {
                    orderModer.setPageFrom(ActionType.OPEN_CARD);
                    orderModer.setOrderID(orderModer.getHttpOrders().getOrder_id());
                    changeToOrder();
                    return;
                }
                // httpProductDetails is stored even when the lookup throws; it then carries no
                // product id.
                HttpProductDetails httpProductDetails=new HttpProductDetails();
                try {
                    httpProductDetails.setProduct_id(orderModer.getHttpOrders().getOrder_product().get(0).getProduct_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                orderModer.setHttpProductDetails(httpProductDetails);

                // Activity_type 1, with a default of 0 when unparsable, returns without opening a
                // screen or finishing the activity.
                if(Pub.GetInt(orderModer.getHttpOrders().getActivity_type(),0)==1) {
                    return;
                }
                bundle = new Bundle();
                paymentOrCommentModel = new PaymentOrCommentModel();
                paymentOrCommentModel.setFromPage("0");
                paymentOrCommentModel.setOrder_id(orderModer.getOrderID());
                // Only in release builds is a missing product replaced by an empty id; otherwise a
                // missing first product throws from this method.
                if(Pub.release) {
                    try {
                        paymentOrCommentModel.setProduct_id(orderModer.getHttpOrders().getOrder_product().get(0).getProduct_id());
                    } catch (Exception e) {
                        paymentOrCommentModel.setProduct_id("");
                        e.printStackTrace();
                    }
                }
                else
                {
                    paymentOrCommentModel.setProduct_id(orderModer.getHttpOrders().getOrder_product().get(0).getProduct_id());
                }
                bundle.putSerializable("paymentOrCommentModel", paymentOrCommentModel);
                SimpleFragmentActivity.gotoFragmentActivity(getContext(), PayMentOrCommentFragment.class, bundle);
                getHoldingActivity().finish();
                break;
            case ActionType.SERVICE_BUY:
                bundle = new Bundle();
                paymentOrCommentModel = new PaymentOrCommentModel();
                paymentOrCommentModel.setFromPage("0");
                paymentOrCommentModel.setOrder_id(orderModer.getOrderID());
                // Service purchases always pass the fixed product id "1".
                paymentOrCommentModel.setProduct_id("1");
                bundle.putSerializable("paymentOrCommentModel", paymentOrCommentModel);
                SimpleFragmentActivity.gotoFragmentActivity(getContext(), PayMentOrCommentFragment.class, bundle);
                getHoldingActivity().finish();
                break;
            case ActionType.CARD_RENEW:
            case ActionType.CARD_RECHARGE:
            case ActionType.OPEN_CARD:
                bundle = new Bundle();
                paymentOrCommentModel = new PaymentOrCommentModel();
                paymentOrCommentModel.setFromPage("0");
                paymentOrCommentModel.setOrder_id(orderModer.getOrderID());
                // The card renew, recharge and open flows land on MemberShipCardPaySuccessFragment
                // rather than PayMentOrCommentFragment.
                paymentOrCommentModel.setProduct_id(orderModer.getProductIdByWhatEven());
                bundle.putSerializable("paymentOrCommentModel", paymentOrCommentModel);
                SimpleFragmentActivity.gotoFragmentActivity(getContext(), MemberShipCardPaySuccessFragment.class, bundle);
                getHoldingActivity().finish();
                break;
            default:
                bundle = new Bundle();
                paymentOrCommentModel = new PaymentOrCommentModel();
                paymentOrCommentModel.setFromPage("0");
                paymentOrCommentModel.setOrder_id(orderModer.getOrderID());
                paymentOrCommentModel.setProduct_id(orderModer.getHttpProductDetails().getProduct_id());
                bundle.putSerializable("paymentOrCommentModel", paymentOrCommentModel);
                // For example, activity_id 5 with activity_type 1 posts the group-pay event
                // instead of opening the result screen. The activity finishes in both cases.
                if (Pub.GetInt(orderModer.getActivity_id()) > 0 && Pub.GetInt(orderModer.getActivity_type()) == 1) {
                    EventWrapper.post(Event.create(R.id.event_group_order_pay_success));
                } else {
                    SimpleFragmentActivity.gotoFragmentActivity(getContext(), PayMentOrCommentFragment.class, bundle);
                }
                getHoldingActivity().finish();
        }
    }

    private void noticeShoppingCart()
    {
        EventWrapper.post(Event.create(R.id.event_cart_count));
        EventWrapper.post(Event.create(R.id.event_cart_content_change));
    }

    /**
     * stwEvent continues with changeToOrder when REQUEST_BIND_PHONE comes back.
     */
    private void gotoBindPhone() {
        StwActivityChangeUtil.toBindPhone((StwMvpView) getMvpView());
    }

    @Override
    public void onFragmentResult(Bundle resultBundle, int reqcode) {
        super.onFragmentResult(resultBundle, reqcode);

        // Only a positive "count" continues to changeToOrder; a missing key, a null bundle or 0
        // does nothing.
        if (resultBundle != null && resultBundle.containsKey(("count"))) {
            if (resultBundle.getInt("count") > 0)
            {
                changeToOrder();
            }
        }

    }

    @Override
    public void stwEvent(int id, String msg) {
        switch (id) {
            case StwActivityChangeUtil.REQUEST_BIND_PHONE:
                changeToOrder();
                break;
            default:
                super.stwEvent(id, msg);
                break;
        }
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        // The loading view is closed for every event, including ones this switch ignores.
        closeLoadingView();

        switch (event._id) {
            case R.id.event_wxpay_ok:
                doLouyuechengProgress();
                break;
            case R.id.event_wxpay_fail:
            case R.id.event_wxpay_cancel:
                // Failure and cancel are reported 500 ms later through doPayFail.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        //execute the task
                        doPayFail();
                    }
                }, 500);
                break;
            case R.id.ali_pay_result:
                // The event must carry a PayResult; only SUCCESS counts as paid, and every other
                // result type is treated as a failure.
                PayResult payResult = event.getParam(PayResult.class);
                if (payResult.getResultType() == PayResult.Result.SUCCESS) {
                    doLouyuechengProgress();
                } else {
                    doPayFail();
                }
                break;
            // The missing-app message is shown twice: once as a toast and once as a notice.
            case R.id.wx_pay_uninstalled:
                ToastTool.showShortToast(getHoldingActivity(), ResTool.getString(R.string.toast_weixin_uninstalled));
                setNotice(getResString(R.string.toast_weixin_uninstalled));
                break;
        }
    }

    @Override
    public void doPayFail() {
        // Failure handling also branches on pageFrom, and it is reached from the back press, a
        // root tap and payment events.
        switch ( orderModer.getPageFrom()) {
            case ActionType.ONEYUAN_JOIN:
            case ActionType.ONEYUAN_CREATE:
            case ActionType.BE_ANGEL_STORE_BUY:
                // The fragment is removed first, then the dialog is shown through this instance.
                getFragmentManagerDelegate().removeFragment();
                ShowDialog(new DialogModel().setMessage("支付失败,你可能取消了支付").setSureText("我知道了"));
                break;
            case ActionType.CAR_MAKEORDER:
                // Cart orders pop this fragment, refresh the cart and open the ready-to-pay order
                // list.
                getActivity().getSupportFragmentManager().popBackStack();
                noticeShoppingCart();
                StwActivityChangeUtil.toOrderMainReadyPayActivity(getContext(),
                        false);
                break;
            case ActionType.CARD_RENEW:
            case ActionType.CARD_RECHARGE:
            case ActionType.SERVICE_BUY:
                // Card and service orders are cancelled; the success callback lands in
                // cancelOrderSuccess.
                getPresenter().cancelOrder(orderModer.getOrderID());
                break;
            default:
                StwActivityChangeUtil.toAngelOrderMainActivity(getContext(),
                        1,
                        true);
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_pay_layout;
    }

    @Override
    public void setMoney(HttpInComeAll model) {
        // The usable balance is parsed with a default of 0. For example, "12.5" gives mon 12.5 and
        // shows the balance row.
        double mon = Pub.GetDouble(model.getUsable_balance(), 0);
        if (mon <= 0) {
            layout.setVisibility(View.GONE);
        }
        else
        {
            layout.setVisibility(View.VISIBLE);
        }
        // Cross-border orders, orders containing cross-border items, and orders with tax above 0
        // hide the row regardless of balance.
        if(orderModer.isCrossBoard()
                || Pub.GetDouble(orderModer.getTaxation())>0
                || orderModer.isContainsCrossBoard()) {
            layout.setVisibility(View.GONE);
        }
        // The balance is stored on both orderModer and the presenter even when the row is hidden.
        orderModer.setBanlance(mon);
        getPresenter().setBanlance(mon);
        // %s formats the double as Java prints it, so a balance of 10 appears as 10.0 and 12.5 as
        // 12.5.
        textBalance.setText(String.format("（可用余额¥%s）", mon));
    }
}
