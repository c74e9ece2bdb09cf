/*
 * Shows the user's personal page and sends taps on it to order lists, address, income, design,
 * coupon, partner and store screens. A refresh asks the presenter for the profile, order counts
 * and store info, and the view callbacks lower in the class apply each result. Those callbacks
 * also update the cached customer in Config. The profile callback shows or hides the partner area
 * and, for partners, asks for earnings, which setPartnerView renders. A coupon guide overlay is
 * shown after a refresh while the cached customer still holds a new coupon, and dismissing it
 * clears that coupon.
 */
package com.raltevia.eshop.vp.me;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.HttpMeMain;
import com.raltevia.eshop.m.http.HttpMeMainOrder;
import com.raltevia.eshop.m.http.microshop.HttpMicroShopManager;
import com.raltevia.eshop.m.http.microshop.Storeinfo;
import com.raltevia.eshop.ui.guidecomponent.Guide1Component;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.me.address.AddressActivity;
import com.raltevia.eshop.vp.me.business.MyStoreMessageFragment;
import com.raltevia.eshop.vp.me.coupon.MeCouponFragment;
import com.raltevia.eshop.vp.me.design.AccountSetActivity;
import com.raltevia.eshop.vp.me.design.MyDesignActivity;
import com.raltevia.eshop.vp.me.imcome.MyIncomeActivity;
import com.raltevia.eshop.vp.me.partnerrecruitment.PartnerRecruitmentActivity;
import com.raltevia.eshop.vp.microshop.MicroShopManagerFragment;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.StwJsonMap;
import com.raltevia.library.tools.app.ActivityChangeUtil;
import com.raltevia.library.tools.app.ToastTool;
import com.umeng.analytics.MobclickAgent;

public class MeMainFragment extends StwMvpFragment<HttpMeMain, MeMainView, MeMainPresent> implements MeMainView {

    public static final int Tag_MeMain = 4;
    private AlertDialog dialog = null;

    @Bind(R.id.need_pay_count)
    TextView need_pay_count;
    @Bind(R.id.for_goods_count)
    TextView for_goods_count;
    @Bind(R.id.need_accept_count)
    TextView need_accept_count;
    @Bind(R.id.need_comment_count)
    TextView need_comment_count;

    @Bind(R.id.anger_main_user_image)
    ImageView mCircleImageView;
    @Bind(R.id.anger_main_user_textview)
    TextView mUser;
    @Bind(R.id.iv_go_apply_expert)
    ImageView mIvGoApplyExpert;  //去做合伙人
    @Bind(R.id.tv_customer_type)
    TextView tv_customer_type;
    @Bind(R.id.fl_weidian_layout)
    FrameLayout mFlWeidianLayout;
    @Bind(R.id.fragment_me_scrollview)
    ScrollView meScrollview;
    @Bind(R.id.cumulative)
    StwTextView cumulative;
    @Bind(R.id.fragment_me_no_earning)
    TextView no_earning;
    @Bind(R.id.fragment_me_earning_layout)
    LinearLayout earning_layout;
    @Bind(R.id.fragment_me_today_earning)
    TextView today_earning;
    @Bind(R.id.my_business_layout)
    LinearLayout my_business_layout;
    @Bind(R.id.guide_coupon)
    LinearLayout guide_coupon;

    /**
     * Holds the coupon guide overlay built by showNewUserCouponGuide; it is replaced each time the
     * guide is shown.
     */
    Guide guide;

    /**
     * Last non-null store info received. It stays null until the first store result, and the
     * business click handler does nothing until then.
     */
    Storeinfo mStoreInfo;

    /**
     * Each order row passes its own index to the order screen: 0 here, then 1 to 4 for the rows
     * below.
     */
    @OnClick(R.id.fragment_me_allorder_ll)
    void gotoAllOrder(View view) {
        GotoAngelOrderMain(0);
    }

    @OnClick(R.id.fragment_me_allorder_ll_state_1)
    void gotoAllOrder_State_1(View view) {
        GotoAngelOrderMain(1);
    }

    @OnClick(R.id.fragment_me_allorder_ll_state_2)
    void gotoAllOrder_State_2(View view) {
        GotoAngelOrderMain(2);
    }

    @OnClick(R.id.fragment_me_allorder_ll_state_3)
    void gotoAllOrder_State_3(View view) {
        GotoAngelOrderMain(3);
    }

    @OnClick(R.id.fragment_me_need_comment)
    void gotoAllOrder_State_4(View view) {
        GotoAngelOrderMain(4);
    }

    /**
     * Logs the order analytics event and opens the order screen at the given state index, always
     * passing false as the last argument.
     */
    void GotoAngelOrderMain(int state) {
        MobclickAgent.onEvent(getContext(),"I_my_order");
        StwActivityChangeUtil.toAngelOrderMainActivity(getContext(), state, false);
    }

