/*
 * Shows the result of a membership card payment: when the inherited pay-share data arrives, it
 * writes a success message and labels and wires two buttons according to the card's activity type
 * code. setPayShare passes the card part of the data to serCardDetail. serCardDetail does nothing
 * unless the inherited model and header view exist and the model names a source page. The order id
 * is kept in a field for the view-order button to read later, and both click handlers switch on
 * the same activity type again, so each button's label and action follow the same code.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.servicestorecard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.membershipcard.HttpReturns;
import com.raltevia.eshop.m.http.order.HttpPayShare;
import com.raltevia.eshop.vp.main.SimpleFragmentActivity;
import com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard.PerfectCardsActivity;
import com.raltevia.eshop.vp.neworder.ordercomment.PayMentOrCommentFragment;
import com.raltevia.eshop.vp.neworder.orderdetail.CustomerOrderDetailFragment;
import com.raltevia.library.base.app.Pub;

public class MemberShipCardPaySuccessFragment extends PayMentOrCommentFragment {
    /**
     * Set from the model when the card details are shown and read when the view-order button is
     * clicked; it stays empty until then.
     */
    private String order_id = "";

    /**
     * Activity type codes returned with the card: 4 buy, 5 balance recharge, 6 renewal, 7
     * use-count top-up. Any other code leaves the tip and button labels unchanged, and both
     * buttons then do nothing.
     */
    private static final String BUY_MEMBER_SHIP_CARD = "4";//购买会员卡
    private static final String MEMBER_SHIP_CARD_RECHARGE = "5";//充值
    private static final String MEMBER_SHIP_CARD_RENEWAL = "6";//续费
    private static final String MEMBER_SHIP_CARD_TIME = "7";//充次

    @Override
    public void setPayShare(HttpPayShare data) {
        super.setPayShare(data);
        // Only pay-share data that carries a card produces the card-specific message; otherwise
        // only the parent's handling applies.
        if (data != null && data.getCard() != null) {
            serCardDetail(data.getCard());
        }
    }

    @Override
    public void serCardDetail(final HttpReturns returns) {
        if(model != null && headView !=null) {
            // An empty source page skips everything, including making the two buttons visible.
            if (!Pub.IsStringEmpty(model.getFromPage())) {
                button_one.setVisibility(View.VISIBLE);
                button_two.setVisibility(View.VISIBLE);
                order_id = model.getOrder_id();
                TextView tip = (TextView) headView.findViewById(R.id.pay_success_tip);
                switch (returns.getActivity_type()) {

                    case BUY_MEMBER_SHIP_CARD:
                        button_one.setText("查看会员卡");
                        button_two.setText("激活会员卡");
                        tip.setText(String.format("恭喜获得%s-%s，下单可直接选择会员卡支付。你也可至”我“-”会员卡“查看该会员卡。", returns.getBussness_name(), returns.getCard_name()));
                        break;
                    case MEMBER_SHIP_CARD_RECHARGE:
                        button_one.setText("查看订单");
                        button_two.setText("查看会员卡");
                        tip.setText(String.format("已成功为%s-%s充值%s元，充值后的余额为%s元。", returns.getBussness_name(), returns.getCard_name(), returns.getPay_money(), returns.getBalance_money()));
                        break;
                    case MEMBER_SHIP_CARD_RENEWAL:
                        button_one.setText("查看订单");
                        button_two.setText("查看会员卡");
                        tip.setText(String.format("已成功为“%s-%s”续费，续费后的有效期延长至%s。", returns.getBussness_name(), returns.getCard_name(), returns.getRenew_time()));
                        break;
                    case MEMBER_SHIP_CARD_TIME:
                        button_one.setText("查看订单");
                        button_two.setText("查看会员卡");
                        // A use count that Pub.GetInt turns into a negative number is treated as a
                        // time-based card, so the message reports the new expiry instead of a
                        // count. Example: use count "12" with pay count "5" reads as 5 times added
                        // and 12 available in total.
                        if (Pub.GetInt(returns.getUse_count()) < 0) {
                            tip.setText(String.format("已成功为%s-%s续费，续费后的有效期延长至%s。", returns.getBussness_name(), returns.getCard_name(), returns.getRenew_time()));
                        } else {
                            tip.setText(String.format("已成功为%s-%s充值%s次，充值后的总计可用次数为%s次。", returns.getBussness_name(), returns.getCard_name(), returns.getPay_count(), returns.getUse_count()));
                        }
                        break;
                    default:
                        break;
                }

                button_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Buy opens the card's detail page and is skipped when the card id is
                        // empty. The three top-up types open the customer order detail for the
                        // stored order id and the current customer's store, then finish this
                        // activity so it is no longer on the back stack.
                        switch (returns.getActivity_type()) {
                            case BUY_MEMBER_SHIP_CARD://查看会员卡
                                if (Pub.IsStringEmpty(returns.getCard_id())) {
                                    return;
                                }
                                StwActivityChangeUtil.toCardTypeDetailActivity(getHoldingActivity(), returns.getCard_id(), true);
                                break;
                            case MEMBER_SHIP_CARD_RECHARGE:
                            case MEMBER_SHIP_CARD_RENEWAL:
                            case MEMBER_SHIP_CARD_TIME:
                                Bundle bundle = new Bundle();
                                bundle.putString("order_id", order_id);
                                bundle.putString("store_id", Config.getCurrCustomer().getStore_id());
                                bundle.putString("type", "customer");
                                SimpleFragmentActivity.gotoFragmentActivity(getHoldingActivity(), CustomerOrderDetailFragment.class, bundle);
                                getHoldingActivity().finish();
                                break;

                            default:
                                break;

                        }
                    }
                });
                button_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Buy opens the activation screen with the card id, with no empty check.
                        // The top-up types open the card detail only when a card id is present,
                        // and unlike button one they keep this activity open.
                        switch (returns.getActivity_type()) {
                            case BUY_MEMBER_SHIP_CARD://激活会员卡
                                Intent intent = new Intent();
                                intent.putExtra("card_id", returns.getCard_id());
                                intent.setClass(getHoldingActivity(), PerfectCardsActivity.class);
                                startActivity(intent);
                                break;
                            case MEMBER_SHIP_CARD_RECHARGE:
                            case MEMBER_SHIP_CARD_RENEWAL:
                            case MEMBER_SHIP_CARD_TIME:
                                if (Pub.IsStringEmpty(returns.getCard_id())) {
                                    return;
                                }
                                StwActivityChangeUtil.toCardTypeDetailActivity(getHoldingActivity(), returns.getCard_id(), true);
                                break;
                            default:
                                break;
                        }
                    }
                });

            }
        }
    }
}
