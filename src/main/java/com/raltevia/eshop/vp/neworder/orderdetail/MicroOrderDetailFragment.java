/*
 * Adapts the order detail screen to a micro-shop order by overriding the base fragment's hooks,
 * which decide which labels, prices and buttons appear and what a click opens. Most decisions
 * depend on the order status id, the product return status id (both strings), and the service type
 * read as an int. Service type 3 gates the extra labelled buttons. Click handlers either open
 * further fragments through addFragment or show a confirm dialog whose sure action calls the
 * presenter. Amounts come from the first product in the order's list only.
 */
package com.raltevia.eshop.vp.neworder.orderdetail;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.orders.HttpNewOrderDetails;
import com.raltevia.eshop.m.http.orders.HttpOrderProduct;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.vp.microshop.sellmanage.fallground.XWholeSaleRemarkFragment;
import com.raltevia.eshop.vp.neworder.logistics.ExpMainPresenter;
import com.raltevia.eshop.vp.neworder.orderlist.normalorderlist.OrderListPresent;
import com.raltevia.eshop.vp.neworder.refund.ApplyRefundNewPresent;
import com.raltevia.eshop.vp.neworder.refund.RefundProgressPresenter;
import com.raltevia.library.base.app.Pub;

public class MicroOrderDetailFragment extends CustomerOrderDetailFragment {

    @Override
    @OnClick({R.id.exp_message_layout})
    void seeExpDetail(View view) {
        // Returns early when no detail has been loaded yet or on a rapid second tap, so the
        // logistics fragment never opens without an order id and never opens twice.
        if(orderDetail == null || Pub.isFastDoubleClick()){
            return;
        }
        Fragment fragment = ExpMainPresenter.newInstance(orderDetail.getOrder_id(),type);
        // Registers this fragment as the target with request code 0, so the opened fragment can
        // deliver a result back here.
        fragment.setTargetFragment(this,0);
        addFragment(fragment);
    }

