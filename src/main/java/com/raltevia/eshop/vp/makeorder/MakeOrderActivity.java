/*
 * Order confirmation screen for buying one product SKU: it fills in the product, picks a delivery
 * address, asks the presenter for a quote and then submits the order. init reads the order model
 * from the intent and either fetches product details (answered in setShoppingProductDetails) or
 * builds the views at once. Address callbacks (setAddress, setCheckRangeSuccess, setNullAddress,
 * onActivityResult) all go through designAddress, which calls makeSure; the quote returns in
 * setFreight, which feeds refreshPrice, the coupon row and the pickup block. orderModer,
 * httpMakeSure, addressID and mCheckRangeModel are shared by these steps, and next() checks them
 * in order before calling placeOrder.
 */
package com.raltevia.eshop.vp.makeorder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.HttpCustomer;
import com.raltevia.eshop.m.http.angel.HttpAddress;
import com.raltevia.eshop.m.http.coupons.HttpCoupon;
import com.raltevia.eshop.m.http.income.HttpInComeAll;
import com.raltevia.eshop.m.http.order.HttpOrderCustomer;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.checkbox.CheckLinearLayout;
import com.raltevia.eshop.ui.stw.CountTextView;
import com.raltevia.eshop.ui.stw.JhbSwitchCheckLayout;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.common.OrderCustomerView;
import com.raltevia.eshop.vp.common.pay.PayIdentityVerifyFragment;
import com.raltevia.eshop.vp.common.present.OrderCustomerPresent;
import com.raltevia.eshop.vp.makeorder.coupon.SelectCouponPresenter;
import com.raltevia.eshop.vp.me.address.AddressActivity;
import com.raltevia.eshop.vp.neworder.makeorder.OrderModer;
import com.raltevia.eshop.vp.neworder.makeorder.carorder.CarOrderModel;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.tools.app.KeyBoardUtils;
import com.umeng.analytics.MobclickAgent;

public class MakeOrderActivity extends StwMvpFragmentActivity<HttpAddress, MakeOrderView, MakeOrdePresent> implements MakeOrderView, OrderCustomerView, CouponFragmentImpl {
    @Bind(R.id.layout_userjhb_check)
    LinearLayout mLayoutUserjhbCheck;
    @Bind(R.id.product_imageview)
    ImageView productImageView;
    @Bind(R.id.product_name)
    TextView productNameTv;
    @Bind(R.id.product_price)
    StwTextView productPriceTV;
    @Bind(R.id.freight_label)
    TextView freightLabelTv;
    @Bind(R.id.freight_label2)
    TextView freightLabelTv2;
    @Bind(R.id.freight_text)
    StwTextView freightRriceRMBV;
    @Bind(R.id.freight_text2)
    StwTextView freightRriceRMBV2;
    @Bind(R.id.product_userjhb_checkbox)
    JhbSwitchCheckLayout userjhbCheckbox;

    @Bind(R.id.product_buycount)
    TextView buycountEt;
    @Bind(R.id.count_textview)
    CountTextView buycountText;
    @Bind(R.id.leave_message_et)
    EditText leaveMessageEt;
    @Bind(R.id.activity_add_order_total_price)
    StwTextView totalPriceRMBV;
    @Bind(R.id.activity_add_order_next_button)
    Button activity_add_order_next_button;
    @Bind(R.id.add_address_ll)
    LinearLayout addAddress_ll;
    @Bind(R.id.hasaddress_ll)
    LinearLayout hasaddress_ll;
    @Bind(R.id.address_name)
    TextView addressName;
    @Bind(R.id.address_tel)
    TextView addressTel;
    @Bind(R.id.address_detail)
    TextView addressDetail;
    @Bind(R.id.is_private)
    SwitchButton is_private;

    @Bind(R.id.product_attr)
    TextView product_attr;

