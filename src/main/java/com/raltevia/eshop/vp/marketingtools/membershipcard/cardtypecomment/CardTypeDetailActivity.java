/*
 * Shows one membership card, picked by the "card_id" intent extra: the card face, its benefit rows
 * (discount, balance, uses, points, coupons), a grid of service entries and up to two action
 * buttons. The activity reads the id, then initReq asks the presenter for the card detail, and the
 * presenter calls back setCardDetail. That callback stores mDetail and redraws everything from it.
 * Most click handlers use mDetail and return early while it is null, that is, before the first
 * response arrives. Gifting is a second round trip: buttonOneClick asks the presenter for a
 * pick-up code, setCardGift shows it in a confirmation dialog, and confirming calls share.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.cardtypecomment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.membershipcard.HttpCardTypeDetail;
import com.raltevia.eshop.m.http.membershipcard.HttpService;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.m.http.product.HttpProductSku;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.MyGridView;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.common.PageType;
import com.raltevia.eshop.vp.marketingtools.membershipcard.cardbalancedetail.CardBalanceDetailFragment;
import com.raltevia.eshop.vp.marketingtools.membershipcard.cardbalancedetail.CardPointFragment;
import com.raltevia.eshop.vp.marketingtools.membershipcard.cardbalancedetail.CardTimeDetailFragment;
import com.raltevia.eshop.vp.marketingtools.membershipcard.carddetail.CardTypeDetailPresent;
import com.raltevia.eshop.vp.marketingtools.membershipcard.carddetail.CardTypeDetailView;
import com.raltevia.eshop.vp.marketingtools.membershipcard.carddetail.LocalImageShareDialog;
import com.raltevia.eshop.vp.marketingtools.membershipcard.carddetail.RecommendRewardPresent;
import com.raltevia.eshop.vp.marketingtools.membershipcard.merbercard.MerberCardMainActivity;
import com.raltevia.eshop.vp.marketingtools.membershipcard.receivecard.MemberInfoFragment;
import com.raltevia.eshop.vp.marketingtools.membershipcard.view.MemberShipCardView;
import com.raltevia.eshop.vp.me.MeMainGridViewAdapter;
import com.raltevia.eshop.vp.neworder.makeorder.OrderModer;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.common.adapter.MenuWithResAdapter;
import com.raltevia.library.common.adapter.SimpleViewHolderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own CardTypeDetailView, so the presenter built in createPresenter calls back into
 * setCardDetail and setCardGift on this instance.
 */
public class CardTypeDetailActivity extends StwMvpFragmentActivity<HttpCardTypeDetail, CardTypeDetailView, CardTypeDetailPresent> implements CardTypeDetailView {

    private static final int CARD_DETAIL = 0;
    private static final int DISCOUNT_TYPE = 1;

    /**
     * Codes shared by several checks: setCardStatusStr maps belong "0", "1" and "2" to a card
     * status label, and getShareMenus also compares the card type with "0".
     */
    private static final String TYPE = "0";
    private static final String TYPE1 = "1";
    private static final String TYPE2 = "2";

    /**
     * Null until the first successful detail response; each reload replaces it, and most click
     * handlers return early while it is null.
     */
    private HttpCardTypeDetail mDetail;
    @Bind(R.id.member_ship_card)
    MemberShipCardView member_ship_card;

    @Bind(R.id.balance_money)
    StwTextView balance_money;

    @Bind(R.id.head_image)
    ImageView head_image;
    @Bind(R.id.angel_name)
    TextView angel_name;
    @Bind(R.id.card_layout)
    LinearLayout card_layout;
    @Bind(R.id.discount)
    TextView discount;
    @Bind(R.id.discount_view)
    TextView discount_view;

    @Bind(R.id.user_time)
    TextView user_time;
    @Bind(R.id.integration_num)
    TextView integration_num;
    @Bind(R.id.user_time_view)
    TextView user_time_view;

    @Bind(R.id.integration_view)
    TextView integration_view;
    @Bind(R.id.coupon_num)
    TextView coupon_num;


