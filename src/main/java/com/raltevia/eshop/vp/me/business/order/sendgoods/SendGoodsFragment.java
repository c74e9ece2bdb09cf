/*
 * Lets a seller ship an order. initView reads store_id and order_id from the arguments and asks
 * the presenter for the order, which comes back in setShippingListModel. That method fills the
 * order header and builds one selectable row per product through addView. A single product that
 * the presenter reports as free goes through deliveryOrder with only a note. Every other order
 * needs an express company, picked in a child fragment and returned through onFragmentResult, and
 * at least one tracking number, typed or scanned in a dialog into noStrList. sendGoods checks
 * these and calls orderDeliver, and a success pops this fragment and posts a success event.
 */
package com.raltevia.eshop.vp.me.business.order.sendgoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.StwRecyclerViewUtils;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.zxing.StwCaptureActivity;
import com.raltevia.eshop.m.http.business.HttpExpList;
import com.raltevia.eshop.m.http.orders.HttpNewOrderDetails;
import com.raltevia.eshop.m.http.orders.HttpOrderProduct;
import com.raltevia.eshop.ui.UiUtils;
import com.raltevia.eshop.ui.stw.CountTextView;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.business.order.ExpListPresent;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.app.KeyBoardUtils;

import java.util.ArrayList;
import java.util.List;