    @Bind(R.id.shopping_make_order_layout)
    LinearLayout shoppingMakeOrderLayout;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.detail_address)
    TextView detailAddress;
    @Bind(R.id.dispatching)
    TextView dispatching; // 商家配送
    @Bind(R.id.tv_not_delivery)
    TextView tvDelivery;
    @Bind(R.id.dispatching_image)
    ImageView dispatchingImage;
    @Bind(R.id.community_self_reference)
    TextView communitySelfReference;// 到店自提
    @Bind(R.id.community_self_reference_image)
    ImageView communitySelfReferenceImage;

    @Bind(R.id.coupon_layout)
    LinearLayout mCouponLayout;
    @Bind(R.id.coupon_money)
    TextView mCouponMoney;

    @Bind(R.id.layout_taxation)
    LinearLayout layout_taxation;
    @Bind(R.id.tv_taxation)
    StwTextView tv_taxation;

    @Bind(R.id.is_cross_board_layout)
    LinearLayout crossBoardLayout;
    @Bind(R.id.is_cross_board_tip)
    TextView crossBoardTip;
    @Bind(R.id.is_cross_board_text)
    TextView crossBoardText;

    /**
     * Set by designAddress from the shown address and cleared by setNullAddress; next() refuses to
     * submit while it is empty.
     */
    private String addressID;
    /**
     * Order being built: read from the intent in init, replaced from saved state on restore, and
     * changed by the quantity, shipping type, coupon and address handlers before it is passed to
     * placeOrder.
     */
    private OrderModer orderModer;
    /**
     * True while the shown address came from the presenter's default lookup; once the user picks
     * one through AddressActivity or a range check it turns false, so initDataView and onResume
     * stop asking for the default again.
     */
    private boolean isDefault = true; // 是默认的还是编辑的
    /**
     * Created lazily by designAddress or setFreight; holds the address id, quote type, range and
     * pickup coordinates that isCanCheckRange and checkRange need.
     */
    private CheckRangeModel mCheckRangeModel;

    /**
     * 确认订单返回的运费、税费及配送信息
     */
    private HttpMakeSure httpMakeSure;
    /**
     * Makes the first onResume skip its refresh, because init and initDataView have already asked
     * for the address and JHB.
     */
    boolean isFirst = true;
    /**
     * Customs identity data from getCustmerBack; for cross-border orders next() blocks submission
     * until its name and identity are both filled.
     */
    private HttpOrderCustomer ordercustomer;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the order model under "OrderModer" so onRestoreInstanceState can put the same
        // object back after the activity is recreated.
        outState.putSerializable("OrderModer", orderModer);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Replaces the field with the saved copy, so any quantity or shipping choice made before
        // recreation is kept.
        orderModer = (OrderModer) savedInstanceState.getSerializable("OrderModer");
    }

    @OnClick({R.id.community_self_reference, R.id.community_self_reference_image,
            R.id.dispatching, R.id.dispatching_image,
            R.id.coupon_layout})
    void onClick(View view) {
        // Both delivery choices are cleared first, so for the two delivery cases only the option
        // just tapped ends up selected.
        initDelivery();
        switch (view.getId()) {
            case R.id.community_self_reference:
            case R.id.community_self_reference_image:
                communitySelfReferenceImage.setSelected(true);
                communitySelfReference.setSelected(true);
                // Shipping type "0" stands for store pickup and "1" for merchant delivery; next()
                // later sends this value with the order.
                this.orderModer.setActivity_shipping_type("0");
                break;
            case R.id.dispatching_image:
            case R.id.dispatching:
                dispatchingImage.setSelected(true);
                dispatching.setSelected(true);
                // The range check only runs when the quote type is 1 and an address id above 0 is
                // known; otherwise the choice is just recorded.
                if (isCanCheckRange()) {
                    getPresenter().checkRange(mCheckRangeModel);
                }
                this.orderModer.setActivity_shipping_type("1");
                break;
            case R.id.coupon_layout:
                // No quote has arrived yet, so there is no amount to hand to the coupon picker.
                if (httpMakeSure == null) {
                    break;
                }
                // Goods amount is the quoted total minus freight, with an applied platform coupon
                // added back; for example c_total "120.00", freight "10.00" and a coupon of 15
                // give 110.0 + 15 = "125.0" as the description.
                double totalPrice = Pub.GetDouble(httpMakeSure.getC_total(), 2) - Pub.GetDouble(httpMakeSure.getFreight(), 2);
                String description = String.valueOf(((httpMakeSure.getPlat_coupon() != null && Pub.GetDouble(httpMakeSure.getPlat_coupon().getPrice()) > 0.0)
                        ? totalPrice + Pub.GetDouble(httpMakeSure.getPlat_coupon().getPrice(), 2) : totalPrice));
                addFragment(SelectCouponPresenter.newInstance(description, httpMakeSure.getPlat_coupon()));
                break;
        }
    }

    private void initDelivery() {
        dispatchingImage.setSelected(false);
        dispatching.setSelected(false);

        communitySelfReferenceImage.setSelected(false);
        communitySelfReference.setSelected(false);
    }

    /**
     * 数量减
     */
    @OnClick(R.id.iv_subtract_goods)
    void SubPrice(View view) {
        // Text that is not a number counts as 0, so subtracting gives -1, which validNum raises to
        // 1.
        int count = Pub.GetInt(buycountEt.getText().toString(), 0);
        validNum(count - 1);
    }

    /**
     * 数量增
     */
    @OnClick(R.id.iv_add_goods)
    void PLusPrice(View View) {
        int count = Pub.GetInt(buycountEt.getText().toString(), 0);
        validNum(count + 1);
    }

    /**
     * 跨境清关税
     */
    @OnClick(R.id.icon_taxation)
    void clickTaxationNotice(View view) {
        DialogModel dialogModel = new DialogModel();
        dialogModel.setMessage("按国家正常规定，本商品适用于“跨境综合税”，实际结算税费请以提交订单时为准")
                .setSureText(getResString(R.string.tip_ok))
                .setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        ShowDialog(dialogModel);
    }

    /**
     * Clamps the wanted quantity, shows it and asks for a new quote. The cap starts at the SKU
     * stock string (1 when unreadable); except for pageFrom 100, an activity limit above 0 lowers
     * it. With stock 50, limit 3 and count 4 the result is 3 with a notice. The upper clamp runs
     * before the lower one, so a cap of 0 or less still ends at 1.
     */
    private void validNum(int count) {
        int maxSum = Pub.GetInt(orderModer.getSku().getSku(), 1);
        if (orderModer.getPageFrom() != 100) {
            try {
                int isLimited = 0;
                if (orderModer.getHttpProductDetails() != null && orderModer.getHttpProductDetails().getActivity_info() != null) {
                    isLimited = Pub.GetInt(orderModer.getHttpProductDetails().getActivity_info().getIsLimited(), 0);
                }
                if (isLimited > 0 && maxSum > isLimited) {
                    maxSum = isLimited;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (maxSum < count) {
            setNotice("购买数量超过最大可购物数量");
            count = maxSum;
        }

        if (count <= 0) {
            setNotice("购买数量不能小于1");
            count = 1;
        }
        buycountEt.setText("" + count);
        buycountText.setRMBCount("" + (count));
        orderModer.setNumber(count);
        // Passes an empty province id, so the quote is requested without the address province.
        getPresenter().makeSure("", orderModer);
    }

    /**
     * 立即购买
     */
    @OnClick(R.id.activity_add_order_next_button)
    void next(View view) {
        // 防止多次点击
        if (Pub.isFastDoubleClick()) {
            return;
        }
        KeyBoardUtils.closeKeybord(leaveMessageEt, this.getHoldingActivity());
        //最新的总计价格
        refreshPrice();
        if (orderModer.getNumber() < 1) {
            setNotice("商品购买数量必须大于1");
            return;
        }
        // Both the id and the shown address text must be present; designAddress fills both, and
        // setNullAddress clears the id.
        if (Pub.IsStringEmpty(addressID) || Pub.IsStringEmpty(addressDetail.getText().toString().trim())) {
            setNotice("请选择收货地址");
            return;
        }

        // Activity orders whose quote type is 1 offer both pickup and delivery, so one of the two
        // must be selected before submitting.
        if (orderModer != null && BoolEnum.isTrue(orderModer.getActivity_type()) &&
                httpMakeSure != null && Pub.GetInt(httpMakeSure.getType()) == 1 && !dispatchingImage.isSelected()
                && !communitySelfReferenceImage.isSelected()
                ) {
            setNotice("请选择收货方式");
            return;
        }

        //在跨境商品场景下，身份证信息必须填写
        if (orderModer.isCrossBoard() && (ordercustomer == null || Pub.IsStringEmpty(ordercustomer.getIdentity()) || Pub.IsStringEmpty(ordercustomer.getName()))) {
            DialogModel dialogModel = new DialogModel().setMessage("为方便跨境商品清关，需填写对应收货人的身份证信息！")
                    .setSureText("立即填写").setSureClickListen(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PayIdentityVerifyFragment fragment = PayIdentityVerifyFragment.newInstance("", "");
                            addFragment(fragment);
                        }
                    });
            ShowDialog(dialogModel);
            return;
        }

        // Copies the form state (message, address, privacy switch, JHB use and amount, quote type)
        // into the model just before placing the order.
        orderModer.setComment(leaveMessageEt.getText().toString());
        orderModer.setAddressID(addressID);
        orderModer.setIs_hiding(is_private.isChecked());
        orderModer.setIs_jhb(userjhbCheckbox.isCheck());
        orderModer.setUser_jhb(getPresenter().getUsabeJHB());
        if (httpMakeSure != null) {
            orderModer.setType(httpMakeSure.getType());
        }
        MobclickAgent.onEvent(getContext(), "Confirm_order_page_submit_your_order_click");
        getPresenter().placeOrder(orderModer);
        // Disables the button so the order cannot be sent again while the request is running;
        // setMakeOrderButtonEnable is the way to turn it back on.
        setMakeOrderButtonEnable(false);
    }

    /**
     * 编辑地址
     */
    @OnClick(R.id.edit_address)
    void EditAddress(View view) {
        goToAddress();
    }

    /**
     * 添加地址
     */
    @OnClick(R.id.add_address_ll)
    void addAddress(View view) {
        goToAddress();
    }

    /**
     * Opens the address list with request code 1, passing the store id when product details are
     * loaded.
     */
    void goToAddress() {
        Intent intent = new Intent(this, AddressActivity.class);
        if (orderModer != null && orderModer.getHttpProductDetails() != null) {
            intent.putExtra("store_id", orderModer.getHttpProductDetails().getStore_id());
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any OK result carrying an "httpAddress" extra is
        // treated as a chosen address.
        if (resultCode == RESULT_OK) {
            HttpAddress httpAddressData = (HttpAddress) data.getExtras().getSerializable("httpAddress");
            if (httpAddressData != null) {
                // Activity orders need coordinates; a zero latitude or longitude rejects the
                // address and keeps the previous one on screen.
                if(BoolEnum.isTrue(orderModer.getActivity_type()) && (Pub.GetDouble(httpAddressData.getLongitude()) == 0d || Pub.GetDouble(httpAddressData.getLatitude()) == 0d)){
                    setNotice("无法获取到经纬度，请重新编辑保存收货地址");
                    return;
                }
                // With merchant delivery selected and a range check possible, the address is shown
                // only after setCheckRangeSuccess; otherwise it is shown at once and marked as
                // non-default.
                if (dispatchingImage.isSelected() && isCanCheckRange()) {
                    mCheckRangeModel.setAddress_id(httpAddressData.getAddress_id());
                    mCheckRangeModel.setHttpAddress(httpAddressData);
                    getPresenter().checkRange(mCheckRangeModel);
                } else {
                    isDefault = false;
                    designAddress(httpAddressData);
                }
            }
        }
    }

    /**
     * True only when the model exists, its type parses to 1 and its address id parses above 0; for
     * example type "1" with address id "25" passes.
     */
    private boolean isCanCheckRange() {
        return mCheckRangeModel != null && Pub.GetInt(mCheckRangeModel.getType()) == 1 && Pub.GetInt(mCheckRangeModel.getAddress_id()) > 0;
    }


    @Override
    public String setAppTitle() {
        return getResString(R.string.title_addOrderActivity);
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_add_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The intent must carry the order model under "orderModer"; everything below reads from
        // it.
        orderModer = (OrderModer) getIntent().getExtras().getSerializable("orderModer");
        getPresenter().setOrderModel(orderModer);
        // Without product details the screen waits for setShoppingProductDetails, which then calls
        // initDataView itself.
        if (orderModer.getHttpProductDetails() == null) {
            getPresenter().getShoppingProductDetail(orderModer.getProductIdByWhatEven(), orderModer.getActivity_id());
        } else {
            initDataView();
        }
    }

    /**
     * Builds the views, sets up cross-border mode and the JHB toggle, then asks for the default
     * address (only while isDefault) and the usable JHB balance.
     */
    private void initDataView() {
        InitViewContent();
        initCrossBoard();
        // Toggling JHB only updates the model and re-totals locally; no new quote is requested.
        userjhbCheckbox.setOnCheckListener(new CheckLinearLayout.onCheckListener() {
            @Override
            public void OnClick(boolean check) {
                orderModer.setIs_jhb(userjhbCheckbox.isCheck());
                refreshPrice();
            }
        });
        userjhbCheckbox.textColorIsDefault(false);
        if (isDefault) {
            getPresenter().getAddress();
        }
        getPresenter().getUsableJHB();
    }

    /**
     * 初始化跨境提示和身份证信息信息
     */
    private void initCrossBoard() {
        if (orderModer.isCrossBoard()) {
            crossBoardTip.setVisibility(View.VISIBLE);
            crossBoardLayout.setVisibility(View.VISIBLE);
            mLayoutUserjhbCheck.setVisibility(View.GONE);
            mCouponLayout.setVisibility(View.GONE);
            OrderCustomerPresent orderCustomerPresent = getPreseneter(OrderCustomerPresent.class);
            orderCustomerPresent.getCustoms();
        } else {
            mLayoutUserjhbCheck.setVisibility(View.VISIBLE);
            mCouponLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On later resumes, such as returning from AddressActivity, it re-asks for the address and
        // JHB, but only once product details are loaded.
        if (orderModer.getHttpProductDetails() != null && !isFirst) {
            if (isDefault) {
                getPresenter().getAddress();
            }
            getPresenter().getUsableJHB();
        }
        isFirst = false;
    }

    /**
     * Left empty; setFreight still calls it after every quote.
     */
    @Override
    public void refreshCoupon() {

    }

    private void InitViewContent() {

        productNameTv.setText(Pub.IsStringEmpty(orderModer.getHttpProductDetails().getName()) ? "" : orderModer.getHttpProductDetails().getName());
        // Any failure reading the first product image, for example an empty list, falls back to
        // loading an empty path.
        try {
            GlideHelp.ShowImage(this, orderModer.getHttpProductDetails().getProduct_image().get(0).getImage(), productImageView, GlideHelp.Image_lV2);
        } catch (Exception e) {
            e.printStackTrace();
            GlideHelp.ShowImage(this, "", productImageView, GlideHelp.Image_lV2);
        }

        productPriceTV.setRMBText("" + orderModer.getSku().getPrice());
        buycountEt.setText("" + orderModer.getNumber());
        buycountText.setRMBCount("" + orderModer.getNumber());
        product_attr.setVisibility(View.GONE);
        // SKUs with spec options show the SKU name; otherwise activity orders show sku_name_str
        // when present, and the attribute row stays hidden in every other case.
        if (!Pub.IsStringEmpty(orderModer.getSku().getSpec_option_ids())) {
            product_attr.setVisibility(View.VISIBLE);
            product_attr.setText(orderModer.getSku().getName());
        } else if (BoolEnum.isTrue(orderModer.getActivity_type())) {
            product_attr.setVisibility(Pub.IsStringExists(orderModer.getSku().getSku_name_str()) ? View.VISIBLE : View.GONE);
            product_attr.setText(Pub.IsStringExists(orderModer.getSku().getSku_name_str()) ? orderModer.getSku().getSku_name_str() : "");
        }
        // 价格刷新
        refreshPrice();
    }


    /**
     * Hands the quoted total to the presenter, lets it recompute, then shows usable JHB and
     * enables the toggle only when that is above 0. With JHB checked the total is c_total minus
     * usable JHB, for example 100 − 30 = 70 formatted by Pub.getPriceFormat; without it c_total is
     * shown as it is. Nothing is totalled until a quote has arrived.
     */
    @Override
    public void refreshPrice() {
        if (httpMakeSure != null) {
            getPresenter().setTotalPay(Pub.GetDouble(httpMakeSure.getC_total()));
        }
        getPresenter().getPriceData(orderModer);
        userjhbCheckbox.setDesc(String.format("¥%s元", Pub.getPriceFormat((getPresenter().getUsabeJHB()))));
        userjhbCheckbox.setEnabled(getPresenter().getUsabeJHB() > 0.0);
        if (httpMakeSure != null) {
            if (userjhbCheckbox.isCheck()) {
                totalPriceRMBV.setRMBText(Pub.getPriceFormat(Pub.GetDouble(httpMakeSure.getC_total()) - getPresenter().getUsabeJHB()));
            } else {
                totalPriceRMBV.setRMBText(httpMakeSure.getC_total());
            }
        }
    }


    @Override
    public void setShoppingProductDetails(HttpProductDetails httpProductDetails) {
        orderModer.setHttpProductDetails(httpProductDetails);
        // Activity info replaces the SKU id, price, attribute text and stock string before the
        // views are built, so validNum caps against activity stock.
        if (httpProductDetails.getActivity_info() != null) {
            orderModer.getSku().setSku_id(httpProductDetails.getActivity_info().getSku_id());
            orderModer.getSku().setPrice(httpProductDetails.getActivity_info().getPrice());
            orderModer.getSku().setSku_name_str(httpProductDetails.getActivity_info().getAttr());
            orderModer.getSku().setSku(String.valueOf(httpProductDetails.getActivity_info().getSku()));
        }
        initDataView();
    }


    @Override
    public void setMakeOrderButtonEnable(boolean isEnable) {
        activity_add_order_next_button.setEnabled(isEnable);
    }

    @Override
    public void setShoppingEndView() {
        DialogModel dialogModel = new DialogModel().setMessage("来晚了，该活动已结束")
                .setCancelText("取消").setSureText("查看更多推荐").setSureClickListen
                        (new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                StwActivityChangeUtil.toHomeClear(getContext(), 1);
                            }
                        });
        ShowDialog(dialogModel);
    }

    @Override
    public void setCheckRangeSuccess(HttpAddress httpAddressData) {
        if (httpAddressData != null) {
            isDefault = false;
            designAddress(httpAddressData);
        }
    }

    @Override
    public void setNullAddress() {
        // 没有地址
        designAddress(null);
        addressID = "";
    }

    @NonNull
    @Override
    public MakeOrdePresent createPresenter() {
        return new MakeOrdePresent(this);
    }

    @Override
    public Context getContext() {
        return this;
    }


    /**
     * 拿到积分后，展示金额和刷新
     */
    @Override
    public void setUsableJHB(HttpInComeAll httpInComeAll) {
        // A missing or unreadable balance counts as 0.0, which turns the JHB toggle off in
        // refreshPrice.
        double jhb = Pub.GetDouble(httpInComeAll.getUsable_jhb(), 0.0);
        getPresenter().setTotalJhb(jhb);
        refreshPrice();
    }

    /**
     * 地址显示
     */
    @Override
    public void setAddress(HttpAddress httpAddressData) {
        // Address from the default lookup; isDefault stays true so later resumes keep refreshing
        // it.
        isDefault = true;
        designAddress(httpAddressData);
    }

    /**
     * Delivery flag of the shown address, converted from its is_delivery value in designAddress.
     */
    private BoolEnum isDelivery;

    /**
     * 显示地址
     */
    public void designAddress(HttpAddress httpAddressData) {
        if (httpAddressData == null) {
            addAddress_ll.setVisibility(View.VISIBLE);
            hasaddress_ll.setVisibility(View.GONE);
            getPresenter().makeSure("", orderModer);
            return;
        }

        if(BoolEnum.isTrue(orderModer.getActivity_type()) && (Pub.GetDouble(httpAddressData.getLatitude()) == 0d || Pub.GetDouble(httpAddressData.getLongitude()) == 0d)){
            setNotice("无法获取到经纬度，请重新编辑保存收货地址");
            addAddress_ll.setVisibility(View.VISIBLE);
            hasaddress_ll.setVisibility(View.GONE);
            getPresenter().makeSure("", orderModer);
            return;
        }

        hasaddress_ll.setVisibility(View.VISIBLE);
        addAddress_ll.setVisibility(View.GONE);
        isDelivery = BoolEnum.convert(httpAddressData != null ? httpAddressData.getIs_delivery() : null);
        addressID = httpAddressData != null ? httpAddressData.getAddress_id() : null;
        addressName.setText(Pub.IsStringEmpty(httpAddressData.getFullname()) ? "" : httpAddressData.getFullname());
        addressTel.setText(Pub.IsStringEmpty(httpAddressData.getTelephone()) ? "" : httpAddressData.getTelephone());
        String door = Pub.IsStringEmpty(httpAddressData.getDoor()) ? "" : httpAddressData.getDoor();
        // Full address text is the province, city, area, street address and door joined in that
        // order.
        String addressAll = httpAddressData.getProvince() + httpAddressData.getCity() + httpAddressData.getArea() + httpAddressData.getAddress() + door;
        addressDetail.setText(Pub.IsStringEmpty(addressAll) ? "" : addressAll);

        String provinceId = httpAddressData.getProvince_id();
        // The range model gets this address id so isCanCheckRange can pass once a type-1 quote
        // arrives.
        if (mCheckRangeModel == null) {
            mCheckRangeModel = new CheckRangeModel();
        }
        mCheckRangeModel.setAddress_id(httpAddressData.getAddress_id());
        // The province id goes with the quote request, since freight and tax can depend on it.
        getPresenter().makeSure(provinceId, orderModer);

    }

    @Override
    public void setFreight(HttpMakeSure httpMakeSure) {
        this.httpMakeSure = httpMakeSure;
        orderModer.setTaxation(httpMakeSure.getTaxation());

        if (orderModer.getHttpProductDetails() != null && orderModer.getHttpProductDetails().getBuyType() != 100) {
            this.httpMakeSure.setPlat_coupon_num(0);
            this.httpMakeSure.setStore_coupon_num(0);
        }

        refreshCoupon();

        // Shipping "0" means no logistics: both freight rows say so and the product freight is set
        // to "0".
        if (httpMakeSure.getShipping().equals("0")) {
            freightLabelTv.setText("无需物流");
            freightLabelTv2.setText("无需物流");
            freightRriceRMBV.setText("");
            freightRriceRMBV2.setText("");
            if (orderModer.getHttpProductDetails() != null) {
                orderModer.getHttpProductDetails().setFreight("0");
            }

        } else {
            String freightStr = httpMakeSure.getFreight();
            if (orderModer.getHttpProductDetails() != null) {
                orderModer.getHttpProductDetails().setFreight(httpMakeSure.getFreight());
            }
            // A freight above 0 shows the amount; 0 or an unreadable value is shown as free
            // shipping.
            if (Pub.GetDouble(freightStr, 0.0) > 0.0) {
                freightLabelTv.setText("邮费");
                freightLabelTv2.setText("");

                freightRriceRMBV.setRMBText(freightStr);
                freightRriceRMBV2.setRMBText(freightStr);
            } else {
                freightLabelTv.setText("包邮");
                freightLabelTv2.setText("包邮");

                freightRriceRMBV.setText("");
                freightRriceRMBV2.setText("");
            }
        }

        //显示清关税费
        if (Pub.GetDouble(httpMakeSure.getTaxation()) > 0.0) {
            layout_taxation.setVisibility(View.VISIBLE);
            tv_taxation.setRMBText(httpMakeSure.getTaxation());
        } else {
            layout_taxation.setVisibility(View.GONE);
        }
        refreshPrice();
        // Type-1 activity quotes carry store-pickup data, so the range and pickup coordinates are
        // saved for later checkRange calls.
        if (orderModer != null && BoolEnum.isTrue(orderModer.getActivity_type()) && Pub.GetInt(httpMakeSure.getType()) == 1) {//到店自提
            if (mCheckRangeModel == null) {
                mCheckRangeModel = new CheckRangeModel();
            }
            mCheckRangeModel.setType(httpMakeSure.getType());
            mCheckRangeModel.setRange(httpMakeSure.getRange());
            setShoppingAddress(httpMakeSure.getSelf_pickup());
        }

        HttpCoupon httpCoupon = httpMakeSure.getPlat_coupon();
        // A coupon above 0 is written to plat_cid, so the order uses it unless another pick
        // replaces it through onEventMainThread.
        if (httpCoupon != null && Pub.GetDouble(httpCoupon.getPrice()) > 0) {
            orderModer.setPlat_cid(httpCoupon.getId());
            mCouponMoney.setText(String.format("%s元抵扣红包", httpCoupon.getPrice()));
        } else {
            mCouponMoney.setText("无可用红包");
        }

    }

    /**
     * Hides the pickup block unless pickup customer data exists; setFreight creates
     * mCheckRangeModel before calling this, so the model is non-null here.
     */
    private void setShoppingAddress(HttpCustomer httpCustomer) {
        shoppingMakeOrderLayout.setVisibility(View.GONE);
        if (httpCustomer == null) {
            return;
        }
        mCheckRangeModel.setLatitude(httpCustomer.getLatitude());
        mCheckRangeModel.setLongitude(httpCustomer.getLongitude());
        shoppingMakeOrderLayout.setVisibility(View.VISIBLE);
        name.setText(Pub.IsStringExists(httpCustomer.getFullname()) ? httpCustomer.getFullname() : "");
        phone.setText(Pub.IsStringExists(httpCustomer.getTelephone()) ? httpCustomer.getTelephone() : "");
        detailAddress.setText(String.format("%s%s%s%s", httpCustomer.getProvince(), httpCustomer.getCity(), httpCustomer.getArea(), httpCustomer.getAddress()));
    }


    @Override
    public void onFragmentResult(Bundle bundle, int requestCode) {
        super.onFragmentResult(bundle, requestCode);
        // Only fragments that return a bundle count: code 110 opens the order list, and code 111
        // reloads customs info after the identity form.
        if (bundle != null) {
            if (requestCode == 110) {
                productJump();
            }
        }
        if (bundle != null) {
            if (requestCode == 111) {
                OrderCustomerPresent orderCustomerPresent = getPreseneter(OrderCustomerPresent.class);
                orderCustomerPresent.getCustoms();
            }
        }
    }

    private void productJump() {
        StwActivityChangeUtil.toAngelOrderMainActivity(getContext(), 2, true, true);
    }


    @Override
    public void getCustmerBack(HttpOrderCustomer ordercustomer) {
        this.ordercustomer = ordercustomer;
        if (ordercustomer.getName() != null && ordercustomer.getIdentity() != null) {
            crossBoardText.setText(ordercustomer.getName() + ordercustomer.getIdentity());

        } else {
            crossBoardText.setText("暂无清关信息");
        }
        crossBoardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayIdentityVerifyFragment fragment = PayIdentityVerifyFragment.newInstance(MakeOrderActivity.this.ordercustomer.getName(), MakeOrderActivity.this.ordercustomer.getReal_identity());
                addFragment(fragment);
            }
        });

    }

    @Override
    public void setCustmerBack(HttpOrderCustomer ordercustomer) {
        OrderCustomerPresent orderCustomerPresent = getPreseneter(OrderCustomerPresent.class);
        orderCustomerPresent.getCustoms();
    }

    @Override
    public void setCarOrderModel(CarOrderModel carOrderModel) {

    }

    /**
     * No instance is kept across configuration changes; the order model survives only through the
     * saved-state bundle.
     */
    @Override
    public Object getLastCustomNonConfigurationInstance() {
        return null;
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        switch (event._id) {
            case R.id.event_select_coupon_success:
                String jsonCoupon = event.getParam(String.class);
                // The chosen coupon id goes to the order model, and onResume is called directly to
                // re-ask for JHB and, while isDefault, the address, which triggers a new quote
                // through designAddress.
                orderModer.setPlat_cid(jsonCoupon);
                onResume();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean eventEnable() {
        return true;
    }
}