    @Bind(R.id.discount_layout)
    LinearLayout discount_layout;
    @Bind(R.id.balance_layout)
    LinearLayout balance_layout;
    @Bind(R.id.user_time_layout)
    LinearLayout user_time_layout;
    @Bind(R.id.integration_layout)
    LinearLayout integration_layout;
    @Bind(R.id.coupon_layout)
    LinearLayout coupon_layout;
    @Bind(R.id.user_timer)
    TextView user_timer;
    @Bind(R.id.angel_layout)
    RelativeLayout angel_layout;
    @Bind(R.id.balance_view)
    TextView balance_view;
    @Bind(R.id.secondary_card_discount_layout)
    LinearLayout secondary_card_discount_layout;
    @Bind(R.id.secondary_card_discount)
    TextView secondary_card_discount;

    @Bind(R.id.button_layout)
    LinearLayout button_layout;
    @Bind(R.id.button_one)
    TextView button_one;
    @Bind(R.id.button_two)
    TextView button_two;

    /**
     * Created once in initAdapter; its contents are swapped through replaceAll whenever the
     * service menu is rebuilt.
     */
    private MeMainGridViewAdapter adapter;

    @Bind(R.id.vip_service_gv)
    MyGridView vip_service_gv;
    /**
     * Starts as an empty string, but init overwrites it with the intent extra, which is null when
     * the extra is absent. The gift, recommend-reward and member-info actions use this value
     * instead of mDetail, so they work before the detail has loaded.
     */
    private String card_id = "";

    @OnClick(R.id.card_layout)
    void toCardDetail(View view) {
        if (mDetail == null) return;
    }

