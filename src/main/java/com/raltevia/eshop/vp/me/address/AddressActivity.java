/*
 * Lists the customer's shipping addresses and lets the user add, edit or delete them or set a
 * default, or, when opened from checkout, pick one for the order. init reads the intent extras,
 * sets the title and add button for the mode, and then asks AddressPresent for the list. The
 * presenter answers through setList, which fills the adapter. Each row binds its own click
 * handlers, and a delete or a default change ends in deleteAddressSuccess, which reloads the list.
 * A type extra equal to read_only hides the add button and every row editing control, leaving only
 * the default label.
 */
package com.raltevia.eshop.vp.me.address;

import android.content.DialogInterface;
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
import com.raltevia.eshop.base.StwMvpListFragmentActivity;
import com.raltevia.eshop.common.BoolEnum;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.angel.HttpAddress;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.stw.TitleLayout;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AddressActivity extends StwMvpListFragmentActivity<HttpAddress, AddressView, AddressPresent> implements AddressView {
    /**
     * Row layout used for every address item in the adapter.
     */
    private static final int Item_LayoutID = R.layout.fragment_address_item;

    /**
     * Value of the type intent extra that switches the screen to view-only.
     */
    public static final String READ_ONLY = "read_only";
    @Bind(R.id.add_address)
    LinearLayout add_address;

    @OnClick(R.id.add_address)
    public void gotoAddAddressActivity(View view) {
        // Opens the add screen with an empty address and passes on this screen's from_order extra,
        // which is true when absent.
        StwActivityChangeUtil.toAddAddressActivity(getContext(), "", false, getIntent().getBooleanExtra("from_order", true));
    }

    @Override
    public String setAppTitle() {
        return getResString(R.string.title_addaddressactivity);
    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.activity_addresss;
    }

    private String storeId = "";
    /**
     * Defaults to true, so a caller that omits from_order gets the checkout behaviour, where
     * tapping a row opens the order screen.
     */
    private boolean isFromOrder = true;//true代表是从order过来，false代表从userinfo过来  不需要显示在order页面

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        MobclickAgent.onEvent(getContext(), "I_shipping_address_edit_page");
        // The empty-state views come from the base list activity and are null-checked before use.
        if (null != mEmptyDesc) {
            mEmptyDesc.setText("暂无收货地址");
        }
        if (null != mEmptyImageView) {
            GlideHelp.ShowImage(getContext(), R.drawable.pic_default_city_xh, mEmptyImageView);
        }
        TryConnect();
        // Extras must be read before setViewByData, which checks type, and before the first
        // request, which sends storeId.
        getParams_2();
        setViewByData();
        getPresenter().getAddress(storeId, false);
    }

    /**
     * Read-only mode gets a fixed title and no add button. Any other type, including none, shows
     * the button and the normal title.
     */
    private void setViewByData() {
        if (READ_ONLY.equals(type)) {
            add_address.setVisibility(View.GONE);
            mTitleLayout.setAppTitle("收货地址管理");
        } else {
            add_address.setVisibility(View.VISIBLE);
            mTitleLayout.setAppTitle(setAppTitle());
        }
    }


    @Override
    protected void InitDefaultAdapt() {

        adapter = new MoreRecyclerAdapter<HttpAddress, ViewHolder>(getContext(), Item_LayoutID) {
            @Override
            public void onBindDataViewHolder(final ViewHolder holder, final int position) {
                // Row values are captured as finals so the click listeners below act on the
                // address bound at this position.
                final HttpAddress httpAddress = mListData.get(position);
                BoolEnum.convert(httpAddress.getIs_delivery());
                // The status field marks the default address: it is compared with the
                // bool_is_default_tag string below.
                final String addressId = mListData.get(position).getStatus();
                final String user_name = mListData.get(position).getFullname();
                final String fulladdress = httpAddress.getFullAddress();
                final String number = mListData.get(position).getTelephone();
                final String address_id = mListData.get(position).getAddress_id();
                // Read-only rows lose the selection, delete and edit controls, and they show the
                // default label only for the default address.
                if (READ_ONLY.equals(type)) {
                    ((ImageView) holder.getView(R.id.selection_image)).setVisibility(View.GONE);
                    ((LinearLayout) holder.getView(R.id.delete_address)).setVisibility(View.GONE);
                    ((LinearLayout) holder.getView(R.id.change_address)).setVisibility(View.GONE);
                    if (TextUtils.equals(addressId, getString(R.string.bool_is_default_tag))) {
                        ((TextView) holder.getView(R.id.default_address)).setText(getString(R.string.tip_default_address));
                        ((TextView) holder.getView(R.id.default_address)).setTextColor(Pub.color_font_stw_main_arg);
                        ((TextView) holder.getView(R.id.default_address)).setVisibility(View.VISIBLE);
                    } else {
                        ((TextView) holder.getView(R.id.default_address)).setVisibility(View.GONE);
                    }
                } else {
                    if (TextUtils.equals(addressId, getString(R.string.bool_is_default_tag))) {
                        ((TextView) holder.getView(R.id.default_address)).setText(getString(R.string.tip_default_address));
                        ((ImageView) holder.getView(R.id.selection_image)).setSelected(true);
                        ((View) holder.getView(R.id.default_address_layout)).setOnClickListener(null);
                        ((TextView) holder.getView(R.id.default_address)).setTextColor(Pub.color_font_stw_main_arg);
                    } else {
                        ((TextView) holder.getView(R.id.default_address)).setText(getString(R.string.tip_set_default_address));
                        ((ImageView) holder.getView(R.id.selection_image)).setSelected(false);
                        ((TextView) holder.getView(R.id.default_address)).setTextColor(Pub.color_font_stw_title_arg);
                        holder.setOnClickListener(holder.getView(R.id.default_address_layout), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a non-default row's label makes it the default, and the
                                // presenter's success callback reloads the list.
                                getPresenter().setDefaultAddress(address_id);
                            }
                        });
                    }
                }
                holder.setOnClickListener(holder.getView(R.id.change_address), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the list at click time by the captured position and opens the edit
                        // screen for that address.
                        HttpAddress address = mListData.get(position);
                        StwActivityChangeUtil.toAddAddressActivity(AddressActivity.this, address, false, getIntent().getBooleanExtra("from_order", true));
                    }
                });
                holder.setOnClickListener(holder.getView(R.id.delete_address), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion waits for the user to confirm in a cancelable dialog.
                        ShowDialog(new DialogModel().setMessage("是否删除该地址？").setCancelable(true).setCancelText("取消").setSureClickListen(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getPresenter().deleteAddress(address_id);
                            }
                        }));
                    }
                });
                ((LinearLayout) holder.getView(R.id.address_item)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows do nothing on tap unless this list was opened with from_order true.
                        if (!isFromOrder) { //不是从结算过来的。不需要点击返回其他
                            return;
                        }

                        itemClick(holder, httpAddress);
                    }
                });
                ((TextView) holder.getView(R.id.user_name)).setText(user_name);
                ((TextView) holder.getView(R.id.user_phone)).setText(number);
                ((TextView) holder.getView(R.id.detail_address)).setText(fulladdress);
            }
        };
    }

    private String reqCustomerId;
    private String type;

    @Override
    public String getReqCustomerId() {
        // An empty or absent reqCustomerId extra falls back to the current customer from Config; a
        // non-empty one makes the requests use that id instead.
        return StringUtils.isEmpty(reqCustomerId) ? Config.getCurrCustomer().getCustomer_id() : reqCustomerId;
    }

    @Override
    public void setData(HttpAddress addressJson) {
    }

    @Override
    public void saveAddressSuccess() {

    }

    @Override
    public void deleteAddressSuccess() {
        // Also called after a default change succeeds; both cases reload the list.
        onRefresh();
    }

    @Override
    public void setList(List<HttpAddress> list) {
        // The list goes to both the base list activity and the adapter that draws the rows.
        super.setList(list);
        adapter.putList(list);
    }

    @Override
    public void addData(HttpAddress address) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setGetDataError() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public int setViewInVisible() {
        return TitleLayout.VISIBLE_LEFT;
    }

    @NonNull
    @Override
    public AddressPresent createPresenter() {
        return new AddressPresent(this);
    }

    @Override
    protected boolean OptionNeedLoadMore() {
        // Returning false turns off load-more for this list.
        return false;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Each refresh re-requests with the same storeId read from the intent.
        getPresenter().getAddress(storeId, false);
    }

    @Override
    public Object getLastCustomNonConfigurationInstance() {
        // Nothing is kept across configuration changes.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so changes made in the add or edit screen appear
        // here.
        onRefresh();
    }

    public void itemClick(ViewHolder holder, HttpAddress item) {
        // Opens the order screen with the tapped address. It is reached only when isFromOrder is
        // true.
        StwActivityChangeUtil.toAddOrderActivity(getHoldingActivity(), -1, item, true);
    }

    public void getParams_2() {
        // A missing type extra yields null, which counts as editable mode because
        // READ_ONLY.equals(null) is false.
        storeId = getIntent().getStringExtra("store_id");
        isFromOrder = getIntent().getBooleanExtra("from_order", true);//true代表是从order过来，false代表从userinfo过来  不需要显示在order页面
        reqCustomerId = getIntent().getStringExtra("reqCustomerId");
        type = getIntent().getStringExtra("type");
    }
}