    @Override
    public void addViewButtonClick(final HttpNewOrderDetails orderDetail, TextView bt, final HttpOrderProduct orderProduct) {
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Per-product decision table, compared with TextUtils.equals so a null id matches
                // nothing. Return "8" with order "2" or "3" opens a refund request, return "8"
                // with order "4" starts the comment flow, and return "8" with any other order
                // status does nothing. Return "7" or "3" with order "4" also starts the comment
                // flow. Every other pair, e.g. return "7" with order "2", opens refund progress.
                if (TextUtils.equals(orderProduct.getReturn_status_id(),"8")) {
                    if (TextUtils.equals(orderProduct.getOrder_status_id(), "2") || TextUtils.equals(orderProduct.getOrder_status_id(), "3")) {
                        addFragment(ApplyRefundNewPresent.newInstance(orderProduct.getId(),"",orderDetail.getOrder_id(),orderProduct.getProduct_id()));
                    }else if (TextUtils.equals(orderProduct.getOrder_status_id(), "4")){
                        orderComment(orderProduct,orderDetail);
                    }
                } else if ((TextUtils.equals(orderProduct.getReturn_status_id(), "7") && TextUtils.equals(orderProduct.getOrder_status_id(), "4"))
                        || (TextUtils.equals(orderProduct.getReturn_status_id(), "3") && TextUtils.equals(orderProduct.getOrder_status_id(), "4"))) {
                    orderComment(orderProduct,orderDetail);
                } else{
                    // Refund progress opens with the fixed role "customer" and an empty last
                    // argument.
                    addFragment(RefundProgressPresenter.newInstance(orderProduct.getId(),orderDetail.getOrder_id(),orderProduct.getProduct_id(),"customer",""));
                }
            }
        });
    }

    @Override
    public void setButtonText(HttpNewOrderDetails detail, HttpOrderProduct orderProduct,String merge_status_text, final TextView exp_code,final LinearLayout exp_message_layout) {
        // The button is reset to the gray style first, so any product outside the comment cases
        // below keeps the gray look.
        exp_code.setTextColor(Pub.color_font_stw_gray2_arg);
        exp_code.setBackgroundResource(R.drawable.gray_button_no_padding_has_conner);
        // These conditions mirror the comment branches of addViewButtonClick, so the button is
        // restyled only where a click starts the comment flow.
        if (TextUtils.equals(orderProduct.getReturn_status_id(),"8")) {
            if (TextUtils.equals(orderProduct.getOrder_status_id(), "4")) {
               showCommendButton(detail,exp_code,exp_message_layout);
            }

        } else if ((TextUtils.equals(orderProduct.getReturn_status_id(),"7") && TextUtils.equals(orderProduct.getOrder_status_id(), "4"))
                || (TextUtils.equals(orderProduct.getReturn_status_id(),"3") && TextUtils.equals(orderProduct.getOrder_status_id(), "4"))) {
            showCommendButton(detail,exp_code,exp_message_layout);
        }
    }
    @Override
    protected void showCommendButton(HttpNewOrderDetails orderDetail,final TextView exp_code,final LinearLayout exp_message_layout){
        // Only service type 3 makes the button visible, with the 评价 label and red style; for other
        // types the view keeps whatever state it already had.
        if (Pub.GetInt(orderDetail.getService_type()) == 3) {
            exp_code.setVisibility(View.VISIBLE);
            exp_code.setText("评价");
            exp_code.setTextColor(Pub.color_font_stw_main_arg);
            exp_code.setBackgroundResource(R.drawable.red_button_no_padding_has_conner);
        }
    }

    @Override
    public void showService(HttpNewOrderDetails detail) {
        // For service type 1, both layouts keep whatever visibility they already had.
        if(Pub.GetInt(detail.getService_type()) != 1) {
            service_layout.setVisibility(View.VISIBLE);
            connect_service_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void callPhone(HttpNewOrderDetails orderDetails) {
        // No dialog is shown when the details are null or the store has no phone number.
        if (orderDetails != null && Pub.IsStringExists(orderDetails.getStore_telephone())) {
            ShowDialog(new DialogModel().setMessage(String.format(getResString(R.string.tip_customer_service_content_s), orderDetails.getStore_telephone())).setSureText(getResString(R.string.tip_daile)).setCancelText(getResString(R.string.tip_cancel)).setSureClickListen(
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The number is read from orderDetails again when the sure button is
                            // pressed.
                            StwActivityChangeUtil.call(getHoldingActivity(), orderDetails.getStore_telephone());
                        }
                    }
            ));
        }
    }

    @Override
    protected void initModelView() {
        // Super runs first so these visibility changes override whatever the base setup chose.
        super.initModelView();
        phoneLayout.setVisibility(View.VISIBLE);
        layout_freight_price.setVisibility(View.GONE);
        layout_order_all_price.setVisibility(View.GONE);
    }

    @Override
    public void setDetailView(HttpNewOrderDetails orderDetails) {
        detail_name.setText("收益明细");
        the_goods_percent_layout.setVisibility(View.GONE);
        poundage_layout.setVisibility(View.GONE);
        // Status "1" hides the breakdown section entirely; the labels above are still set.
        if(TextUtils.equals(orderDetails.getOrder_status_id(),"1")){
            details_layout.setVisibility(View.GONE);
        }
        expect_income.setText("预计共赚");
        // Only the first product's expected total is shown; when Pub.IsListExists rejects the
        // list, the amount is hidden and index 0 is never read.
        if (Pub.IsListExists(orderDetails.getOrder_product())) {
            expect_income_money.setVisibility(View.VISIBLE);
            expect_income_money.setRMBText(orderDetails.getOrder_product().get(0).getExpect_total());
        } else {
            expect_income_money.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoChangePrice(HttpNewOrderDetails orderDetails) {
        if (Pub.IsListExists(orderDetails.getOrder_product())) {
            product_total_price.setVisibility(View.VISIBLE);
            // Uses the first product's original total, the same way setDetailView uses its
            // expected total.
            product_total_price.setRMBText(orderDetails.getOrder_product().get(0).getOriginal_total());
        } else {
            product_total_price.setVisibility(View.GONE);
        }
    }

    @Override
    public void showButton(HttpNewOrderDetails orderDetails) {
        // Statuses "2" to "6" are handled; any other status leaves the buttons untouched. Within
        // each status, service type 3 reveals button_layout and labels a button, while searchExp
        // for "3" and "4" runs whatever the service type.
        if (TextUtils.equals(orderDetails.getOrder_status_id(), "2")) {
            if (Pub.GetInt(orderDetails.getService_type()) == 3) {
                // In status "2", the logistics lookup runs only when
                // NewOrderDetailPresent.allNeedSendGoods returns false for the product list.
                if (!NewOrderDetailPresent.allNeedSendGoods(orderDetails.getOrder_product())) {
                    searchExp(orderDetails.getOrder_product());
                }

                button_layout.setVisibility(View.VISIBLE);
                send_goods.setText("落地配明细");
                send_goods.setVisibility(View.VISIBLE);
            }

        } else if (TextUtils.equals(orderDetails.getOrder_status_id(), "3")) {
            if (Pub.GetInt(orderDetails.getService_type()) == 3) {
                // Status "3" puts the 落地配明细 label on delete_order, and send_goods gets the receipt
                // label only when allEnsureForGoods holds; this method does not change
                // delete_order's visibility.
                delete_order.setText("落地配明细");
                button_layout.setVisibility(View.VISIBLE);
                if (getPresenter().allEnsureForGoods(orderDetails.getOrder_product())) {
                    send_goods.setText("确认收货");
                    send_goods.setVisibility(View.VISIBLE);
                    button_layout.setVisibility(View.VISIBLE);
                }
            }
            // Runs for every status "3" order, whatever its service type.
            searchExp(orderDetails.getOrder_product());
        } else if (TextUtils.equals(orderDetails.getOrder_status_id(), "4")) {
            searchExp(orderDetails.getOrder_product());
            if (Pub.GetInt(orderDetails.getService_type()) == 3) {
                button_layout.setVisibility(View.VISIBLE);
                send_goods.setText("落地配明细");
                send_goods.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals(orderDetails.getOrder_status_id(), "5") ||
                TextUtils.equals(orderDetails.getOrder_status_id(), "6")) {
            if (Pub.GetInt(orderDetails.getService_type()) == 3) {
                button_layout.setVisibility(View.VISIBLE);
                send_goods.setText("落地配明细");
                send_goods.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Empty override, so getService has no effect on this screen.
     */
    @Override
    public void getService(HttpNewOrderDetails orderDetails) {

    }

    @Override
    public void secondButtonClick(HttpNewOrderDetails orderDetails) {
        // Debounced like seeExpDetail, so a double tap cannot open two remark screens or two
        // dialogs.
        if(Pub.isFastDoubleClick()){
            return;
        }
        // Statuses "2", "4", "5" and "6" open the remark screen for the order, "3" confirms
        // receipt after a dialog, and any other status does nothing.
        if(TextUtils.equals(orderDetails.getOrder_status_id(),"2")
                ||TextUtils.equals(orderDetails.getOrder_status_id(),"4")
                ||TextUtils.equals(orderDetails.getOrder_status_id(),"5")
                ||TextUtils.equals(orderDetails.getOrder_status_id(),"6")){
            addFragment(XWholeSaleRemarkFragment.newInstance(orderDetails.getOrder_id()));
        }else if(TextUtils.equals(orderDetails.getOrder_status_id(),"3")){
            // The two dialogs differ only in their message: when isApplyRefund reports a refund
            // request among the products, the text warns that confirming drops it. Both sure
            // actions call confirmReceipt with the same arguments.
            if(OrderListPresent.isApplyRefund(orderDetails.getOrder_product())){
                ShowDialog(new DialogModel().setMessage("本订单中部分商品你已提交退款/退货申请，确认收货将视为自动放弃退款/退货申请，是否继续？").setSureText(getResString(R.string.tip_ok)).setCancelText(getResString(R.string.tip_cancel)).setSureClickListen(
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getPresenter().confirmReceipt(orderDetails.getOrder_id(), "master", "", "micro");
                            }
                        }
                ));
            } else {
                ShowDialog(new DialogModel().setMessage("确认收货后将不可申请退换货。").setSureText(getResString(R.string.tip_ok)).setCancelText(getResString(R.string.tip_cancel)).setSureClickListen(
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getPresenter().confirmReceipt(orderDetails.getOrder_id(), "master", "", "micro");
                            }
                        }
                ));
            }
        }

    }

    @Override
    public void deleteOrder(HttpNewOrderDetails orderDetails) {
        // Opens the same remark screen as secondButtonClick but without a status check; in status
        // "3", showButton gives delete_order the 落地配明细 label.
        addFragment(XWholeSaleRemarkFragment.newInstance(orderDetails.getOrder_id()));
    }
}