    /**
     * Shared handler for the seven ids in the annotation. Ids not listed in the switch fall
     * through without doing anything.
     */
    @OnClick({R.id.anger_main_user_image, R.id.ll_set_address, R.id.iv_go_apply_expert, R.id.ll_my_imcome, R.id.ll_my_design,
            R.id.my_business_layout, R.id.ll_my_coupon})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_my_coupon:
                addFragment(new MeCouponFragment());
                break;
            case R.id.my_business_layout:
                // A tap that arrives before setStoreInfo has delivered any store info is ignored.
                if (mStoreInfo == null) {
                    return;
                }
                // Status 1 opens the store detail page. Statuses 2, 3 and 4 only show a toast
                // (under review, disabled, or rejected). Any other value, including 0, does
                // nothing, although setStoreInfo already hides this entry for 0.
                if (mStoreInfo.getStore_status() == 1) {
                    addFragment(new MyStoreMessageFragment());
                } else if (mStoreInfo.getStore_status() == 2) {
                    ToastTool.showLongToast(getContext(), "店铺正在审核中");
                } else if (mStoreInfo.getStore_status() == 3) {
                    ToastTool.showLongToast(getContext(), "店铺已被禁用，请联系客服010-55550100");
                } else if (mStoreInfo.getStore_status() == 4) {
                    ToastTool.showLongToast(getContext(), "店铺审核未通过，请登录PC端修改申请");
                }
                break;
            case R.id.anger_main_user_image:
                ActivityChangeUtil.toNextActivity(getHoldingActivity(), AccountSetActivity.class);
                break;
            case R.id.iv_go_apply_expert:
                startActivity(new Intent(getActivity(), PartnerRecruitmentActivity.class));
                break;
            case R.id.ll_my_imcome:
                MobclickAgent.onEvent(getContext(),"I_history_of_accumulated_income");
                ActivityChangeUtil.toNextActivity(getActivity(), MyIncomeActivity.class);
                break;
            case R.id.ll_set_address:
                MobclickAgent.onEvent(getContext(),"I_shipping_address_edit");
                Intent intent = new Intent(getActivity(), AddressActivity.class);
                // The extra is false because the address screen is opened from the profile page
                // and not from an order.
                intent.putExtra("from_order", false);
                startActivity(intent);
                break;
            case R.id.ll_my_design:
                MobclickAgent.onEvent(getContext(),"I_set");
                ActivityChangeUtil.toNextActivity(getActivity(), MyDesignActivity.class);
                break;
        }
    }

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_meMainFragment);
    }


    @Override
    protected void initView(View view) {
        MobclickAgent.onEvent(getContext(),"My_page");
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Requesting focus on the root makes it, rather than a child view, hold focus when the
        // page opens.
        view.requestFocus();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The three requests are independent, so their results may arrive in any order; each one
        // updates only its own part of the page.
        getPresenter().userMessage();
        getPresenter().getUserOrderNumber();
        getPresenter().getStoreInfo();

        // The coupon guide is only offered to a logged-in user whose cached customer still carries
        // a new coupon. The onDismiss handler clears that coupon, so the guide stops appearing on
        // later refreshes.
        if (Config.isLogin() && Config.getCurrCustomer() != null && Config.getCurrCustomer().getNew_coupon() != null) {
            // post defers the scroll until queued layout work has run, so fullScroll can reach the
            // bottom, where the coupon entry sits.
            meScrollview.post(new Runnable() {
                @Override
                public void run() {
                    meScrollview.fullScroll(ScrollView.FOCUS_DOWN);
                    // The 200 ms delay gives the scroll time to finish before the guide looks up
                    // where guide_coupon sits on screen.
                    guide_coupon.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNewUserCouponGuide();
                        }
                    }, 200);
                }
            });
        }
    }

    /**
     * Highlights guide_coupon with a dimmed overlay and rounded, padded cutout. Taps outside the
     * guide are not allowed, and one image component points at the target.
     */
    private void showNewUserCouponGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(guide_coupon)
                .setAlpha(150)
                .setHighTargetCorner(40)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // Clearing new_coupon and storing the customer back through Config is what makes
                // the guide a one-time hint, because the check in onRefresh looks at that field.
                Config.getCurrCustomer().setNew_coupon(null);
                Config.setCurrCustomer(Config.getCurrCustomer());
            }
        });
        builder.addComponent(new Guide1Component(R.mipmap.ic_click_look_right, 2, 48, 200, 0));
        guide = builder.createGuide();
        // Tells the guide to check the target's position in the window, which pairs with the
        // scroll-and-delay sequence in onRefresh.
        guide.setShouldCheckLocInWindow(true);
        guide.show(getActivity());
    }

    @Override
    public MeMainPresent createPresenter() {
        return new MeMainPresent(this);
    }



    @Override
    public int setViewInVisible() {
        return 0;
    }

    @Override
    protected boolean isInitRefresh() {
        return false;
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Copies the profile fields into the cached customer, so other screens reading Config see
     * them. This assumes Config already holds a current customer.
     */
    @Override
    public void setMeMainModel(HttpMeMainOrder meMainModel) {
        Config.getCurrCustomer().setHead_img(meMainModel.getHead_img());
        Config.getCurrCustomer().setBack_img(meMainModel.getBack_img());
        Config.getCurrCustomer().setNickname(meMainModel.getNickname());
        Config.getCurrCustomer().setAffiliate_about(meMainModel.getAffiliate_about());
        Config.getCurrCustomer().setSex(meMainModel.getSex());
        Config.getCurrCustomer().setIs_weidian(meMainModel.getIs_weidian());
        Config.getCurrCustomer().setWeidian_status(meMainModel.getWeidian_status());

        GlideHelp.ShowUserHeadImage(this, meMainModel.getHead_img(), mCircleImageView);
        // An empty nickname falls back to the cached phone number, so the label is never left
        // blank by a missing nickname.
        mUser.setText(Pub.IsStringEmpty(meMainModel.getNickname()) ? Config.getCurrCustomer().getPhone() : meMainModel.getNickname());

        // Only is_weidian equal to "1" counts as a partner. Any other value, including null, shows
        // the apply button and hides the partner area.
        if ("1".equals(meMainModel.getIs_weidian())) {
            // A have_manager value of "1" picks the first of the two words for the label; anything
            // else picks the second.
            final String address = "1".equals(meMainModel.getHave_manager()) ? "社区" : "区域";
            tv_customer_type.setText(String.format("我是集盒%s合伙人", address));
            mIvGoApplyExpert.setVisibility(View.GONE);
            mFlWeidianLayout.setVisibility(View.VISIBLE);
            // The listener is set again on every profile result, replacing the earlier one, so
            // repeated refreshes do not stack handlers.
            mFlWeidianLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addFragment(new MicroShopManagerFragment());
                }
            });
            // Earnings are requested only for partners, so setPartnerView is not needed for other
            // users.
            getPresenter().getStoreManager();
        } else {
            mIvGoApplyExpert.setVisibility(View.VISIBLE);
            mFlWeidianLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setPartnerView(HttpMicroShopManager modelManager) {
        // The no-earnings state is detected by comparing total_profit with the me_main_no_earning
        // string resource. A null total_profit skips this branch and takes the earnings branch.
        if (modelManager.getTotal_profit() != null && modelManager.getTotal_profit().equals(getResString(R.string.me_main_no_earning))) {
            earning_layout.setVisibility(View.GONE);
            cumulative.setVisibility(View.GONE);
            no_earning.setVisibility(View.VISIBLE);
        } else {
            earning_layout.setVisibility(View.VISIBLE);
            cumulative.setVisibility(View.VISIBLE);
            no_earning.setVisibility(View.GONE);
            // Both amounts go through Pub.GetDouble before display. Today's profit is shown as
            // plain text, while the total is animated by StwTextView.
            cumulative.setAnimText("", Pub.GetDouble(modelManager.getTotal_profit()), "");
            today_earning.setText("" + Pub.GetDouble(modelManager.getToday_profit()));
        }
    }

    @Override
    public void setUserOrderNumber(StwJsonMap jsonData) {
        // A missing data map leaves all badges as they were.
        if (jsonData.getData() == null) {
            return;
        }
        int need_pay = Pub.GetInt(jsonData.getData().get("order_status_1"));
        if (need_pay > 0) {
            need_pay_count.setVisibility(View.VISIBLE);
            // Each badge is hidden at zero or below and capped for large counts: 7 shows "7", 99
            // shows "99", and 100 or 250 show "99+".
            need_pay_count.setText(need_pay >= 100 ? "99+" : "" + need_pay);
        } else {
            need_pay_count.setVisibility(View.GONE);
        }

        int for_goods = Pub.GetInt(jsonData.getData().get("order_status_2"));
        if (for_goods > 0) {
            for_goods_count.setVisibility(View.VISIBLE);
            for_goods_count.setText(for_goods >= 100 ? "99+" : "" + for_goods);
        } else {
            for_goods_count.setVisibility(View.GONE);
        }


        int need_accept = Pub.GetInt(jsonData.getData().get("order_status_3"));

        if (need_accept > 0) {
            need_accept_count.setVisibility(View.VISIBLE);
            need_accept_count.setText(need_accept >= 100 ? "99+" : "" + need_accept);
        } else {
            need_accept_count.setVisibility(View.GONE);
        }
    }

    @Override
    public void setStoreInfo(Storeinfo storeinfo) {
        // A null result keeps the previous mStoreInfo and the current visibility of the business
        // entry.
        if (storeinfo == null) {
            return;
        }
        this.mStoreInfo = storeinfo;
        // Status 0 hides the business entry entirely; any other status shows it, and onClick then
        // decides what a tap does.
        if (mStoreInfo.getStore_status() == 0) {
            my_business_layout.setVisibility(View.GONE);
        } else {
            my_business_layout.setVisibility(View.VISIBLE);
        }
    }
}