public class SendGoodsFragment extends StwMvpFragment<HttpNewOrderDetails, SendGoodsView, SendGoodsPresent> implements SendGoodsView {
    /**
     * Set only by onFragmentResult from the express company picker; sendGoods treats null as no
     * company chosen.
     */
    private HttpExpList httpExpList = null;
    /**
     * Rebuilt by every addView call; the row listeners change the selected flag on these objects,
     * and sendGoods reads this list to decide which products ship.
     */
    private List<HttpOrderProduct> products = null;
    /**
     * Held from setShippingListModel; the select-all toggle and both delivery paths need it.
     */
    private HttpNewOrderDetails newOrderDetails = null;
    @Bind(R.id.not_need_exp_layout)
    LinearLayout not_need_exp_layout;
    @Bind(R.id.exp_add_note)
    EditText exp_add_note;
    @Bind(R.id.need_exp_layout)
    LinearLayout need_exp_layout;
    @Bind(R.id.express_company)
    EditText express_company;
    @Bind(R.id.express_no)
    EditText express_no;
    @Bind(R.id.express_no_recycle_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.order_no)
    TextView order_no;
    @Bind(R.id.create_time)
    TextView create_time;
    @Bind(R.id.payment_name)
    TextView payment_name;
    @Bind(R.id.tel_phone)
    TextView tel_phone;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.all_item_check)
    ImageView all_item_check;
    @Bind(R.id.item_view_layout)
    LinearLayout item_view_layout;
    @Bind(R.id.ll_product_info)
    LinearLayout ll_product_info;
    @Bind(R.id.ll_order_info)
    LinearLayout ll_order_info;
    MoreRecyclerAdapter mRecyclerAdapter;
    MoreRecyclerAdapter mRecyclerAdapter1;
    private String store_id = "";
    private String order_id = "";
    /**
     * Starts true, matching setShippingListModel building every row selected and initView enabling
     * all_item_check.
     */
    private boolean allIsSelected = true;

    /**
     * Asks the presenter for the order's products with the given selection state and inflates one
     * row per product into linearLayout, replacing earlier rows. Selection is shown through the
     * enabled state of the check image, not a separate checked flag.
     */
    public void addView(HttpNewOrderDetails model, LinearLayout linearLayout, boolean isSelected) {
        if (model == null) {
            return;
        }
        products = getPresenter().getProductList(model.getOrder_product(), isSelected);
        // A null or empty list returns before removeAllViews, so any rows from an earlier call
        // stay on screen.
        if (products == null || products.size() == 0) {
            return;
        }
        linearLayout.removeAllViews();
        for (final HttpOrderProduct product : products) {
            View view = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.fragment_order_list_item_view, null, false);
            LinearLayout order_all_ll = (LinearLayout) view.findViewById(R.id.order_all_ll);
            final ImageView item_check = (ImageView) view.findViewById(R.id.properties_item_check);
            ImageView product_image = (ImageView) view.findViewById(R.id.product_image);
            TextView product_name = (TextView) view.findViewById(R.id.product_name);
            StwTextView product_price = (StwTextView) view.findViewById(R.id.price);
            CountTextView product_count = (CountTextView) view.findViewById(R.id.count);
            TextView product_size = (TextView) view.findViewById(R.id.product_size);
            product_size.setVisibility(View.GONE);

            item_check.setVisibility(View.VISIBLE);

            // Only products whose service type equals the normal-service string get name, count,
            // price and attribute filled; other rows keep the layout's defaults.
            if (product.getService_type().equals(getResString(R.string.angel_all_order_service_type_normal))) {
                UiUtils.setText(product_name, product.getProduct_name());
                product_count.setRMBCount(Pub.IsStringExists(product.getNumber()) ? product.getNumber() : "0");
                product_price.setRMBText(Pub.IsStringExists(product.getSku_price()) ? product.getSku_price() : "");
                if (Pub.IsStringExists(product.getAttr())) {
                    product_size.setVisibility(View.VISIBLE);
                    product_size.setText(product.getAttr());
                }
            }

            if (product.isSelected()) {
                item_check.setEnabled(true);
            } else {
                item_check.setEnabled(false);
            }
            // Deselecting any row also clears the select-all state. Selecting one restores
            // select-all only when the presenter finds every product in products selected.
            order_all_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (product.isSelected()) {
                        product.setSelected(false);
                        item_check.setEnabled(false);
                        all_item_check.setEnabled(false);
                        allIsSelected = false;
                    } else {
                        product.setSelected(true);
                        item_check.setEnabled(true);
                        if (getPresenter().allIsSelected(products)) {
                            allIsSelected = true;
                            all_item_check.setEnabled(true);
                        }
                    }
                }
            });
            GlideHelp.ShowImage(this, product.getProduct_pic(), product_image, GlideHelp.Image_lV2);
            linearLayout.addView(view);
        }
    }

    /**
     * Request code 2 must match the check in onFragmentResult, where the chosen company comes
     * back; the current text is passed so the picker can see it.
     */
    @OnClick(R.id.express_company)
    void expressCompany(View view) {
        Fragment fragment = ExpListPresent.newInstance(express_company.getText().toString());
        fragment.setTargetFragment(this, 2);
        addFragment(fragment);
    }

    @OnClick(R.id.express_no)
    void expressNo(View view) {
        showCodeDialog();
    }

    /**
     * Flips the select-all state and rebuilds every row with all products selected or deselected,
     * which replaces products and discards per-row choices.
     */
    @OnClick(R.id.all_selected)
    void selectedAll(View view) {
        if (allIsSelected) {
            all_item_check.setEnabled(false);
            allIsSelected = false;
            if (newOrderDetails != null) {
                addView(newOrderDetails, item_view_layout, false);
            }
        } else {
            all_item_check.setEnabled(true);
            allIsSelected = true;
            if (newOrderDetails != null) {
                addView(newOrderDetails, item_view_layout, true);
            }
        }
    }

    /**
     * Single free products skip the express checks and ship with just the note. Otherwise the
     * checks run in order: company, at least one tracking number, order loaded, at least one
     * product selected.
     */
    @OnClick(R.id.deliver_goods)
    void sendGoods(View view) {
        if (Pub.isFastDoubleClick()) {
            return;
        }
        if (newOrderDetails != null && newOrderDetails.getOrder_product().size() == 1 && getPresenter().allFree(newOrderDetails.getOrder_product())) {
            KeyBoardUtils.closeKeybord(getHoldingActivity());
            getPresenter().deliveryOrder(newOrderDetails.getOrder_id(), newOrderDetails.getStore_id(), exp_add_note.getText().toString());
        } else {
            if (httpExpList == null) {
                setNotice("请选择快递公司");
            } else if (Pub.getListSize(noStrList) == 0) {
                setNotice("请输入快递单号");
            } else if (newOrderDetails == null) {
                setNotice("订单信息有误");
            } else {
                // This local list shadows the field; the qualified SendGoodsFragment.this.products
                // is the row list whose selections the presenter reads.
                List<String> products = getPresenter().getOrderId(SendGoodsFragment.this.products);
                if (products.size() == 0) {
                    setNotice("请选择需要发货的商品");
                } else {
                    // With an empty order or store id nothing is sent and no notice is shown.
                    if (Pub.IsStringExists(newOrderDetails.getOrder_id()) && Pub.IsStringExists(newOrderDetails.getStore_id())) {
                        getPresenter().orderDeliver(products, newOrderDetails.getOrder_id(), newOrderDetails.getStore_id(), getPresenter().getExpStr(noStrList), httpExpList.getId());
                    }
                }
            }
        }
    }

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_SendGoodsFragment);
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_new_send_goods;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Created before the argument check, so the dialog and sendGoods always have a list to
        // use.
        noStrList = new ArrayList<>();

        Bundle data = getArguments();
        if (data == null) {
            return;
        }
        if (data.containsKey("store_id")) {
            store_id = data.getString("store_id");
        }
        if (data.containsKey("order_id")) {
            order_id = data.getString("order_id");
        }
        // The order is requested only when both ids are non-empty; the reply arrives in
        // setShippingListModel.
        if (Pub.IsStringExists(store_id) && Pub.IsStringExists(order_id)) {
            getPresenter().getShippingList(store_id, order_id);
        }
        all_item_check.setEnabled(true);
        StwRecyclerViewUtils.InitRecyclerView(mRecyclerView, getContext());
        // The on-page list of tracking numbers has no delete buttons, and tapping one of its rows
        // reopens the input dialog.
        mRecyclerAdapter1 = initRecycleViewAdapter(false);
        mRecyclerView.setAdapter(mRecyclerAdapter1);
    }

    @Override
    public void setShippingListModel(HttpNewOrderDetails newOrderDetails) {
        // Hides both express layouts first, then shows exactly one: the note-only layout for a
        // single free product, the express layout otherwise.
        this.newOrderDetails = newOrderDetails;
        initView();
        if (newOrderDetails != null && newOrderDetails.getOrder_product() != null && newOrderDetails.getOrder_product().size() == 1 && getPresenter().allFree(newOrderDetails.getOrder_product())) {
            not_need_exp_layout.setVisibility(View.VISIBLE);
        } else {
            need_exp_layout.setVisibility(View.VISIBLE);
        }
        UiUtils.setText(order_no, newOrderDetails != null ? newOrderDetails.getOrder_no() : null);
        UiUtils.setText(create_time, newOrderDetails != null ? newOrderDetails.getCreated_at() : null);
        UiUtils.setText(payment_name, newOrderDetails.getFullname());
        UiUtils.setText(tel_phone, newOrderDetails.getTelephone());
        // The address line is the province, city, area and street joined with no separator.
        UiUtils.setText(address, newOrderDetails.getProvince() + newOrderDetails.getCity() + newOrderDetails.getArea() + newOrderDetails.getAddress());
        addView(newOrderDetails, item_view_layout, true);
    }

    @Override
    public SendGoodsPresent createPresenter() {
        return new SendGoodsPresent(this);
    }

    AlertDialog.Builder builder;
    View dialogView;
    EditText textCode;
    RecyclerView expNoRecycle;
    private List<String> noStrList;
    AlertDialog dialog;

    /**
     * A new builder and dialog view are made on every call, but noStrList is a field, so numbers
     * entered in earlier dialogs reappear.
     */
    private void showCodeDialog() {
        builder = new AlertDialog.Builder(getContext());
        dialogView = null;
        initDialogView();
        textCode.setText("");
        builder.setView(dialogView);
        // Not cancelable, so back or an outside tap does not close it; the close button is the way
        // out and the place where the page list is updated.
        builder.setCancelable(false);//这个diagloe是否可以取消（false不可以，true可以）
        builder.create();
        dialog = builder.show();
    }

    /**
     * Inflates the input dialog and gives it its own adapter with delete buttons, showing the
     * current noStrList.
     */
    private void initDialogView() {
        dialogView = View.inflate(getActivity(), R.layout.layout_getcode, null);
        textCode = (EditText) dialogView.findViewById(R.id.layout_getcode_text);
        expNoRecycle = (RecyclerView) dialogView.findViewById(R.id.exp_no_recycle);
        StwRecyclerViewUtils.InitRecyclerView(expNoRecycle, getContext());
        mRecyclerAdapter = initRecycleViewAdapter(true);
        expNoRecycle.setAdapter(mRecyclerAdapter);
        mRecyclerAdapter.putList(noStrList);

        // Copies the numbers to the page list and hides the express_no field once at least one
        // number exists; tapping a listed number then reopens this dialog.
        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerAdapter1.putList(noStrList);
                mRecyclerAdapter1.notifyDataSetChanged();
                express_no.setVisibility(Pub.getListSize(noStrList) > 0 ? View.GONE : View.VISIBLE);
                KeyBoardUtils.closeKeybord(textCode, getHoldingActivity());
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        //扫码按钮监听
        dialogView.findViewById(R.id.layout_getcode_bt).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), StwCaptureActivity.class);
                // The scanner's answer returns in onActivityResult under CONTAST_REQUEST.
                startActivityForResult(intent, CONTAST_REQUEST);
            }
        });
        dialogView.findViewById(R.id.button_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is blank after trimming is refused. Otherwise spaces are removed, the
                // presenter turns the text into a list of numbers, and those are appended with no
                // check here against numbers already present.
                if (Pub.IsStringEmpty(textCode.getText().toString().trim())) {
                    setNotice("请先输入快递单号");
                } else {
                    noStrList.addAll(getPresenter().getExpNoList(textCode.getText().toString().replace(" ", "")));
                    mRecyclerAdapter.putList(noStrList);
                    textCode.setText("");
                }
            }
        });
    }

    /**
     * isShowDelete is true for the dialog's list and false for the page list; it decides the
     * delete icon, the spacer and which padding values apply.
     */
    private MoreRecyclerAdapter initRecycleViewAdapter(final boolean isShowDelete) {
        return new MoreRecyclerAdapter<String, ViewHolder>(getContext(), R.layout.view_dialog_send_goods_item) {
            @Override
            public void onBindDataViewHolder(ViewHolder vh, final int position) {
                ((TextView) vh.getView(R.id.exp_no)).setText(mListData.get(position));
                ((ImageView) vh.getView(R.id.delete)).setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
                ((TextView) vh.getView(R.id.weight_view)).setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
                if (isShowDelete) {
                    // Padding values are raw pixels, not density-scaled units.
                    vh.getConvertView().setPadding(28, 20, 28, 0);
                } else {
                    vh.getConvertView().setPadding(0, 0, 0, 16);
                }
                vh.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isShowDelete) {
                            showCodeDialog();
                        }
                    }
                });
                ((ImageView) vh.getView(R.id.delete)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by value, so with the list A, B, A, deleting the third row
                        // removes the first A; the list shown after refresh still reads B, A.
                        noStrList.remove(mListData.get(position));
                        mRecyclerAdapter.putList(noStrList);
                    }
                });
            }
        };
    }

    /**
     * Request code for the scanner activity; only a result under this code is read in
     * onActivityResult.
     */
    private final static int CONTAST_REQUEST = 5;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scanned code only fills the input box; the user still taps the confirm button to add
        // it to noStrList.
        if (requestCode == CONTAST_REQUEST) {
            if (null != data) {
                String scanResult = data.getExtras().getString("result_string");
                if (textCode != null) {
                    textCode.setText(scanResult);
                }
            }
        }
    }

    /**
     * Used by setShippingListModel so that only one express layout is visible after each load.
     */
    private void initView() {
        not_need_exp_layout.setVisibility(View.GONE);
        need_exp_layout.setVisibility(View.GONE);
    }

    /**
     * Posts the same event id that setShowError uses for the refund case, then leaves this screen.
     */
    @Override
    public void sendGoodsSuccess() {
        setNotice("发货成功");
        EventWrapper.post(Event.create(R.id.event_send_goods_success));
        getFragmentManagerDelegate().removeFragment();
    }

    @Override
    public void setShowError(List<String> strList) {
        super.setShowError(strList);
        String error = getErrorInfo(strList);
        if (Pub.IsStringExists(error)) {
            // An order with a refund request is treated like a finished shipment: the success
            // event is posted and the top fragment removed.
            if (error.contains("该订单已有退款申请")) {
                EventWrapper.post(Event.create(R.id.event_send_goods_success));
                getFragmentManagerDelegate().removeFragmentsTop(1);
            }
        }
    }

    @Override
    public void onFragmentResult(Bundle data, int requestCode) {
        super.onFragmentResult(data, requestCode);
        if (data == null) {
            return;
        }
        // Only the picker opened with request code 2 may replace httpExpList.
        if (data.containsKey("HttpExpList") && requestCode == 2) {
            httpExpList = (HttpExpList) data.getSerializable("HttpExpList");
        }
        // Runs whenever a company has been chosen before, so the field is refreshed with its text
        // even when this result carried none.
        if (httpExpList != null) {
            express_company.setText(httpExpList.getInfo());
        }
    }
}
