/*
 * Lets the user pick pending orders of one product and confirm them in one of two ways. onRefresh
 * asks the presenter for the pending detail of the product_id and spec_option_ids read from the
 * arguments. setProjuctView keeps the result in mData, fills the header and wires the select-all
 * box, while setList feeds orders to the adapter. Row checkboxes and select-all write isIscheck on
 * the orders, and each toolbar button gathers the checked ids and calls orderMakeSure with type
 * "1" or "2". mData stays null until setProjuctView runs, and the buttons and counters read it.
 */
package com.raltevia.eshop.vp.microshop.sellmanage;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.angel.HttpAddress;
import com.raltevia.eshop.m.http.microshop.HttpSMSubItem;
import com.raltevia.eshop.m.http.microshop.HttpSellManageOrder;
import com.raltevia.eshop.m.http.product.HttpProductDetails;
import com.raltevia.eshop.ui.checkbox.CheckLinearLayout;
import com.raltevia.eshop.ui.checkbox.RedBotCheckBox;
import com.raltevia.eshop.ui.stw.CountTextView;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.app.ToastTool;

import java.util.ArrayList;
import java.util.List;

public class SM2SelectWayFragment extends StwMvpListFragment<HttpSellManageOrder, SM2SelectWayView, SM2SelectWayPresent> implements SM2SelectWayView {


    public static final int ITEM_ID = R.layout.item_fragment_sm2selectway;
    @Bind(R.id.sm_toolbar_first)
    TextView sm_toolbar_first;
    @Bind(R.id.sm_toolbar_second)
    TextView sm_toolbar_second;
    /**
     * Read from the arguments in initView and passed back to the presenter on each refresh.
     */
    public String product_id;
    public String spec_option_ids;
    @Bind(R.id.tv_min_batch_num)
    TextView tv_min_batch_num;//落地配多少件的字段
    @Bind(R.id.tv_checked_count)
    TextView tv_checked_count;//选中的订单数
    @Bind(R.id.layout_action)
    LinearLayout layout_action;//落地配标签
    @Bind(R.id.layout_hint)
    LinearLayout layout_hint;//落地配标签
    /**
     * Holds the product and order data from the last setProjuctView call. Its order list is what
     * the buttons, the counter and select-all read.
     */
    SM2SelectWayPresent.SM2SelectWayData mData;

