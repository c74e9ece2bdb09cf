/*
 * Post-payment screen that adds a header with two navigation buttons, a share icon in the title
 * bar, and share data fetched for the paid order. initView reads the PaymentOrCommentModel from
 * the arguments. onRefresh then uses its order and product ids to ask a presenter for share info.
 * setPayShare stores the reply in shareModel, which OnRightMenuClick later turns into a share
 * dialog, so until that reply arrives the share icon does nothing.
 */
package com.raltevia.eshop.vp.neworder.ordercomment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.membershipcard.HttpReturns;
import com.raltevia.eshop.m.http.order.HttpPayShare;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.eshop.vp.marketingtools.freerate.freeshare.PaymentSuccessFreeShareView;
import com.raltevia.eshop.vp.me.YMShareDialog;
import com.raltevia.eshop.vp.me.partnerrecruitment.PartnerRecruitmentDialog;
import com.raltevia.eshop.vp.square.mall.RecommendedDailyFragment;
import com.raltevia.library.base.app.Pub;
import com.raltevia.eshop.vp.common.ActionType;

public class PayMentOrCommentFragment extends RecommendedDailyFragment implements PaymentSuccessFreeShareView {

    private static final int HEAD = R.layout.fragment_pay_ment_or_comment;
    protected View headView;
    protected TextView button_one, button_two;
    //从上一页面接收到的参数
    public PaymentOrCommentModel model = null;
    //分享的参数
    private HttpPayShare shareModel = null;

    @Override
    protected void initView(View view) {
        // With no arguments the method returns early, so neither the model nor super.initView is
        // set up; otherwise the model is assigned before the base view setup runs.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        if (arguments.containsKey("paymentOrCommentModel")) {
            model = (PaymentOrCommentModel) arguments.getSerializable("paymentOrCommentModel");
        }
        super.initView(view);
    }

    @Override
    public void OnRightMenuClick() {
        // Share data arrives asynchronously after onRefresh, so a tap before then, or after a null
        // reply, is ignored.
        if (shareModel == null) {
            return;
        }
        String title = shareModel.getTitle();
        // For example, price 9.9 and original price 19.9 give 优惠价：9.9；市场价：19.9.
        String desc = String.format("优惠价：%s；市场价：%s", shareModel.getPrice(), shareModel.getOriginal_price());
        String thumb = shareModel.getImage();
        String currentID = Config.getCurrCustomer().getCustomer_id();
        // The agent id defaults to the logged-in customer; when the order came from the car
        // make-order page and the share data carries a non-empty weidian customer id, that id is
        // used instead.
        if (model != null && model.getFromPage().equals(String.valueOf(ActionType.CAR_MAKEORDER)) && !TextUtils.isEmpty(shareModel.getWeidian_customer_id())) {
            currentID = shareModel.getWeidian_customer_id();
        }
        String id = currentID;
        String url = String.format("http://m.shop.example/item/%s?agent_id=%s", shareModel.getProduct_id(), id);
        addFragment(YMShareDialog.newInstance(title, desc, thumb, url));
    }

    @Override
    protected View setHeadView() {
        headView = View.inflate(getHoldingActivity(), HEAD, null);
        button_one = (TextView) headView.findViewById(R.id.button_one);
        button_two = (TextView) headView.findViewById(R.id.button_two);

        button_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toOrderList(2);
            }
        });
        button_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StwActivityChangeUtil.toHomeClear(getContext(), 0);
            }
        });

        return headView;
    }

    @Override
    public void setPayShare(HttpPayShare data) {
        if (data == null) return;
        this.shareModel = data;
        // Besides storing the data for sharing, a true coupon-pop flag opens the partner
        // recruitment dialog, once for each reply that carries it.
        if (BoolEnum.isTrue(data.getIs_coupon_pop())) {
            addFragment(new PartnerRecruitmentDialog());
        }
    }

    private void toOrderList(int buyStatus) {
        StwActivityChangeUtil.toAngelOrderMainActivity(getContext(), buyStatus, true, false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Share info is requested only when the model exists and both ids pass Pub.IsStringExists,
        // and only after the base refresh has run.
        if (model != null && Pub.IsStringExists(model.getOrder_id()) && Pub.IsStringExists(model.getProduct_id())) {
            //订单号可能是以"|"分隔的多个订单号，只上传第一个订单号即可。
            String order_id = model.getOrder_id();

            // For example "1001|1002" becomes "1001"; an id without "|" is sent unchanged.
            if (model.getOrder_id().contains("|")) {
                order_id = model.getOrder_id().substring(0, model.getOrder_id().indexOf("|"));
            }

            ((com.raltevia.eshop.vp.marketingtools.freerate.freeshare.PaymentSuccessFreeSharePresent) getPreseneter(com.raltevia.eshop.vp.marketingtools.freerate.freeshare.PaymentSuccessFreeSharePresent.class))
                    .getPayShare(order_id, model.getProduct_id());
        }
    }

    @Override
    public int SetRightIcon() {
        return com.raltevia.eshop.R.drawable.nav_ic_share_w_xh;
    }

    @Override
    public String setAppTitle() {
        return "支付成功";
    }

    @Override
    public int setViewInVisible() {
        // The flags are OR-ed so both the left element and the right share icon from SetRightIcon
        // are shown.
        return TitleLayout.VISIBLE_LEFT | TitleLayout.VISIBLE_RIGHT;
    }

    @Override
    public void serCardDetail(HttpReturns data) {
    }
}
