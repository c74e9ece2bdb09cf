/*
 * Merchant-side order detail screen that fills the shared detail fragment's hooks. It shows the
 * buyer's name and address with a copy-to-clipboard action, an income breakdown with an optional
 * customs identity line, and status-dependent buttons for shipping, logistics lookup, logistics
 * change and refund progress. Every call action goes through callPhoneNum, which confirms before
 * dialing. The screen reloads with onRefresh on a send-goods-success event, on refund events with
 * status 1 or 2, and on a fragment result containing modifyOrderExpSuccess, each only when orderId
 * and storeId are set.
 */
package com.raltevia.eshop.vp.me.business.order.detail;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.orders.HttpLogistics;
import com.raltevia.eshop.m.http.orders.HttpNewOrderDetails;
import com.raltevia.eshop.m.http.orders.HttpOrderProduct;
import com.raltevia.eshop.m.http.orders.ModifyOrderExpSave;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.UiUtils;
import com.raltevia.eshop.vp.me.business.order.sendgoods.SendGoodsPresent;
import com.raltevia.eshop.vp.neworder.logistics.ExpMainPresenter;
import com.raltevia.eshop.vp.neworder.modifyorderexp.ModifyOrderExpPresent;
import com.raltevia.eshop.vp.neworder.orderdetail.NewOrderDetailFragment;
import com.raltevia.eshop.vp.neworder.orderdetail.NewOrderDetailPresent;
import com.raltevia.eshop.vp.neworder.orderlist.normalorderlist.OrderListPresent;
import com.raltevia.eshop.vp.neworder.refund.RefundProgressPresenter;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.tools.app.ToastTool;

import java.util.List;

public class MerchantsOrderDetailFragment extends NewOrderDetailFragment {


  /**
   * Bound by the generated binder, which also wires its click to onCLick.
   */
  @Bind(R.id.connect_service)
  TextView             connectService;
  @Bind(R.id.copy)
  TextView   copy;

  @OnClick({R.id.connect_service})
  void onCLick(View view) {
    // orderDetail is the inherited detail field. If it is still null, or it has no telephone,
    // callPhoneNum shows nothing.
    callPhoneNum(orderDetail);
  }


  @Override
  public void setStoreName(HttpNewOrderDetails data) {
    // The store-name slot shows the buyer's full name on the merchant side.
    UiUtils.setText(store_name, data.getFullname());
  }

  @Override
  protected String setProductName(HttpOrderProduct orderProduct) {
    return orderProduct.getProduct_name();
  }

  @Override
  public void callUserPhone(HttpNewOrderDetails data) {
    callPhoneNum(data);
  }

  @Override
  public void callPhone(HttpNewOrderDetails data) {
    callPhoneNum(data);
  }

