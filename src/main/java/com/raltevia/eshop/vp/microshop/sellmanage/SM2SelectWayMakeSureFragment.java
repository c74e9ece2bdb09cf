/*
 * Shows the order confirmation page for a chosen product and a set of sell-manage orders, then
 * submits them as one purchase. The page type ("2" or "3") and a serialized SM2SelectWayData
 * arrive in the fragment arguments. onRefresh fills the header from that data and hands its order
 * list to the presenter for the list body; for type "3" it also fetches the customer's addresses.
 * The address is picked either from that list or from AddressActivity and kept in chooseAddress,
 * which must be set before a type "3" order is sent through the presenter's makeOrder.
 */
package com.raltevia.eshop.vp.microshop.sellmanage;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.angel.HttpAddress;
import com.raltevia.eshop.m.http.microshop.HttpSMSubItem;
import com.raltevia.eshop.m.http.microshop.HttpSellManageOrder;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.me.address.AddressActivity;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.app.ToastTool;

import java.util.ArrayList;
import java.util.List;

public class SM2SelectWayMakeSureFragment extends StwMvpListFragment<HttpSellManageOrder, SM2SelectWayView, SM2SelectWayPresent> implements SM2SelectWayView {

    @Bind(R.id.tv_get_price)
    TextView tv_get_price;
    @Bind(R.id.tv_all_get_price)
    TextView tv_all_get_price;

    /**
     * Product info, order list and expected earnings passed in by SM2SelectWayPresent.newInstance;
     * read in onclick, onRefresh and setProjuctView.
     */
    SM2SelectWayPresent.SM2SelectWayData   mData;
    /**
     * Page type from the arguments. "2" shows the direct-shipping title and sends no address. Any
     * other value shows the address bar, and "3" also loads addresses and requires one before
     * ordering.
     */
    String                 type;

    ImageView product_image;
    TextView product_name;
    StwTextView price;
    StwTextView original_price;
    TextView count;
    TextView product_size;
    TextView income;
    LinearLayout layout_sure_title;
    TextView tv_title;
    TextView tv_title_num;
    TextView tv_add_address;
    LinearLayout layout_address_top;
    LinearLayout address_top_item;
    TextView user_name;
    TextView user_phone;
    TextView detail_address;
    /**
     * Row layout for each order in the list; the adapter here hides its checkbox and status views.
     */
    public static final int ITEM_ID = R.layout.item_fragment_sm2selectway;

    /**
     * Delivery address for the order. It stays null until setDefaultView finds a delivery address
     * or AddressActivity returns one, and onclick refuses a type "3" order while it is null.
     */
    HttpAddress chooseAddress = null;

    @OnClick(R.id.button_sure)
    public void onclick(View v) {
        if (Pub.isFastDoubleClick()) {
            return;
        }
        // Type "3" needs an address, so without one the user gets a toast and nothing is sent.
        if ("3".equals(type) && chooseAddress == null) {
            ToastTool.showShortToast(getContext(), "请设置收货地址");
            return;
        }
        // Without product info there is no product or store id to send, so the click is ignored.
        if (mData.getProduct_info() == null) {
            return;
        }
        List<String> orderList = new ArrayList<>();
        for (HttpSellManageOrder orderModel : mData.getOrder_list()) {
            orderList.add(orderModel.getOrder_id());
        }
        getPresenter().makeOrder(mData.getProduct_info().getProduct_id(), mData.getProduct_info().getStore_id(), "2".equals(type) ? "0" : chooseAddress.getAddress_id(), orderList, type);
    }

    @Override
    protected void initView(View mainView) {
        super.initView(mainView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            mData = (SM2SelectWayPresent.SM2SelectWayData) bundle.getSerializable("model");
        }
    }

