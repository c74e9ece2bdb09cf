/*
 * Runs the checkout screen for cart items: a list of per-store groups, with the delivery address
 * in the header and the order options in the footer (cross-border identity, coupon, points switch,
 * private switch and out-of-range products). Address results from setAddress or from
 * AddressActivity go through designAddress, which stores the province and address id, passes the
 * province to the presenter and then calls onRefresh, which drops the current cart model and
 * requests the usable points balance. setCarOrderModel and setUsableJHB fill in the cart data and
 * the balance, and refreshPrice redraws the totals from the presenter. mOrderModel, mCartModel,
 * platCid and mIsCrossBorad carry state between these callbacks, and next() checks them before
 * building and submitting the order.
 */
package com.raltevia.eshop.vp.makeorder.cart;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.basequick.BaseQuickControl;
import com.raltevia.eshop.base.basequick.WxListQuickActivity;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.m.http.angel.HttpAddress;
import com.raltevia.eshop.m.http.coupons.HttpCoupon;
import com.raltevia.eshop.m.http.income.HttpInComeAll;
import com.raltevia.eshop.m.http.order.HttpOrderCustomer;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.m.otherbean.HttpCarProduct;
import com.raltevia.eshop.m.otherbean.KV;
import com.raltevia.eshop.m.otherbean.ShopChindInfo;
import com.raltevia.eshop.ui.UiUtils;
import com.raltevia.eshop.ui.checkbox.CheckLinearLayout;
import com.raltevia.eshop.ui.stw.CountTextView;
import com.raltevia.eshop.ui.stw.JhbSwitchCheckLayout;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.common.OrderCustomerView;
import com.raltevia.eshop.vp.common.pay.PayIdentityVerifyFragment;
import com.raltevia.eshop.vp.common.present.OrderCustomerPresent;
import com.raltevia.eshop.vp.makeorder.HttpMakeSure;
import com.raltevia.eshop.vp.makeorder.coupon.SelectCouponPresenter;
import com.raltevia.eshop.vp.me.address.AddressActivity;
import com.raltevia.eshop.vp.neworder.makeorder.OrderModer;
import com.raltevia.eshop.vp.neworder.makeorder.carorder.CarOrderModel;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.tools.app.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class MakeCartOrderActivity extends WxListQuickActivity<ShopChindInfo, MakerCartOrderView, MakeCartOrderPresenter> implements MakerCartOrderView, OrderCustomerView {
  /**
   * Province of the current address, empty while there is none; designAddress passes it to the
   * presenter and to makeSure.
   */
  private String provinceId = "";
  /**
   * Id of the chosen address, set by designAddress and null when there is no address; next()
   * refuses to submit while Pub.IsStringEmpty reports it empty.
   */
  private String addressId = "";
  /**
   * Platform coupon id, taken from the cart model's coupon or from a coupon-selection event, and
   * sent with makeSure and with the order.
   */
  private String platCid    =  "";
  private int    headId       = R.layout.activity_car_make_order_layout_head;
  private int    LayoutId     = R.layout.activity_cart_make_order_layout;
  private int    itemId       = R.layout.activity_car_make_order_layout_item;
  /**
   * Row layout inflated once per product by addProductView, used for both the store groups and the
   * out-of-range list.
   */
  private int    productId    = R.layout.make_car_list_item_view;
  private int    bottomId     = R.layout.activity_car_make_order_layout_bottom;
  private TextView crossBoardTip;
  private LinearLayout llCrossBorad;

  @Bind( R.id.ll_layout_bottom )                       LinearLayout    llLayoutBottom;
  @Bind( R.id.stw_discount_money )                     StwTextView     stwDiscount;
  @Bind( R.id.activity_add_order_total_price )         StwTextView     stwTotalPrice;
  @Bind( R.id.activity_add_order_total_num )           TextView        tvTotalNum;
  @Bind( R.id.activity_add_order_next_button )         TextView        tvButton;

  /**
   * Raw cart ids from the "ids" intent extra, given to the presenter in init and passed to
   * makeSure when there is no address.
   */
  private String cartIds;
  /**
   * Latest cart model; onRefresh sets it to null, and both the coupon click and next() do nothing
   * until setCarOrderModel supplies a new one.
   */
  private CarOrderModel mCartModel;

  private LinearLayout hasaddress_ll;
  private LinearLayout addAddress_ll;
  private TextView addressName;
  private TextView addressTel;
  private TextView addressDetail;

  private LinearLayout llOutProduct;
  private LinearLayout llOutProductDetail;

  private View viewCrossBrand;
  private TextView tvCrossBorad;
  LinearLayout couponLayout;
  TextView couponMoney;
  LinearLayout mLayoutUserjhbCheck;

  private JhbSwitchCheckLayout jhbSwitch;
  /**
   * Mirrors the points switch; refreshPrice shows the discount line only while this is true.
   */
  private boolean isJhbCheck;
  private SwitchButton privateSwitch;

  /**
   * Created in init and kept for the whole screen; the switch, setCarOrderModel and setCrossBoard
   * write flags into it, refreshPrice hands it to the presenter, and next() completes and submits
   * it.
   */
  private OrderModer mOrderModel;
  /**
   * Identity data for customs, replaced by getCustmerBack and created on demand by the identity
   * fragment result.
   */
  private HttpOrderCustomer mOrderCustomer;

  /**
   * Stays true until the user picks an address in AddressActivity; initRefresh loads the default
   * address only while it is true, so a later refresh keeps the picked address.
   */
  private boolean mIsDefaultAddress = true;

  @Override
  protected void execEmptyView() {
    super.execEmptyView();
    getmEmptyView();
  }

  @Override
  protected BaseQuickControl.Builder initWxQuickParams() {
    // Paging and pull-to-refresh are off, so the list changes only when the presenter delivers
    // data; the header and footer layouts are bound in execHeadView and execFootView.
    return new BaseQuickControl.Builder().setItemResourceId( itemId )
        .setHeadViewId( headId )
        .setLoadEnable( false )
        .setRefreshEnable( false )
        .setLayoutResId( LayoutId )
        .setHeadAndEmpty( false )
        .setUserEmptyView( false )
        .setFootViewId( bottomId )
        .setmAdpaterType( ( byte ) 1 )
        .setAppTitle( "确认订单" );
  }

  @Override
  protected void execHeadView() {
    // Both the filled-in address row and the empty "add address" row open the same address picker.
    super.execHeadView();
    hasaddress_ll = getmHeadView().findViewById( R.id.hasaddress_ll );
    addAddress_ll = getmHeadView().findViewById( R.id.add_address_ll );
    addressName = getmHeadView().findViewById( R.id.address_name );
    addressTel = getmHeadView().findViewById( R.id.address_tel );
    addressDetail = getmHeadView().findViewById( R.id.address_detail );
    crossBoardTip = getmHeadView().findViewById( R.id.is_cross_board_tip );
    hasaddress_ll.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick( View view ) {
        goToAddress();
      }
    } );

    addAddress_ll.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick( View view ) {
        goToAddress();
      }
    } );
  }

  private void goToAddress() {
    // onActivityResult does not check request code 1; it only checks RESULT_OK and the
    // "httpAddress" extra.
    startActivityForResult( new Intent( getContext(), AddressActivity.class ), 1 );
  }

  @Override
  protected void execFootView() {
    super.execFootView();
    llCrossBorad = getmFootView().findViewById(R.id.is_cross_board_layout);
    viewCrossBrand = getmFootView().findViewById( R.id.view_cross_brand );
    tvCrossBorad = getmFootView().findViewById( R.id.is_cross_board_text );
    couponLayout = getmFootView().findViewById( R.id.coupon_layout );
    couponMoney = getmFootView().findViewById( R.id.coupon_money );
    mLayoutUserjhbCheck = getmFootView().findViewById( R.id.layout_userjhb_check );
    jhbSwitch = getmFootView().findViewById( R.id.product_userjhb_checkbox );
    privateSwitch = getmFootView().findViewById( R.id.is_private );
    llOutProduct = getmFootView().findViewById( R.id.out_text_layout );
    llOutProductDetail = getmFootView().findViewById( R.id.activity_car_make_order_layout_bottom_list );

    jhbSwitch.setOnCheckListener( new CheckLinearLayout.onCheckListener() {
      @Override
      public void OnClick( boolean checkValue ) {
        // The flag is written to the order model before refreshPrice so that the presenter
        // recalculates with the new switch state.
        mOrderModel.setIs_jhb( checkValue );
        isJhbCheck = checkValue;
        refreshPrice();
      }
    } );

    couponLayout.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick( View view ) {
        if( mCartModel == null ) {
          return;
        }
        // Amount offered to the coupon picker: cart total minus freight, plus the current coupon
        // price when it is positive; e.g. c_total 100, freight 10, coupon 5 gives 95, passed as
        // the string "95.0".
        double  fright = getPresenter().getFright( mCartModel.getMyList() );
        double pay = mCartModel.getC_total() - fright;

        if( mCartModel.getPlat_coupon() != null && Pub.GetDouble( mCartModel.getPlat_coupon().getPrice() ) > 0) {
          pay += Pub.GetDouble( mCartModel.getPlat_coupon().getPrice(), 2);
        }
        addFragment( SelectCouponPresenter.newInstance( pay + "" ,mCartModel.getPlat_coupon() ) );
      }
    } );
  }

  @Override
  protected void init( Bundle savedInstanceState ) {
    super.init( savedInstanceState );
    // The order model must exist before any callback writes to it, so it is created right after
    // the base init.
    mOrderModel = new OrderModer();
    cartIds = getIntent().getStringExtra( "ids" );
    // The presenter keeps the cart ids it will request the order data for.
    getPresenter().setCartIds( cartIds );
    mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
  }

  @NonNull
  @Override
  public MakeCartOrderPresenter createPresenter() {
    MakeCartOrderPresenter presenter = new MakeCartOrderPresenter();
    presenter.attachView( this );
    return presenter;
  }

  @Override
  protected void initRefresh() {
    super.initRefresh();
    // The default address is requested only while no address has been picked by the user.
    if( mIsDefaultAddress ) {
      getPresenter().getAddress();
    }
  }

  @Override
  protected void doConvert( BaseViewHolder helper, final ShopChindInfo item, int position ) {
    TextView store_name = helper.getView( R.id.store_name );
    final LinearLayout itemLayout = helper.getView( R.id.product_view );
    addProductView( item.getOrder_list(), itemLayout, false );
    LinearLayout layoutTaxation = helper.getView( R.id.layout_taxation );
    View viewTaxation = helper.getView( R.id.view_taxation );
    ImageView ivTaxationNotice = helper.getView( R.id.iv_taxation_notice );
    StwTextView tvTaxation = helper.getView( R.id.tv_taxation );

    ivTaxationNotice.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick( View view ) {
        ShowDialog( new DialogModel().setMessage( "按国家正常规定，本商品适用于“跨境综合税”，实际结算税费请以提交订单时为准" )
            .setSureText( getResString( R.string.tip_ok ) )
            .setSureClickListen( new DialogInterface.OnClickListener() {
              @Override
              public void onClick( DialogInterface dialogInterface, int i ) {

              }
            } ) );
      }
    } );

    // The tax row and its divider appear only when the store's taxation parses to a value above
    // zero.
    if( Pub.GetDouble( item.getTaxation() ) > 0 ) {
      layoutTaxation.setVisibility( View.VISIBLE );
      viewTaxation.setVisibility( View.VISIBLE );
      tvTaxation.setRMBText( item.getTaxation() );
    } else {
      layoutTaxation.setVisibility( View.GONE );
      viewTaxation.setVisibility( View.GONE );
    }
    final TextView orderFreightTxt = helper.getView( R.id.order_freight_text );
    final TextView productName = helper.getView( R.id.tv_exp_way );
    final EditText productText = helper.getView( R.id.activity_car_make_order_layout_item_et );
    TextView product_num = helper.getView( R.id.product_num );
    store_name.setText( item.getStore_name() );
    product_num.setText( String.format( "共%s件商品", item.getNum() ) );

    productName.setText( "运费" );
    // Freight above zero is shown in two places; otherwise the text depends only on the first
    // product: shipping "0" shows the no-logistics text and anything else shows free delivery.
    if( Pub.GetDouble( item.getStore_freight(), 0 ) > 0 ) {
      ((TextView) helper.getView( R.id.order_freight )).setText( "(含运费:" + item.getStore_freight() + ")" );
      orderFreightTxt.setText( "快递 ¥ " + item.getStore_freight() );
    } else {
      ( ( TextView ) helper.getView( R.id.order_freight ) ).setText( "" );
      if( Pub.IsListExists( item.getOrder_list() ) && item.getOrder_list().get( 0 ).getShipping().equals( "0" ) ){
        orderFreightTxt.setText( "无需物流" );
      }else{
        orderFreightTxt.setText( "快递 包邮" );
      }

    }

    // Recycled rows keep the previous item's watcher in the tag; it is removed first so that
    // setText below does not write this item's text into the old item's comment.
    Object oldWatcher = productText.getTag( R.id.activity_car_make_order_layout_item_et );
    if( oldWatcher instanceof TextWatcher ) {
      productText.removeTextChangedListener( ( TextWatcher ) oldWatcher );
    }
    String storeComment = item.getComment() == null ? "" : item.getComment();
    // The text is replaced only when the stored comment differs from the trimmed text already
    // shown.
    if( !storeComment.equals( productText.getText().toString().trim() ) ) {
      productText.setText( storeComment );
    }
    TextWatcher commentWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged( CharSequence charSequence, int i, int i1, int i2 ) {

      }

      @Override
      public void onTextChanged( CharSequence charSequence, int i, int i1, int i2 ) {

      }

      @Override
      public void afterTextChanged( Editable editable ) {
        String comment = editable.toString().trim();
        // Every edit stores the trimmed text on the item, and next() later reads it as the store
        // comment.
        item.setComment( comment );
      }
    };
    productText.addTextChangedListener( commentWatcher );
    productText.setTag( R.id.activity_car_make_order_layout_item_et, commentWatcher );
    StwTextView price = helper.getView( R.id.totalmoney );
    // Store total is goods plus freight, e.g. store_price 50 and store_freight 8 shows 58 after
    // formatting.
    price.setRMBText( Pub.getPriceFormat( Pub.GetDouble( item.getStore_price() ) + Pub.GetDouble( item.getStore_freight() ) ) );
  }

  private void addProductView( List<HttpCarProduct> myList, LinearLayout itemLayout, boolean isOutLayout ) {
    // A missing or empty list leaves the layout untouched; otherwise the layout is cleared and one
    // row is built per product.
    if( !Pub.IsListExists( myList ) ) {
      return;
    }
    itemLayout.removeAllViews();
    for( HttpCarProduct item : myList ) {
      View view = LayoutInflater.from( getHoldingActivity() ).inflate( productId, null, false );
      ImageView product_image = ( ImageView ) view.findViewById( R.id.product_image );

      LinearLayout llNormalOrder = view.findViewById( R.id.normal_order );
      TextView product_name = ( TextView ) view.findViewById( R.id.product_name );
      StwTextView price = ( StwTextView ) view.findViewById( R.id.price );
      StwTextView original_price = view.findViewById( R.id.original_price );
      CountTextView count = ( CountTextView ) view.findViewById( R.id.count );
      final TextView product_size = ( TextView ) view.findViewById( R.id.product_size );
      TextView customerApplyRefund = ( TextView ) view.findViewById( R.id.customer_apply_refund );
      LinearLayout llSpecialOrder = view.findViewById( R.id.special_order );

      product_size.setVisibility( View.GONE );
      customerApplyRefund.setVisibility( View.GONE );
      llNormalOrder.setVisibility( View.VISIBLE );
      llSpecialOrder.setVisibility( View.GONE );

      UiUtils.setText( product_name, item.getProduct_name() );
      count.setRMBCount( item.getNumber() + "" );
      price.setNormalRMBText( Pub.IsStringExists( item.getPrice() ) ? item.getPrice() : "" );
      original_price.setOriginalPriceText( Pub.IsStringExists( item.getOriginal_price() ) ? item.getOriginal_price() : "" );

      if( Pub.IsStringExists( item.getAttr() ) ) {
        product_size.setVisibility( View.VISIBLE );

        // When isOutLayout is true, the spec text gets a label prefix; otherwise the raw attribute
        // is shown.
        if( isOutLayout ) {
          product_size.setText( "规格：" + item.getAttr() );
        } else {
          product_size.setText( item.getAttr() );
        }
      }
      GlideHelp.ShowImage( getHoldingActivity(), item.getImage(), product_image, GlideHelp.Image_lV2 );
      itemLayout.addView( view );
    }
  }

  @Override
  public void getCustmerBack( final HttpOrderCustomer customer ) {
    // Stores the customs identity and shows either a prompt or the name joined with the identity;
    // tapping opens the identity form prefilled from the customer passed in here.
    mOrderCustomer = customer;
    if( customer == null || customer.getName() == null || customer.getIdentity() == null ) {
      tvCrossBorad.setText( "请填写清关信息" );
    } else {
      tvCrossBorad.setText( customer.getName() + customer.getIdentity() );
    }

    tvCrossBorad.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick( View view ) {
        // Uses the captured parameter rather than the field, and falls back to empty strings when
        // it is null.
        PayIdentityVerifyFragment fragment = PayIdentityVerifyFragment.newInstance( customer != null ? customer.getName() : "", customer != null ? customer.getReal_identity() : "" );
        addFragment( fragment );
      }
    } );
  }

  @Override
  public void setCustmerBack( HttpOrderCustomer customer){
  }

  @Override
  public void setUsableJHB( HttpInComeAll mIncomeHttp ) {
    // The usable points balance is handed to the presenter before the prices are recalculated.
    double jhb = Pub.GetDouble( mIncomeHttp.getUsable_jhb(), 0 );
    getPresenter().setTotalJhb( jhb );
    refreshPrice();
  }

  @Override
  public void setFreight( HttpMakeSure freight ){
  }

  @Override
  public void setAddress( HttpAddress addressModel ) {
    // An address from the presenter counts as the default, so later refreshes may reload it.
    mIsDefaultAddress = true;
    designAddress( addressModel );
  }

  @Override
  protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
    super.onActivityResult( requestCode, resultCode, data );
    if( resultCode == RESULT_OK ) {
      Bundle bundle = data.getExtras();
      if( bundle != null ) {
        HttpAddress httpAddress = ( HttpAddress ) bundle.getSerializable( "httpAddress" );
        if( httpAddress != null ) {
          // Marking the address as chosen stops initRefresh from replacing it with the default.
          mIsDefaultAddress = false;
          designAddress( httpAddress );
        }
      }
    }
  }



  @OnClick( R.id.activity_add_order_next_button )
  void next( View view ){
    // Checks run in order: network, address, customs identity for cross-border items, then cart
    // data; the first that fails stops the submission.
    if( !NetUtils.isConnected( getContext() ) ) {
      setNotice( "网络链接出了点问题" );
      return;
    }
    if( Pub.IsStringEmpty( addressId ) ) {
      setNotice( "收货地址不能为空" );
      return;
    }
    // Cross-border orders need both a name and an identity; the dialog opens an empty identity
    // form.
    if( mIsCrossBorad && ( mOrderCustomer == null || ( Pub.IsStringEmpty( mOrderCustomer.getIdentity() ) || Pub.IsStringEmpty( mOrderCustomer.getName() ) ) ) ) {
      ShowDialog( new DialogModel().setMessage( "为方便跨境商品清关，需填写对应收货人的身份证信息！" ).setSureText( "立即填写" ).setSureClickListen( new DialogInterface.OnClickListener() {
        @Override
        public void onClick( DialogInterface dialog, int which ) {
          PayIdentityVerifyFragment fragment = PayIdentityVerifyFragment.newInstance( "","" );
          addFragment( fragment );
        }
      } ) );
      return;
    }

    if( mCartModel==null ){
      return;
    }

    List<KV> keyValues = new ArrayList<>();
    // cart ids joined with "|"
    String cart_ids = "";
    if( Pub.IsListExists( mCartModel.getMyList() ) ) {
      for( ShopChindInfo comments : mCartModel.getMyList() ) {
        if( Pub.IsStringExists( comments.getComment() ) ) {
          // A comment is sent only for stores whose comment is non-empty, keyed by store id.
          keyValues.add( new KV( comments.getStore_id() + "", comments.getComment() ) );
        }
        if( Pub.IsListExists( comments.getOrder_list() ) ) {
          for( HttpCarProduct item : comments.getOrder_list() ) {
            cart_ids += item.getCart_id();
            cart_ids += "|";
          }
        }
      }
    }
    mOrderModel.setCarOrderModel( mCartModel );
    mOrderModel.setComments( keyValues );
    mOrderModel.setIs_hiding( privateSwitch.isChecked() );
    mOrderModel.setAddressID( addressId );
    mOrderModel.setUser_jhb( getPresenter().getUsabeJHB() );
    if( Pub.IsStringExists( cart_ids ) ){
      cart_ids = cart_ids.substring( 0, cart_ids.length() - 1 );
      mOrderModel.setCart_ids( cart_ids );
    }

    // The switch state at submit time decides the points flag, whatever refreshPrice last used.
    if ( jhbSwitch.isCheck() ){
      mOrderModel.setIs_jhb( true );
    }else{
      mOrderModel.setIs_jhb( false );
    }
    // platCid is sent as it stands, which may be empty when no coupon applies.
    mOrderModel.setPlat_cid( platCid );
    getPresenter().makeorder( mOrderModel );
  }

  @Override
  public void onFragmentResult( Bundle fragmentResultData, int requestCode ) {
    super.onFragmentResult( fragmentResultData, requestCode );
    //选择身份证的回调
    if( fragmentResultData != null && requestCode == 111 ) {
      if( mOrderCustomer == null ){
        mOrderCustomer = new HttpOrderCustomer();
      }
      mOrderCustomer.setName( fragmentResultData.getString( "name" ) );
      mOrderCustomer.setIdentity( fragmentResultData.getString( "code" ) );
      // Reuses getCustmerBack so the label and its click target show the new identity.
      getCustmerBack( mOrderCustomer );
    }
  }

  public void designAddress( HttpAddress addressModel ) {
    // With no address, the add-address row is shown, the province is cleared and makeSure is
    // requested directly; with an address, only the views and the province change here.
    if( addressModel == null ) {
      addAddress_ll.setVisibility( View.VISIBLE );
      hasaddress_ll.setVisibility( View.GONE );
      provinceId = "";
      getPresenter().makeSure( provinceId, cartIds, platCid );
    } else {
      provinceId = addressModel.getProvince_id();
      hasaddress_ll.setVisibility( View.VISIBLE );
      addAddress_ll.setVisibility( View.GONE );
    }
    getPresenter().setProviceId( provinceId );
    // addressId becomes null without an address, which blocks next() until one is chosen.
    addressId = addressModel != null ? addressModel.getAddress_id() : null;
    addressName.setText( addressModel != null && !Pub.IsStringEmpty( addressModel.getFullname() ) ? addressModel.getFullname() : "" );
    addressTel.setText( addressModel != null && !Pub.IsStringEmpty( addressModel.getTelephone() ) ? addressModel.getTelephone() : "" );
    String door = addressModel != null && !Pub.IsStringEmpty( addressModel.getDoor() ) ? addressModel.getDoor() : "";
    if( addressModel != null ) {
      // The detail line joins province, city, area, street address and door number with no
      // separators.
      String add = addressModel.getProvince() + addressModel.getCity() + addressModel.getArea() + addressModel.getAddress() + door;
      addressDetail.setText( Pub.IsStringEmpty( add ) ? "" : add );
    }
    // Every address change ends with a refresh, which clears the cart model and requests the
    // usable points again.
    onRefresh();
  }

  @Override
  public void onRefresh() {
    super.onRefresh();
    // Clearing the model here makes the coupon picker and submission wait for fresh cart data.
    mCartModel = null;
    getPresenter().getUsableJHB();
  }

  @Override
  public void setCarOrderModel( CarOrderModel mCarOrderModel ) {
    mCartModel = mCarOrderModel;
    // Marks the order model with source 110 and shares it with the presenter before the views are
    // updated.
    mOrderModel.setPageFrom( 110 );
    mOrderModel.setCarOrderModel( mCartModel );
    getPresenter().setOrderModel( mOrderModel );
    tvTotalNum.setText( String.format( "共%s件商品", mCarOrderModel.getSum() ) );
    List<ShopChindInfo> infos = mCarOrderModel.getMyList();
    Pub.getPriceFormat( String.valueOf( mCarOrderModel.getC_total() ) );

    // Submission is enabled by the adapter's data, not by the model's list, and cross-border
    // handling runs only in that case.
    if (Pub.IsListExists( getAdapter().getData() ) ){
      tvButton.setBackgroundColor( 0xFFF43530 );
      tvButton.setEnabled( true );
      setCrossBoard( infos );
    }else {
      tvButton.setBackgroundColor( ContextCompat.getColor( getContext(), R.color.gray1 ) );
      tvButton.setEnabled( false );
    }

    // Products outside the delivery range are listed in the footer, using the same row layout as
    // the store groups.
    List<HttpCarProduct> myList = mCarOrderModel.getOut();
    if(Pub.IsListExists( myList )) {
      llOutProduct.setVisibility( View.VISIBLE );
      addProductView( myList, llOutProductDetail, false );
    }else {
      llOutProduct.setVisibility( View.GONE );
    }

    HttpCoupon coupon = mCarOrderModel.getPlat_coupon();
    // A coupon with a positive price sets platCid and tells the presenter; otherwise platCid keeps
    // its previous value.
    if ( coupon != null && Pub.GetDouble( coupon.getPrice() ) > 0 ) {
      couponMoney.setText( String.format( "%s元红包可抵扣", coupon.getPrice() ) );
      platCid = coupon.getId();
      getPresenter().setPlat_cid( platCid );
    }else {
      couponMoney.setText( "无可用红包" );
    }
  }

  /**
   * Set by setCrossBoard and read by next() to require identity data.
   */
  boolean mIsCrossBorad = false;
  private void setCrossBoard( List<ShopChindInfo> infos ) {
    // Any product with is_cross_board equal to 1 sets the flag; the break leaves only the inner
    // loop, but the flag stays true.
    mIsCrossBorad = false;
    for( ShopChindInfo chindInfo : infos ) {
      if( Pub.IsListExists( chindInfo.getOrder_list() ) ) {
        for( HttpCarProduct co : chindInfo.getOrder_list() ){
          if( co.getIs_cross_board() == 1 ) {
            mIsCrossBorad = true;
            break;
          }
        }
      }
    }
    // Cross-border orders hide the points switch and the coupon row, mark the order model, and
    // fetch customs data through an OrderCustomerPresent attached to this view, whose results
    // arrive through the OrderCustomerView callbacks.
    if( mIsCrossBorad ) {
      llCrossBorad.setVisibility( View.VISIBLE );
      viewCrossBrand.setVisibility( View.VISIBLE );
      crossBoardTip.setVisibility( View.VISIBLE );
      mRecyclerView.smoothScrollToPosition( 0 );
      mLayoutUserjhbCheck.setVisibility( View.GONE );
      couponLayout.setVisibility(View.GONE);
      mOrderModel.setContainsCrossBoard( true );
      OrderCustomerPresent preseneter = getPreseneter( OrderCustomerPresent.class );
      preseneter.attachView( this );
      preseneter.getCustoms(  );
    } else {
      llCrossBorad.setVisibility( View.GONE );
      crossBoardTip.setVisibility( View.GONE );
      mLayoutUserjhbCheck.setVisibility( View.VISIBLE );
      couponLayout.setVisibility( View.VISIBLE );
      mOrderModel.setContainsCrossBoard( false );
    }
  }


  @Override
  public void refreshPrice() {
    // The presenter recalculates first, so the benefit, usable balance and real pay read below
    // reflect the current order model.
    getPresenter().refreshCarPrice( mOrderModel );
    if( isJhbCheck ) {
      stwDiscount.setVisibility( getPresenter().getBenifitMoney() > 0 ? View.VISIBLE : View.GONE );
      stwDiscount.setRMBText( "集盒币已抵扣:", Pub.getPriceFormat( getPresenter().getBenifitMoney() ) );
    } else {
      stwDiscount.setVisibility( View.GONE );
    }
    jhbSwitch.setDesc( String.format( "¥%s元", Pub.getPriceFormat( getPresenter().getUsabeJHB() ) ) );
    // The points switch can be used only when the usable balance is above zero.
    jhbSwitch.setEnabled( getPresenter().getUsabeJHB() > 0 );

    stwTotalPrice.setRMBText( Pub.getPriceFormat( getPresenter().getRealPay() ) );
    // Rebinds the store rows so their bound values are drawn again.
    getAdapter().notifyDataSetChanged();
  }

  @Override
  @Deprecated
  public void refreshCoupon() {
  }

  @Override
  public void onEventMainThread( Event event ) {
    super.onEventMainThread( event );
    // A selected coupon replaces platCid and reruns initRefresh so the order data is fetched with
    // the new coupon.
    if( event._id == R.id.event_select_coupon_success ) {
      platCid = event.getParam( String.class );
      getPresenter().setPlat_cid( platCid );
      initRefresh();
    }
  }

  @Override
  public boolean eventEnable() {
    // Returning true lets onEventMainThread receive the coupon-selection event.
    return true;
  }
}