  @Override
  public void addViewButtonClick(final HttpNewOrderDetails orderDetail, TextView viewButton, final HttpOrderProduct orderProduct) {
    viewButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The refund progress screen gets the product id, two empty strings, the "store" tag and
        // the order's store id.
        addFragment(RefundProgressPresenter.newInstance(orderProduct.getId(), "", "", "store", orderDetail.getStore_id()));
      }
    });
  }

  @Override
  public void setButtonText(HttpNewOrderDetails data, HttpOrderProduct product, String angle_name, TextView button, LinearLayout linearLayout) {
    // For any return status other than 7 or 8, the button is shown labelled with the product's
    // return_status text. For 7 or 8 the method leaves both views as they were.
    if (Pub.GetInt(product.getReturn_status_id()) != 8 &&
        Pub.GetInt(product.getReturn_status_id()) != 7) {
      button.setVisibility(View.VISIBLE);
      linearLayout.setVisibility(View.VISIBLE);
      button.setText(product.getReturn_status());
    }
  }

  private void callPhoneNum(final HttpNewOrderDetails data) {
    if (data != null) {
      // Without a telephone number no dialog is shown. Dialing happens only after the user
      // confirms.
      if (Pub.IsStringExists(data.getTelephone())) {
        ShowDialog(new DialogModel().setMessage(String.format(getResString(R.string.tip_customer_service_content_s),
                data.getTelephone()))
                .setSureText(getResString(R.string.tip_daile))
                .setCancelText(getResString(R.string.tip_cancel))
                .setSureClickListen(new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    StwActivityChangeUtil.call(getHoldingActivity(), data.getTelephone());
                  }
                }));
      }
    }
  }

    @Override
    public void setDetailView(HttpNewOrderDetails orderDetail) {
        // Hides the percentage and poundage rows and relabels the section and the total as income.
        the_goods_percent_layout.setVisibility(View.GONE);
        poundage_layout.setVisibility(View.GONE);
        detail_name.setText("收入明细");

        // Status "1" hides the whole details block. For other statuses its visibility is left as
        // the base set it.
        if (TextUtils.equals(orderDetail.getOrder_status_id(), "1"))
            details_layout.setVisibility(View.GONE);

        expect_income_money.setRMBText(orderDetail.getTotal());
        expect_income.setText("实际入账");

        // The customs line needs both a name and an identity, and status "2" or "3". For example,
        // name "N" and identity "99" display as "N:99". Anything else hides the line.
        if (Pub.IsStringExists(orderDetail.getCustoms_name()) && Pub.IsStringExists(orderDetail.getCustoms_identity())
                && (TextUtils.equals(orderDetail.getOrder_status_id(), "3")
                || TextUtils.equals(orderDetail.getOrder_status_id(), "2")))
        {
            customs_identity.setVisibility(View.VISIBLE);
            customs_tv.setText(String.format("%s:%s", orderDetail.getCustoms_name(), orderDetail.getCustoms_identity()));
        }else {
            customs_identity.setVisibility(View.GONE);
        }
    }

  @Override
  public void setAddress(final HttpNewOrderDetails orderDetail) {
    // super runs first so the base address fields are filled before the receive-way group is
    // hidden and the copy action is added.
    super.setAddress(orderDetail);
    layout_group_receive_way.setVisibility(View.GONE);
    copy.setVisibility(View.VISIBLE);
    copy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Name, telephone and the address block are separated by single spaces, but province,
        // city, area and address are joined with nothing between them. For example "Ann", "555",
        // "P", "C", "D" and "1 Rd" copy as "Ann 555 PCD1 Rd".
        cmb.setText(orderDetail.getFullname() + " " + orderDetail.getTelephone() + " " + orderDetail.getProvince() + orderDetail.getCity() + orderDetail.getArea() + orderDetail.getAddress());
        ToastTool.showToast(getContext(), "收货人、手机号和收货地址复制成功", Toast.LENGTH_SHORT);
      }
    });
  }

  @Override
  public void setButtonClick(HttpNewOrderDetails orderDetail, String status, String tip) {
    if (orderDetail == null) {
      return;
    }

    // status and tip are not used. Request code 12 and this target fragment let the logistics
    // screen report back through onFragmentResult.
    Fragment fragment = ExpMainPresenter.newInstance(orderDetail.getOrder_id(), "store");
    fragment.setTargetFragment(this, 12);
    addFragment(fragment);
  }

  @Override
  public void secondButtonClick(final HttpNewOrderDetails orderDetail) {
    // This is the same refund guard as the order list uses. The dialog has no confirm listener, so
    // no send screen opens.
    if (OrderListPresent.isApplyRefund(orderDetail.getOrder_product()))
    {
      ShowDialog(new DialogModel().setMessage("本订单中的部分商品，买家申请退款中，请先处理后再进行发货操作")
              .setCancelText(getResString(R.string.tip_cancel))
              .setSureText(getResString(R.string.tip_ok)));
    }else {
      addFragment(SendGoodsPresent.newInstance(orderDetail.getStore_id(), orderDetail.getOrder_id()));
    }
  }

  @Override
  public void showButton(HttpNewOrderDetails orderDetail) {
    // The button layout and the contact link are shown for every status. The switch has no default
    // branch, so other statuses get only these.
    button_layout.setVisibility(View.VISIBLE);
    connectService.setVisibility(View.VISIBLE);
      switch (Pub.GetInt(orderDetail.getOrder_status_id())) {
          case 2:
              // The detail screen asks hasNeedSendGoods, where the list asks canSendGoods.
              if (getPresenter().hasNeedSendGoods(orderDetail.getOrder_product()))
              {
                  send_goods.setText("发货");
                  send_goods.setVisibility(View.VISIBLE);
              }

              if (!NewOrderDetailPresent.allNeedSendGoods(orderDetail.getOrder_product()))
                searchExp(orderDetail.getOrder_product());

              break;
          // Statuses 3 to 5 show only the logistics lookup here, with no send button.
          case 3:
          case 4:
          case 5:
              searchExp(orderDetail.getOrder_product());
              break;
      }
  }

  @Override
  public void changeExpClick(final HttpNewOrderDetails orderDetail, TextView button, final HttpOrderProduct orderProduct) {
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          // A product without logistics data makes the tap do nothing.
          HttpLogistics logistics = orderProduct.getLogistics();
          if (logistics != null)
          {
              // The change screen is prefilled with the current carrier id, tracking number and
              // carrier text so that it can replace them.
              ModifyOrderExpSave parameter = new ModifyOrderExpSave();
              parameter.setOrder_id(orderDetail.getOrder_id());
              parameter.setStore_id(orderDetail.getStore_id());
              parameter.setOld_exp_code(logistics.getExp_code_id());
              parameter.setOld_exp_no(logistics.getExp_no());
              parameter.setInfo(logistics.getExp_code());

              Fragment fragment = ModifyOrderExpPresent.newInstance(parameter);
              // Request code 0 routes the change screen's result to onFragmentResult, which
              // reloads when modifyOrderExpSuccess is present.
              fragment.setTargetFragment(MerchantsOrderDetailFragment.this, 0);
              addFragment(fragment);
          }
      }
    });

  }

  @Override
  public void setChangeExp(HttpNewOrderDetails data, HttpOrderProduct product, TextView button, LinearLayout modify_button_layout) {
      // Products with service type 1, or whose own status is not 3, never get the change button.
      if (Pub.GetInt(product.getService_type()) == 1)
          return;

      if (Pub.GetInt(product.getOrder_status_id()) != 3)
          return;

      List<HttpOrderProduct> orderProducts = data.getOrder_product();
      // The button is also skipped when this product has no logistics, all products share the same
      // logistics by isSameExp, and hasOneExp is false.
      if (!getPresenter().hasExp(product) && ((NewOrderDetailPresent) getPresenter()).isSameExp(orderProducts)
          && !((NewOrderDetailPresent) getPresenter()).hasOneExp(orderProducts))
      {
          return;
      }

      // the logistics may be modified at most twice
      HttpLogistics logistics = product.getLogistics();
      // Pub.GetInt with a default of 0 treats a missing count as zero, so counts 0 and 1 pass. A
      // missing tracking number also blocks the button.
      if (logistics == null || !Pub.IsStringExists(logistics.getExp_no()) || Pub.GetInt(logistics.getModify_exp_num(), 0) >= 2)
          return;

      button.setVisibility(View.VISIBLE);
      modify_button_layout.setVisibility(View.VISIBLE);
      button.setText("修改物流");
  }

  /**
   * Left empty, so the merchant screen adds nothing in this hook.
   */
  @Override
  public void setExp(HttpNewOrderDetails orderDetail) {

  }

  @Override
  public void showService(HttpNewOrderDetails data) {
    // Only the normal service type, compared against a string resource, swaps the service layout
    // in. Other types leave both layouts unchanged.
    if (Pub.IsStringExists(data.getService_type()) && data.getService_type().equals(getResString(R.string.angel_all_order_service_type_normal)))
    {
      service_layout.setVisibility(View.VISIBLE);
      connect_service_layout.setVisibility(View.GONE);
    }
  }

  @Override
  public boolean eventEnable() {
    return true;
  }

  @Override
  public void onEventPosting(Event event) {
    // super runs first so the base class's own event handling still happens.
    super.onEventPosting(event);

    switch (event._id)
    {
      case R.id.event_send_goods_success: {
        // Without an order id and a store id there is nothing to reload.
        if (Pub.IsStringExists(orderId) && Pub.IsStringExists(storeId))
          onRefresh();
        break;
      }
      // This is the last case, so when the status is not 1 or 2, skipping the inner break still
      // just ends the switch.
      case R.id.event_handle_refund: {
        Integer status = event.getParam(Integer.class);
        if (status == 1 || status == 2) {
          if (Pub.IsStringExists(orderId) && Pub.IsStringExists(storeId))
          onRefresh();
          break;
        }
      }
    }
  }

    @Override
    public void showHiden(HttpNewOrderDetails orderDetail) {
        // The hidden-buy layout is always hidden on the merchant screen.
        hidden_buy_layout.setVisibility(View.GONE);
    }

    @Override
    public void onFragmentResult(Bundle bundle, int requestCode) {
        super.onFragmentResult(bundle, requestCode);
        // super still runs for every result. Only a non-null bundle with modifyOrderExpSuccess
        // reloads the order.
        if (bundle == null)
        {
            return;
        }
        if (bundle.containsKey("modifyOrderExpSuccess"))
        {
            if (Pub.IsStringExists(orderId) && Pub.IsStringExists(storeId))
                onRefresh();
        }
    }
}