    @OnClick({R.id.sm_toolbar_first, R.id.sm_toolbar_second})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.sm_toolbar_first:
                // First button: at least one unit must be checked, then every checked order's id
                // goes to orderMakeSure with type "1".
                if (Pub.isFastDoubleClick()) return;
                if (!isHasSelectItem(1)) {
                    ToastTool.showShortToast(getContext(), "请选择要处理的订单");
                    return;
                }
                List<String> ids = new ArrayList<>();
                for (HttpSellManageOrder httpSellManageOrder : mData.getOrder_list()) {
                    if (httpSellManageOrder.isIscheck()) {
                        ids.add(httpSellManageOrder.getOrder_id());
                    }
                }
                // The product and spec ids come from mData's product_info, not from the product_id
                // and spec_option_ids fields read from the arguments.
                getPresenter().orderMakeSure(mData.getProduct_info().getProduct_id(), mData.getProduct_info().getSpec_option_ids(), ids, "1");
                break;
            case R.id.sm_toolbar_second:
                if (Pub.isFastDoubleClick()) return;
                // Second button: the checked orders' units must add up to the minimum batch
                // number. For example, with a minimum of 10, checked orders of 4 and 7 units pass,
                // while 4 and 3 units show the toast.
                if (!isHasSelectItem(Pub.GetInt(mData.getProduct_info().getMin_batch_num()))) {
                    ToastTool.showShortToast(getContext(), String.format("商品总份数不满足落地配最低%s份的要求", mData.getProduct_info().getMin_batch_num()));
                    return;
                }
                List<String> ids2 = new ArrayList<>();
                for (HttpSellManageOrder httpSellManageOrder : mData.getOrder_list()) {
                    if (httpSellManageOrder.isIscheck()) {
                        ids2.add(httpSellManageOrder.getOrder_id());
                    }
                }
                // Same id collection as the first button, sent with type "2".
                getPresenter().orderMakeSure(mData.getProduct_info().getProduct_id(), mData.getProduct_info().getSpec_option_ids(), ids2, "2");
                break;
        }
    }

    //选中订单的商品总份数是否达到 i
    public boolean isHasSelectItem(int i) {
        // Sums Pub.GetInt of each checked order's number and returns as soon as the sum reaches i.
        // With units 4 then 7 and i = 10, it returns true on the second order. With nothing
        // checked it returns false, even for an i of 0 or less.
        int count = 0;
        for (HttpSellManageOrder httpSellManageOrder : mData.getOrder_list()) {
            if (httpSellManageOrder.isIscheck()) {
                count += Pub.GetInt(httpSellManageOrder.getNumber());
                if (count >= i) return true;
            }
        }
        return false;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            product_id = bundle.getString("product_id");
            spec_option_ids = bundle.getString("spec_option_ids");
        }
    }

    /**
     * Counts checked orders, not units, so two checked orders of 5 units each show 2. It runs
     * after each row checkbox change.
     */
    protected void countCheckedCount() {
        int count = 0;
        for (HttpSellManageOrder httpSellManageOrder : mData.getOrder_list()) {
            if (httpSellManageOrder.isIscheck()) {
                count += 1;
            }
        }
        tv_checked_count.setText(String.valueOf(count));
    }

    @Override
    protected void InitDefaultAdapt() {
        // Rows are rebound as the list scrolls and after each putList, so every bind restores the
        // text, tick, enabled state and visibility from the order itself.
        adapter = new MoreRecyclerAdapter<HttpSellManageOrder, ViewHolder>(getHoldingActivity(), ITEM_ID) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, final int position) {
                HttpSellManageOrder data = mListData.get(position);
                holder.setText(R.id.tv_fullname, data.getFullname());
                holder.setText(R.id.tv_address, data.getAddress());
                holder.setText(R.id.tv_telephone, data.getTelephone());
                // The units show as "x" followed by the number. Below, the listener is cleared
                // before setCheck so that, if setCheck notifies it, a listener left from an
                // earlier binding of this reused row cannot write to another order.
                holder.setText(R.id.tv_number, String.format("x%s", data.getNumber()));
                ((RedBotCheckBox) holder.getView(R.id.check_fragment_sm2selectway_item)).setOnCheckListener(null);
                ((RedBotCheckBox) holder.getView(R.id.check_fragment_sm2selectway_item)).setCheck(data.isIscheck());
                ((RedBotCheckBox) holder.getView(R.id.check_fragment_sm2selectway_item)).setOnCheckListener(new CheckLinearLayout.onCheckListener() {
                    @Override
                    public void OnClick(boolean check) {
                        // The tick is stored on the order, so it survives rebinding, and the
                        // checked counter is refreshed at once.
                        data.setIscheck(check);
                        countCheckedCount();
                    }
                });
                // The select-all box skips the same two statuses, so it never changes these
                // orders.
                if ("1".equals(data.getReturn_status_id()) || "5".equals(data.getReturn_status_id())) {//退款中，不能勾选
                    holder.setText(R.id.tv_status, "退款中");
                    ((RedBotCheckBox) holder.getView(R.id.check_fragment_sm2selectway_item)).setEnabled(false);
                    ((RedBotCheckBox) holder.getView(R.id.check_fragment_sm2selectway_item)).setVisibility(View.INVISIBLE);
                } else {
                    // Rows are reused, so the status text and checkbox are reset here for orders
                    // that are not being refunded.
                    holder.setText(R.id.tv_status, "");
                    ((RedBotCheckBox) holder.getView(R.id.check_fragment_sm2selectway_item)).setEnabled(true);
                    ((RedBotCheckBox) holder.getView(R.id.check_fragment_sm2selectway_item)).setVisibility(View.VISIBLE);
                }
            }
        };
    }

    LinearLayout layout_select;
    TextView tv_show_detail;


    RedBotCheckBox check_fragment_sm2selectway_all;
    TextView income;
    CountTextView count;
    StwTextView original_price;
    StwTextView price;
    ImageView product_image;
    TextView product_name;
    TextView product_size;

    @Override
    protected View setHeadView() {
        // The header is inflated separately, so its widgets are looked up here by hand and not
        // through the @Bind fields.
        View headView = View.inflate(getHoldingActivity(), R.layout.fragment_sm2selectway_head, null);
        product_image = (ImageView) headView.findViewById(R.id.product_image);
        product_name = (TextView) headView.findViewById(R.id.product_name);
        price = (StwTextView) headView.findViewById(R.id.price);
        original_price = (StwTextView) headView.findViewById(R.id.original_price);
        product_size = (TextView) headView.findViewById(R.id.product_size);
        income = (TextView) headView.findViewById(R.id.income);
        count = (CountTextView) headView.findViewById(R.id.count);
        layout_select = (LinearLayout) headView.findViewById(R.id.layout_select);
        check_fragment_sm2selectway_all = (RedBotCheckBox) headView.findViewById(R.id.check_fragment_sm2selectway_all);
        tv_show_detail = (TextView) headView.findViewById(R.id.tv_show_detail);
        return headView;
    }

    @NonNull
    @Override
    public SM2SelectWayPresent createPresenter() {
        return new SM2SelectWayPresent(this);
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_sm2selectway;
    }

    @Override
    protected boolean OptionNeedLoadMore() {
        // No load-more: the order list arrives in one piece.
        return false;
    }

    @Override
    public void setList(List<HttpSellManageOrder> list) {
        super.setList(list);
        adapter.putList(list);
    }

    @Override
    public void addList(List<HttpSellManageOrder> list) {
        super.addList(list);
        adapter.addList(list);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads with the ids read in initView. If the arguments were missing, both ids are null.
        getPresenter().getPendingDetail(product_id, spec_option_ids);
    }

    @Override
    public void setDefaultView(List<HttpAddress> list) {
    }

    @Override
    public void showProjuctDetail(HttpProductDetails details) {

    }

    @Override
    public void setProjuctView(final SM2SelectWayPresent.SM2SelectWayData data) {
        // Stored first, because the listeners set up below and the toolbar buttons read mData when
        // clicked.
        mData = data;
        HttpSMSubItem product_info = data.getProduct_info();
        GlideHelp.ShowImage(getContext(), product_info.getImage(), product_image);
        product_name.setText(Pub.IsStringExists(product_info.getName()) ? product_info.getName() : "");
        price.setRMBText(product_info.getPrice());
        // The earning from get_price is prefixed with the yuan sign.
        income.setText(String.format("赚\u00a5%s", product_info.getGet_price()));
        product_size.setText(String.format("规格：%s", product_info.getAttr()));
        original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        original_price.setRMBText(product_info.getOriginal_price());
        // The count control is hidden and the select-all row is shown instead.
        count.setVisibility(View.GONE);
        layout_select.setVisibility(View.VISIBLE);
        check_fragment_sm2selectway_all.setOnCheckListener(new CheckLinearLayout.onCheckListener() {
            @Override
            public void OnClick(boolean check) {
                // With no orders, the listener returns before touching any order or the counter.
                if (!Pub.IsListExists(mData.getOrder_list())) {
                    return;
                }
                check_fragment_sm2selectway_all.setEnabled(false);
                // Counts only orders ticked by this tap. For example, five orders with two being
                // refunded give 3 when checking and 0 when unchecking.
                int selectCount = 0;
                for (HttpSellManageOrder httpSellManageOrder : mData.getOrder_list()) {
                    if ("1".equals(httpSellManageOrder.getReturn_status_id()) || "5".equals(httpSellManageOrder.getReturn_status_id())) {
                        continue;
                    } else {
                        if (check) {
                            selectCount += 1;
                        }
                        httpSellManageOrder.setIscheck(check);
                    }

                }
                // Zero means nothing was ticked, either because the box was unchecked or because
                // every order is being refunded. In that case the box is set back to unchecked.
                if (selectCount == 0) {
                    check_fragment_sm2selectway_all.setCheck(false, false);
                }
                // Rebinding the whole list makes the row checkboxes show the new isIscheck values.
                adapter.putList(mData.getOrder_list());
                // Uses selectCount directly instead of recounting with countCheckedCount.
                tv_checked_count.setText(String.valueOf(selectCount));
                check_fragment_sm2selectway_all.setEnabled(true);
            }
        });
        tv_show_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().getDetailProduct(data.getProduct_info().getProduct_id());
            }
        });
        // The minimum is shown as received: the same string that the second button converts with
        // Pub.GetInt.
        tv_min_batch_num.setText(String.format("落地配最低要求：%s件", mData.getProduct_info().getMin_batch_num()));
        layout_action.setVisibility(View.VISIBLE);
        // is_show controls both the hint row and the second button, so type "2" can only be sent
        // when it is true.
        if (data.isIs_show()) {
            layout_hint.setVisibility(View.VISIBLE);
            sm_toolbar_second.setVisibility(View.VISIBLE);
        } else {
            layout_hint.setVisibility(View.GONE);
            sm_toolbar_second.setVisibility(View.GONE);
        }
    }

    @Override
    public String setAppTitle() {
        return "待处理";
    }
}