    @OnClick(R.id.button_one)
    void buttonOneClick(View view) {
        // The gift request needs only card_id, not mDetail; the presenter's answer comes back
        // through setCardGift.
        if(Pub.IsStringEmpty(card_id) || Pub.isFastDoubleClick())return;
        getPresenter().getCardGift(card_id);
    }
    @OnClick(R.id.button_two)
    void buttonTwoClick(View view) {
          // Only is_activation values 0 and 1 lead anywhere; any other value makes the click do
          // nothing.
          if(Pub.isFastDoubleClick() || mDetail == null) return;
          if(mDetail.getIs_activation() == 0){
              // Card not yet activated: a confirmation dialog warns that an activated card can no
              // longer be gifted, and confirming opens the card-completion screen for this card
              // id.
              ShowDialog(new DialogModel()
                      .setMessage("激活后的会员卡，将不能进行转赠，是否确认激活？")
                      .setCancelText(getResString(R.string.tip_cancel))
                      .setSureText("激活")
                      .setSureClickListen(new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int which) {
                              StwActivityChangeUtil.toPerfectCardsActivity(getContext(),mDetail.getCard_id(),false);
                          }
                      }));
          }else if(mDetail.getIs_activation() == 1){
              // Card already activated: builds an order for member checkout with page-from code
              // 112, this card's customer as affiliate, its store, quantity 1 and empty SKU and
              // product objects, then opens the order screen.
              OrderModer orderModer = new OrderModer();
              orderModer.setPageFrom(112);
              orderModer.setAffiliate_id(mDetail.getCustomer_id());
              orderModer.setStoreId(mDetail.getStore_id());
              orderModer.setNumber(1);
              orderModer.setSku(new HttpProductSku());
              orderModer.setHttpProductDetails(new HttpProductDetails());
              StwActivityChangeUtil.toMakeOrderActivity(getContext(), orderModer,false);
          }
    }

    @OnClick(R.id.discount_layout)
    void goToDiscount(View view) {
        if (mDetail == null) return;
    }

    @OnClick(R.id.discount_view)
    void goToDiscountDetail(View view) {
        if (mDetail == null) return;
    }

    //进入储值明细
    @OnClick(R.id.balance_layout)
    void goToCardBalance(View view) {
        if (mDetail == null || Pub.isFastDoubleClick()) return;
        // Each benefit row pushes a detail fragment on top of this activity, keyed by the card id
        // from the loaded detail. The fast-double-click guard stops a quick double tap from
        // stacking two copies.
        getFragmentManagerDelegate().addFragment(CardBalanceDetailFragment.newInstance(mDetail.getCard_id()));
    }

    @OnClick(R.id.user_time_layout)
    void goToUseTime(View view) {
        if (mDetail == null || Pub.isFastDoubleClick()) return;
        // Same pattern as the balance row, for the usage-count history.
        getFragmentManagerDelegate().addFragment(CardTimeDetailFragment.newInstance(mDetail.getCard_id()));
    }

    @OnClick(R.id.integration_layout)
    void goToIntegation(View view) {
        if (mDetail == null || Pub.isFastDoubleClick()) return;
        // Same pattern again, for the points history.
        getFragmentManagerDelegate().addFragment(CardPointFragment.newInstance(mDetail.getCard_id()));
    }

    @OnClick(R.id.coupon_layout)
    void goToCoupon(View view) {
        if (Pub.isFastDoubleClick()) return;
        if (mDetail == null) return;
    }

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_CardTypeDetailFragment);
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.cart_type_fragment;
    }

    @Override
    protected void onResume() {
        // Reloads the card on every resume, so changes made on screens opened from here (renewal,
        // recharge, activation, checkout) show up when the user comes back.
        super.onResume();
        initReq();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The card view gets the MVP view before any data is set, so it can report through this
        // activity; the two zero arguments are passed on unchanged.
        member_ship_card.setStwMvpView(getMvpView());
        member_ship_card.setCarTypeVisibility(0);
        member_ship_card.setMemberShipCardTimer(0);
        // initReq depends on this value; without it no detail request is sent.
        card_id = getIntent().getStringExtra("card_id");
        initAdapter();
        setListener();
        // initAdapter must run before this line, because the grid needs a non-null adapter. The
        // first fill runs with mDetail null, so only the merchant-store and VIP-center entries
        // appear until the detail arrives.
        vip_service_gv.setAdapter(adapter);
        adapter.replaceAll(getShareMenus());
    }

    @Override
    protected void initReq() {
        super.initReq();
        // With no card id, no request is made and the screen keeps its default menus and hidden
        // rows.
        if(Pub.IsStringExists(card_id))
            getPresenter().getCardDetail(card_id);
    }

    @NonNull
    @Override
    public CardTypeDetailPresent createPresenter() {
        return (new CardTypeDetailPresent(this));
    }

    /**
     * Hides every benefit row and both buttons, so values from a previous load cannot remain
     * visible. benefitView and setButtonText then show again only what the new data supports.
     */
    private void initLayout(){
        discount_layout.setVisibility(View.GONE);
        discount_view.setVisibility(View.GONE);
        balance_layout.setVisibility(View.GONE);
        balance_view.setVisibility(View.GONE);
        user_time_layout.setVisibility(View.GONE);
        user_time_view.setVisibility(View.GONE);
        integration_layout.setVisibility(View.GONE);
        coupon_layout.setVisibility(View.GONE);
        card_layout.setVisibility(View.GONE);
        integration_view.setVisibility(View.GONE);
        secondary_card_discount_layout.setVisibility(View.GONE);
        button_one.setVisibility(View.GONE);
        button_two.setVisibility(View.GONE);
    }

    private void initAdapter() {
        // Every bind hides the special-text, special-icon and both count badge views and shows
        // only the text and icon. A reused grid cell therefore never keeps a badge from another
        // item.
        adapter = new MeMainGridViewAdapter(this) {
            @Override
            public void onBindViewHolder(SimpleViewHolderAdapter.SimpleViewHolder holder, int position) {
                final MenuWithResAdapter.IMenuItem menuItem = getItem(position);
                holder.getView(TextView.class, R.id.tv_special_menu).setVisibility(View.GONE);
                holder.getView(ImageView.class, R.id.image_special_icon).setVisibility(View.GONE);
                holder.getView(TextView.class, R.id.coupon_count).setVisibility(View.GONE);
                holder.getView(TextView.class, R.id.need_shipping_count).setVisibility(View.GONE);
                holder.getView(TextView.class, R.id.tv_menu).setVisibility(View.VISIBLE);
                holder.getView(TextView.class, R.id.tv_menu).setText(menuItem.getItemText());
                holder.getView(ImageView.class, R.id.iv_menu).setImageResource(menuItem.getItemIcon());
            }
        };
    }

    /**
     * Builds the grid entries in a fixed order from the service flags, where each flag must equal
     * 1. Then come renew-or-recharge, secondary card, share card and recommend reward, then
     * merchant store and VIP center, which are always added, and last the member-message entry.
     * With no detail or no service object the list has exactly the two fixed entries; with every
     * flag set it has seven.
     */
    private List<MenuWithResAdapter.IMenuItem> getShareMenus() {
        List<MenuWithResAdapter.IMenuItem> menus = new ArrayList<>();
        if(mDetail != null && mDetail.getService() != null){
            HttpService service = mDetail.getService();
            if(service.getXufei() == 1){
                // Renewal is chosen for type "0" or a use count of -1; otherwise recharge.
                // Example: type "2" with use_count "5" gives recharge, while type "2" with
                // use_count "-1" gives renewal.
                if((Pub.IsStringExists(mDetail.getType()) && TextUtils.equals(mDetail.getType(),TYPE)) || Pub.GetInt(mDetail.getUse_count()) == -1){
                    menus.add(MenuWithResAdapter.SimpleMenuItem.createItem(PageType.PAGE_CARD_DETAIL_RENEWAL, R.drawable.ic_jh_hykxx_xh, getResString(R.string.tip_card_detail_renewal)));
                }else{
                    menus.add(MenuWithResAdapter.SimpleMenuItem.createItem(PageType.PAGE_CADR_DETAIL_RECHARGE, R.drawable.ic_jh_huiyczka_xh, getResString(R.string.tip_card_detail_recharge)));
                }
            }
            if(service.getFushu() == 1){
                menus.add(MenuWithResAdapter.SimpleMenuItem.createItem(PageType.PAGE_CARD_DETAIL_SECOND_CARD, R.drawable.ic_jh_fushuk_xh, getResString(R.string.tip_card_detail_second_card)));
            }
            if(service.getFenxiang() == 1){
                menus.add(MenuWithResAdapter.SimpleMenuItem.createItem(PageType.PAGE_CARD_SHARE_VIP_CARD, R.drawable.ic_jh_fenxhy_xh, getResString(R.string.tip_share_vip_card)));
            }
            if(service.getTuijian() == 1){
                menus.add(MenuWithResAdapter.SimpleMenuItem.createItem(PageType.PAGE_CARD_RECOMMEND_HAS_INCOME, R.drawable.ic_jh_fenxyj_xh, getResString(R.string.tip_recommend_has_income)));
            }
        }
        menus.add(MenuWithResAdapter.SimpleMenuItem.createItem(PageType.PAGE_CARD_DETAIL_MERCHANT_STORE, R.drawable.ic_jh_shangjdp_xh, getResString(R.string.tip_merchant_store)));
        menus.add(MenuWithResAdapter.SimpleMenuItem.createItem(PageType.PAGE_CARD_DETAIL_VIP_DETAIL, R.drawable.ic_jh_huiyuanzx_xh, getResString(R.string.tip_vip_center)));
        if(mDetail != null && mDetail.getService() != null && mDetail.getService().getXinxi() == 1)
            menus.add(MenuWithResAdapter.SimpleMenuItem.createItem(PageType.PAGE_CARD_DETAIL_VIP_MESSAGE, R.drawable.ic_jh_huiyxxx_xh, getResString(R.string.tip_vip_message)));
        return menus;
    }

    private void setListener() {
        vip_service_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's id, one of the PageType constants used in getShareMenus, selects the
                // branch. Ids with no case do nothing.
                MenuWithResAdapter.IMenuItem item = (MenuWithResAdapter.IMenuItem) adapter.getItem(position);
                if(Pub.isFastDoubleClick()) return;
                switch (item.getId()){
                    case PageType.PAGE_CARD_DETAIL_RENEWAL:{
                        //跳转到续费页面
                        if(mDetail == null) return;
                        // Renewal takes both the card id and the store id from the loaded detail.
                        StwActivityChangeUtil.toCardRenewActivity(getContext(),mDetail.getCard_id(),mDetail.getStore_id(),false);
                        break;
                    }
                    case PageType.PAGE_CARD_DETAIL_SECOND_CARD:{
                        setNotice("功能迭代中，敬请期待！");
                        break;
                    }
                    case PageType.PAGE_CARD_SHARE_VIP_CARD:{
                        setNotice("功能迭代中，敬请期待！");
                        break;
                    }
                    case PageType.PAGE_CARD_RECOMMEND_HAS_INCOME:{
                        if(Pub.isFastDoubleClick() || Pub.IsStringEmpty(card_id)) return;
                        // Only needs card_id, so this entry works even while mDetail is still
                        // null.
                        getFragmentManagerDelegate().addFragment(RecommendRewardPresent.newInstance(card_id));
                        break;
                    }
                    case PageType.PAGE_CARD_DETAIL_MERCHANT_STORE:{
                        if(mDetail == null) return;
                        break;
                    }
                    case PageType.PAGE_CARD_DETAIL_VIP_DETAIL:{
                        //跳转到会员中心
                        if(mDetail == null) return;
                        // Opens the member-card main screen with this card's store id and
                        // properties, plus the fixed argument "0".
                        MerberCardMainActivity.gotoMerberCard(getHoldingActivity(),mDetail.getStore_id(), mDetail.getProperties(),"0");
                        break;
                    }
                    case PageType.PAGE_CARD_DETAIL_VIP_MESSAGE:{
                        //跳转到会员信息
                        if(Pub.isFastDoubleClick()) return;
                        MemberInfoFragment memberInfoFragment = new MemberInfoFragment();
                        Bundle args = new Bundle();
                        // The member-info fragment reads the card id from its arguments bundle
                        // under the key "card_id".
                        args.putString("card_id",card_id);
                        memberInfoFragment.setArguments(args);
                        getFragmentManagerDelegate().addFragment(memberInfoFragment);
                        break;
                    }
                    case PageType.PAGE_CADR_DETAIL_RECHARGE:{//跳转到充值页面
                        if(mDetail == null) return;
                        // Recharge mirrors renewal: card id and store id come from the loaded
                        // detail.
                        StwActivityChangeUtil.toCardRechargeActivity(getContext(),mDetail.getCard_id(),mDetail.getStore_id(),false);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void setCardDetail(HttpCardTypeDetail data) {
        // A null response is ignored, so the screen keeps whatever it showed before.
        if(data == null)return;
        mDetail = data;
        // The derived status label and the card number, taken from online_no, are written into the
        // detail before the card view receives it, so the card view can show them.
        mDetail.setCardStatus(setCardStatusStr(data.getBelong()));
        mDetail.setCardNoOrTimer(data.getOnline_no());
        member_ship_card.setMemberShipCardData(data);
        // Hide first, then show: initLayout clears every row and benefitView turns back on only
        // those with data. The menu is rebuilt here because the service flags only exist once the
        // detail has loaded.
        initLayout();
        benefitView(data);
        adapter.replaceAll(getShareMenus());
        setButtonText(data);
    }

    @Override
    public void setCardGift(String taker_pay_code) {
        // The pick-up code from the presenter is placed inside the confirmation text; only
        // confirming goes on to share, which needs mDetail already loaded.
        ShowDialog(new DialogModel().setMessage("确定是否转赠该会员卡？会员卡转赠领取码为"+ taker_pay_code +"领取需输入领取码，请获悉！")
                .setSureText("转赠")
                .setCancelText(getResString(R.string.tip_cancel))
                .setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share();
                    }
                }));
    }

    /**
     * Maps the belong code to a status label: "0" main card, "1" secondary card, "2" temporary
     * card. Null or any other value gives an empty string.
     */
    private String setCardStatusStr(String belong){
        String cardStatus = "";
        if (belong == null) return cardStatus;
        switch (belong){
            case TYPE:
                cardStatus = "主卡";
                break;
            case TYPE1:
                cardStatus = "附属卡";
                break;
            case TYPE2:
                cardStatus = "临时卡";
                break;
        }
        return cardStatus;
    }

    private void benefitView(HttpCardTypeDetail data){
        // An empty expiry shows nothing, "0" shows a permanent-validity label, and any other value
        // is shown after a "valid until" prefix.
        user_timer.setText(Pub.IsStringExists(data.getExpired_at()) ? (TextUtils.equals(data.getExpired_at(),"0") ? "有效期永久" : String.format("有效期至%s",data.getExpired_at())) : "");
        // The card_layout row is shown only for belong "0"; initLayout has already hidden it for
        // every other value.
        if(Pub.IsStringExists(data.getBelong()) && TextUtils.equals(data.getBelong(), "0")){
            card_layout.setVisibility(View.VISIBLE);
        }
        discount.setText(Pub.IsStringExists(data.getDiscount()) ? String.format("%s折",data.getDiscount()) : "");
        balance_money.setRMBText(data.getMoney());
        // The checks run in this order: a use count that parses below zero, e.g. "-1", shows
        // unlimited; a non-empty value such as "5" shows "5次"; anything else shows "0次".
        user_time.setText(Pub.GetInt(data.getUse_count()) < 0 ? "无限次" : Pub.IsStringExists(data.getUse_count()) ? String.format("%s次",data.getUse_count()) : "0次");
        // Points and coupons fall back to "0" for display, but their rows below are shown only
        // when the raw value is non-empty.
        integration_num.setText(Pub.IsStringExists(data.getPoint()) ? data.getPoint() : "0");
        coupon_num.setText(Pub.IsStringExists(data.getCoupon()) ? data.getCoupon() : "0");

        // Each row depends only on whether its field is non-empty, so a field equal to "0" still
        // shows its row. The coupon row has no matching divider view.
        discount_layout.setVisibility(Pub.IsStringExists(data.getDiscount()) ? View.VISIBLE : View.GONE);
        discount_view.setVisibility(Pub.IsStringExists(data.getDiscount()) ? View.VISIBLE : View.GONE);
        balance_layout.setVisibility(Pub.IsStringExists(data.getMoney()) ? View.VISIBLE : View.GONE);
        balance_view.setVisibility(Pub.IsStringExists(data.getMoney()) ? View.VISIBLE : View.GONE);
        user_time_layout.setVisibility(Pub.IsStringExists(data.getUse_count()) ? View.VISIBLE : View.GONE);
        user_time_view.setVisibility(Pub.IsStringExists(data.getUse_count()) ? View.VISIBLE : View.GONE);
        integration_layout.setVisibility(Pub.IsStringExists(data.getPoint()) ? View.VISIBLE : View.GONE);
        integration_view.setVisibility(Pub.IsStringExists(data.getPoint()) ? View.VISIBLE : View.GONE);
        coupon_layout.setVisibility(Pub.IsStringExists(data.getCoupon()) ? View.VISIBLE : View.GONE);
    }

    private void setButtonText(HttpCardTypeDetail data) {
        // Not activated with offline_no "0": both gift and activate are shown. Otherwise a grey,
        // unclickable pending-confirmation button is shown. Activated: the whole button bar is
        // hidden when properties is "1" or type parses to 3; otherwise a single member-checkout
        // button is shown.
        if (data.getIs_activation() == 0) {//未激活
            if(Pub.IsStringExists(data.getOffline_no()) && TextUtils.equals(data.getOffline_no(),"0")){
                button_two.setText("激活");
                button_one.setText("转赠");
                button_two.setVisibility(View.VISIBLE);
                button_one.setVisibility(View.VISIBLE);
            }else{
                button_two.setText("待确认");
                button_two.setVisibility(View.VISIBLE);
                button_two.setClickable(false);
                button_two.setBackgroundColor(getResources().getColor(R.color.gray3));
            }
        }else if(data.getIs_activation() == 1) {//已激活
          if((Pub.IsStringExists(data.getProperties()) && TextUtils.equals(data.getProperties(),"1")) || Pub.GetInt(data.getType()) == 3){
              button_layout.setVisibility(View.GONE);
          }else{
              button_layout.setVisibility(View.VISIBLE);
              button_two.setText("会员买单");
              button_two.setVisibility(View.VISIBLE);
          }
        }
        // Runs after the activation branches, so an expired card always ends up with only a grey,
        // unclickable expired button, whatever those branches set.
        if(BoolEnum.isTrue(data.getIs_expired())){
            button_two.setText("已过期");
            button_two.setVisibility(View.VISIBLE);
            button_one.setVisibility(View.GONE);
            button_two.setBackgroundColor(getResources().getColor(R.color.gray3));
            button_two.setClickable(false);
        }
    }

    private void share(){
        if(mDetail == null) return;
        // The first argument is the share text with the card's brand name. The last is a
        // gift-claim address built from this card's id and the current customer id from Config.
        // These are shown in a share dialog fragment with a fixed remark and image.
        String shareUrl = String.format("送你一张好物平台“%s”的会员卡",mDetail.getBrand());
        String remarksText = "小小意思，不成敬意！";
        String shareMenuIamge = String.format("http://m.shop.example/user/vip-card/get-gift?card_id=%s&gift_customer_id=%s",mDetail.getCard_id(),Config.getCustomer_id());
        addFragment(LocalImageShareDialog.newInstance(shareUrl,remarksText,R.drawable.vip_share,shareMenuIamge));
    }
}