    @Override
    protected void InitDefaultAdapt() {
        adapter = new MoreRecyclerAdapter<HttpSellManageOrder, ViewHolder>(getHoldingActivity(), ITEM_ID) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                HttpSellManageOrder orderModel = mListData.get(position);
                holder.setText(R.id.tv_fullname, orderModel.getFullname());
                holder.setText(R.id.tv_address, orderModel.getAddress());
                holder.setText(R.id.tv_telephone, orderModel.getTelephone());
                holder.setText(R.id.tv_number, String.format("x%s", orderModel.getNumber()));
                holder.getView(R.id.check_fragment_sm2selectway_item).setVisibility(View.GONE);
                holder.getView(R.id.tv_status).setVisibility(View.GONE);
            }
        };
    }

    @Override
    protected boolean OptionNeedLoadMore() {
        return false;
    }

    @Override
    protected View setHeadView() {
        View headView = View.inflate(getHoldingActivity(), R.layout.fragment_sm2selectway_head, null);
        product_image = (ImageView) headView.findViewById(R.id.product_image);
        product_name = (TextView) headView.findViewById(R.id.product_name);
        price = (StwTextView) headView.findViewById(R.id.price);
        original_price = (StwTextView) headView.findViewById(R.id.original_price);
        count = (TextView) headView.findViewById(R.id.count);
        product_size = (TextView) headView.findViewById(R.id.product_size);
        income = (TextView) headView.findViewById(R.id.income);
        layout_sure_title = (LinearLayout) headView.findViewById(R.id.layout_sure_title);
        tv_title = (TextView) headView.findViewById(R.id.tv_title);
        tv_title_num = (TextView) headView.findViewById(R.id.tv_title_num);
        layout_address_top = (LinearLayout) headView.findViewById(R.id.layout_address_top);
        address_top_item = (LinearLayout) headView.findViewById(R.id.address_top_item);
        tv_add_address = (TextView) headView.findViewById(R.id.tv_add_address);
        user_name = (TextView) headView.findViewById(R.id.user_name);
        user_phone = (TextView) headView.findViewById(R.id.user_phone);
        detail_address = (TextView) headView.findViewById(R.id.detail_address);
        return headView;
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_sm2selectway_makesure;
    }

    @NonNull
    @Override
    public SM2SelectWayPresent createPresenter() {
        return new SM2SelectWayPresent(this);
    }

    @Override
    public void setList(List<HttpSellManageOrder> result) {
        super.setList(result);
        adapter.putList(result);
    }

    @Override
    public void addList(List<HttpSellManageOrder> result) {
        super.addList(result);
        adapter.addList(result);
    }

    @Override
    public void onRefresh() {
        if (type.equals("3")) {
            getPresenter().getAddress();
        }
        setProjuctView(mData);
        getPresenter().showMakeSurePage(mData);
    }

    @Override
    public String setAppTitle() {
        return "确认订单";
    }

    @Override
    public void setProjuctView(SM2SelectWayPresent.SM2SelectWayData smtpData) {
        HttpSMSubItem mProjuct = smtpData.getProduct_info();
        GlideHelp.ShowImage(getContext(), mProjuct != null && !TextUtils.isEmpty(mProjuct.getImage()) ? mProjuct.getImage() : "", product_image);
        product_name.setText(mProjuct != null && Pub.IsStringExists(mProjuct.getName()) ? mProjuct.getName() : "");
        price.setRMBText(mProjuct != null ? mProjuct.getPrice() : "");
        product_size.setText(String.format("规格：%s", mProjuct != null ? mProjuct.getAttr() : ""));
        // Strike-through marks the original price as crossed out next to the current price.
        original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        original_price.setRMBText(mProjuct != null ? mProjuct.getOriginal_price() : "");
        count.setVisibility(View.GONE);
        layout_sure_title.setVisibility(View.VISIBLE);
        // Type "2" shows the direct-shipping title. Any other type shows the local-delivery title
        // and reveals the address bar, whose contents setDefaultView fills.
        if (type.equals("2")) {
            tv_title.setText("一件代发");
        } else {
            tv_title.setText("落地配");
            layout_address_top.setVisibility(View.VISIBLE);
        }
        int sum = 0;
        for (HttpSellManageOrder sellManageModel : smtpData.getOrder_list()) {
            sum += Pub.GetInt(sellManageModel.getNumber());
        }
        tv_title_num.setText(String.format("(%S)", sum));
        income.setText(String.format("x%s", sum));
        tv_get_price.setText(String.format("单件赚：￥%s",smtpData.getExpect_info().get("expect_one")));
        tv_all_get_price.setText(String.format("￥%s",smtpData.getExpect_info().get("expect_total")));
    }

    @Override
    public void showProjuctDetail(HttpProductDetails productDetails) {

    }

    @Override
    public void setDefaultView(List<HttpAddress> adds) {
        layout_address_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AddressActivity.class);;
                intent.putExtra("from_order", true);
                startActivityForResult(intent, 1);
            }
        });
        if (!Pub.IsListExists(adds)) {
            address_top_item.setVisibility(View.GONE);
            tv_add_address.setVisibility(View.VISIBLE);
            return;
        }
        // The first delivery address decides: kept as default if marked so, otherwise as fallback
        HttpAddress defaultModel = null;
        HttpAddress deliverModel = null;
        for (HttpAddress addressModel : adds) {
            if (BoolEnum.isTrue(addressModel.getIs_delivery()) && TextUtils.equals(addressModel.getStatus(), getString(R.string.bool_is_default_tag))) {
                defaultModel = addressModel;
                break;
            } else if (BoolEnum.isTrue(addressModel.getIs_delivery())) {
                deliverModel = addressModel;
                break;
            }
        }
        // When the list holds no delivery address, neither branch runs and chooseAddress keeps its
        // earlier value.
        if (defaultModel != null) {
            chooseAddress = defaultModel;
        } else if (deliverModel != null) {
            chooseAddress = deliverModel;
        }
        setAddressDataView();
    }

    /**
     * Shows the add-address prompt while no address is chosen; otherwise it shows the chosen
     * address's name, phone and full address.
     */
    public void setAddressDataView() {
        if (chooseAddress == null) {
            tv_add_address.setVisibility(View.VISIBLE);
            address_top_item.setVisibility(View.GONE);
        } else {
            tv_add_address.setVisibility(View.GONE);
            address_top_item.setVisibility(View.VISIBLE);
            user_name.setText(chooseAddress.getFullname());
            user_phone.setText(chooseAddress.getTelephone());
            detail_address.setText(chooseAddress.getFullAddress());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            Bundle bundle = data.getExtras();
            HttpAddress find = (HttpAddress) bundle.getSerializable("httpAddress");
            if (find != null) {
                chooseAddress = find;
                setAddressDataView();
            }
        }
    }
}
