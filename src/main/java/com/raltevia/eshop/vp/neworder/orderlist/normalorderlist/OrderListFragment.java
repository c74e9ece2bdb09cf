/*
 * Shows a refreshable, pageable list of orders, one card per order with a nested row per product,
 * and opens the order detail screen when a product row is tapped. initView reads store_id,
 * order_status_id and type from the arguments, and onSaveInstanceState and getSavedInstanceState
 * keep the same three keys across recreation. onRefresh asks OrderListPresent for orders only when
 * both the status id and type are present. The presenter answers through setList or addList, which
 * feed both the base list and the adapter. Each bind resets the card, then fills the status,
 * products, total and freight in that order; after cancelling or confirming receipt the list
 * reloads.
 */
package com.raltevia.eshop.vp.neworder.orderlist.normalorderlist;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.HttpOrderStatusCount;
import com.raltevia.eshop.m.http.orders.HttpOrderProduct;
import com.raltevia.eshop.m.http.orders.HttpOrders;
import com.raltevia.eshop.ui.UiUtils;
import com.raltevia.eshop.ui.stw.CountTextView;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.neworder.orderdetail.NewOrderDetailFragment;
import com.raltevia.eshop.vp.neworder.orderdetail.NewOrderDetailPresent;
import com.raltevia.library.base.app.Pub;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own OrderListView, so the presenter created in createPresenter calls back into this
 * fragment with results.
 */
public class OrderListFragment extends StwMvpListFragment<HttpOrders, OrderListView, OrderListPresent> implements OrderListView {


    /**
     * Layout inflated by the adapter for each order card; product rows use a separate layout added
     * in addProductView.
     */
    private static final int INTEID = R.layout.fragment_order_list_item;


    /**
     * Both filters start as empty strings, so onRefresh loads nothing until arguments, saved state
     * or onRefresh(String) supply them.
     */
    protected String storeId = "";
    protected String orderStatusId = "";

    //收货或者店铺的订单用到了 type
    protected String type = "";

    @Override
    protected void initView(View vHolder) {
        super.initView(vHolder);

        // Without arguments the filters keep their defaults, and the empty-list image and text
        // below are not set up either.
        if (getArguments() == null)
            return;

        if (getArguments().containsKey("store_id")) {
            storeId = getArguments().getString("store_id");
        }
        if (getArguments().containsKey("order_status_id")) {
            orderStatusId = getArguments().getString("order_status_id");
        }

        if (getArguments().containsKey("type")) {
            type = getArguments().getString("type");
        }

        // In non-release builds an empty type fails fast with an exception; a null type does not
        // reach the throw.
        if (type != null && type.equals("") && !Pub.release)
            throw new NullPointerException("type为空啦");


        if (mEmptyImageView != null) {
            showNormalImage(R.drawable.pic_default_noorder_xh, mEmptyImageView);
        }
        if (mEmptyDesc != null) {
            mEmptyDesc.setText("暂时还没有订单哟~");
        }
    }

    @Override
    protected void InitDefaultAdapt() {
        // Binding order matters: initItemView hides the optional views first, so setAllPrice can
        // re-show the freight label and initAdapter, run last, sees the row fully filled.
        adapter = new MoreRecyclerAdapter<HttpOrders, ViewHolder>(getHoldingActivity(), INTEID) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                final HttpOrders httpOrders = mListData.get(position);
                initItemView(holder, httpOrders);

                LinearLayout vProductView = (LinearLayout) holder.getView(R.id.product_view);
                addProductView(httpOrders, vProductView);
                setAllPrice(holder, httpOrders);
                setFreight(holder, httpOrders);
                initAdapter(holder, httpOrders);
            }
        };
    }

    /**
     * Empty extension point called at the end of every bind; an override can change anything the
     * earlier steps set.
     */
    public void initAdapter(ViewHolder holder, HttpOrders httpOrders) {
    }


    /**
     * Holders are recycled, so every optional button and the freight label are hidden again here
     * before the current order decides what to show.
     */
    public void initItemView(ViewHolder holder, HttpOrders httpOrders) {
        ((TextView) holder.getView(R.id.order_freight)).setVisibility(View.GONE);

        LinearLayout vDeleteOrderBtn = ((LinearLayout) holder.getView(R.id.button_layout));
        vDeleteOrderBtn.setVisibility(View.GONE);


        TextView vConnectService = ((TextView) holder.getView(R.id.connect_service));
        vConnectService.setVisibility(View.GONE);


        //取消订单按钮
        TextView vCancelOrderBtn = ((TextView) holder.getView(R.id.cancel_order_button));
        vCancelOrderBtn.setVisibility(View.GONE);


        //提醒发货
        holder.getView(R.id.send_goods).setVisibility(View.GONE);

        //继续购买
        holder.getView(R.id.continue_group).setVisibility(View.GONE);


        //邀请好友拼团
        holder.getView(R.id.invite_group).setVisibility(View.GONE);


        ((TextView) holder.getView(R.id.order_status)).setTextColor(getResources().getColor(R.color.stw_default_text));


        // The status colour is reset to the default text colour just above, so orders whose status
        // id is not 1 to 4 keep the default.
        UiUtils.setText(((TextView) holder.getView(R.id.order_status)), httpOrders.getOrder_status());
        ((TextView) holder.getView(R.id.product_num)).setText("共" + getProductNum(httpOrders) + "件商品");


        // Status ids 1, 2 and 3 use the main colour and 4 uses green; initShoppingStatus runs
        // afterwards and may replace both text and colour.
        if (TextUtils.equals(httpOrders.getOrder_status_id(), "1")) {
            ((TextView) holder.getView(R.id.order_status)).setTextColor(getResources().getColor(R.color.stw_main));
        } else if (TextUtils.equals(httpOrders.getOrder_status_id(), "2")) {

            ((TextView) holder.getView(R.id.order_status)).setTextColor(getResources().getColor(R.color.stw_main));
        } else if (TextUtils.equals(httpOrders.getOrder_status_id(), "3")) {

            ((TextView) holder.getView(R.id.order_status)).setTextColor(getResources().getColor(R.color.stw_main));
        } else if (TextUtils.equals(httpOrders.getOrder_status_id(), "4")) {

            ((TextView) holder.getView(R.id.order_status)).setTextColor(getResources().getColor(R.color.stw_green));
        }


        initShoppingStatus(holder, httpOrders);

    }

    /**
     * Adds up Pub.GetInt of each product's number, for example numbers "2" and "3" give 5; an
     * order whose product list fails Pub.IsListExists gives 0.
     */
    protected int getProductNum(HttpOrders httpOrders) {
        if (Pub.IsListExists(httpOrders.getOrder_product())) {
            int num = 0;
            for (HttpOrderProduct httpOrderProduct : httpOrders.getOrder_product()) {
                num += Pub.GetInt(httpOrderProduct.getNumber());
            }

            return num;
        } else {
            return 0;
        }
    }

    /**
     * Only group-buy orders (activity type 1) are changed: activity status 0 with order status "2"
     * shows the in-progress label in green, and activity status 3 shows the failed-and-refunded
     * label in the default colour.
     */
    protected void initShoppingStatus(ViewHolder holder, HttpOrders httpOrders) {
        if (Pub.GetInt(httpOrders.getActivity_type()) == 1) {  //拼团

            if (Pub.GetInt(httpOrders.getActivity_status()) == 0 && TextUtils.equals(httpOrders.getOrder_status_id(), "2")) {

                UiUtils.setText((TextView) holder.getView(R.id.order_status), "拼团中");   //进行中
                ((TextView) holder.getView(R.id.order_status)).setTextColor(getResources().getColor(R.color.stw_green));
            } else if (Pub.GetInt(httpOrders.getActivity_status()) == 3) {

                UiUtils.setText((TextView) holder.getView(R.id.order_status), "拼团失败（已退款）");
                ((TextView) holder.getView(R.id.order_status)).setTextColor(getResources().getColor(R.color.stw_default_text));
            }
        }
    }

    /**
     * 添加商品view
     */


    public void addProductView(final HttpOrders listBean, LinearLayout vProductView) {

        if (listBean == null)
            return;

        List<HttpOrderProduct> order_product = listBean.getOrder_product();
        // Clearing first is required because the holder may still contain product rows from a
        // previously bound order.
        vProductView.removeAllViews();
        if (!Pub.IsListExists(order_product)) {
            return;
        }
        for (HttpOrderProduct product : order_product) {
            View productView = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.fragment_order_list_item_view, null, false);


            LinearLayout all_order_container = (LinearLayout) productView.findViewById(R.id.order_all_ll);  //商品和优惠券的容器

            ImageView product_image_view = (ImageView) productView.findViewById(R.id.product_image);
            LinearLayout normal_order = (LinearLayout) productView.findViewById(R.id.normal_order);  //普通商品订单
            TextView product_name_view = (TextView) productView.findViewById(R.id.product_name);
            StwTextView price_view = (StwTextView) productView.findViewById(R.id.price);
            CountTextView count_view = (CountTextView) productView.findViewById(R.id.count);

            TextView product_size = (TextView) productView.findViewById(R.id.product_size); //商品规格
            TextView customerApplyRefund = (TextView) productView.findViewById(R.id.customer_apply_refund);//客户申请退款

            LinearLayout special_order = (LinearLayout) productView.findViewById(R.id.special_order);
            StwTextView total_price = (StwTextView) productView.findViewById(R.id.total_price);
            StwTextView real_pay_price = (StwTextView) productView.findViewById(R.id.real_pay_price);

            TextView payName = (TextView) productView.findViewById(R.id.pay_name);
            product_size.setVisibility(View.GONE);
            // Both optional labels start hidden for every row and are shown again only by the
            // checks below.
            customerApplyRefund.setVisibility(View.GONE);



            //服务订单
            if (listBean.getService_type().equals(getResString(R.string.angel_all_order_service_type))) {
                //待付款 应付金额
                if (Pub.IsStringExists(listBean.getOrder_status_id()) && TextUtils.equals(listBean.getOrder_status_id(), "6")) {
                    // Status id "6" marks an unpaid service order, so the amount is labelled as
                    // payable rather than paid.
                    payName.setText("应付金额：");
                }else {
                    payName.setText("实付金额：");
                }

                normal_order.setVisibility(View.GONE);
                special_order.setVisibility(View.VISIBLE);


                // Service orders show the product's order total next to the order's real total
                // instead of name, count and unit price.
                total_price.setRMBText(product.getOrder_total());
                real_pay_price.setRMBText(listBean.getReal_total());
            } else {

                normal_order.setVisibility(View.VISIBLE);
                special_order.setVisibility(View.GONE);
                product_name_view.setText(Html.fromHtml(setProductName(product, listBean)));
                // A missing number shows as "0" and a missing SKU price as an empty string.
                count_view.setRMBCount(Pub.IsStringExists(product.getNumber())?product.getNumber():"0");
                price_view.setRMBText(Pub.IsStringExists(product.getSku_price()) ? product.getSku_price() : "");


                if (Pub.IsStringExists(product.getAttr())) {
                    product_size.setVisibility(View.VISIBLE);
                    product_size.setText("规格：" + product.getAttr());
                }

                // For activity types 5 and 6 with card info present, the card info replaces any
                // spec text set just above.
                if (Pub.IsStringExists(listBean.getCard_info()) && (Pub.GetInt(listBean.getActivity_type()) == 5 || Pub.GetInt(listBean.getActivity_type()) == 6)) {
                    product_size.setVisibility(View.VISIBLE);
                    product_size.setText(listBean.getCard_info());
                }
            }

            // A return status is shown for any status id except "8".
            if(Pub.IsStringExists(product.getReturn_status()) && !TextUtils.equals(product.getReturn_status_id(),"8")){

                customerApplyRefund.setVisibility(View.VISIBLE);
                customerApplyRefund.setText(product.getReturn_status());
            }

            all_order_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeated taps are ignored so only one detail fragment is added.
                    if (Pub.isFastDoubleClick())
                        return;

                    NewOrderDetailFragment fragment;
                    // For customer lists the detail fragment gets this fragment as its target,
                    // linking it back here; other lists pass their own type through unchanged.
                    if (TextUtils.equals("customer", type)) {

                        HashMap hashMap = new HashMap<>();
                        hashMap.put("order_id", listBean.getOrder_id());
                        hashMap.put("store_id", listBean.getStore_id());
                        hashMap.put("type", "customer");

                        fragment = (NewOrderDetailFragment) NewOrderDetailPresent.newInstance(hashMap);
                        fragment.setTargetFragment(OrderListFragment.this, 0);
                    } else {

                        HashMap hashMap = new HashMap<>();
                        hashMap.put("order_id", listBean.getOrder_id());
                        hashMap.put("store_id", listBean.getStore_id());
                        hashMap.put("type", type);

                        fragment = (NewOrderDetailFragment) NewOrderDetailPresent.newInstance(hashMap);
                    }
                    addFragment(fragment);
                }
            });

            GlideHelp.ShowImage(this, product.getProduct_pic(), product_image_view, GlideHelp.Image_lV2);
            vProductView.addView(productView);
        }
    }

    /**
     * Builds HTML for Html.fromHtml: for activity type 1 or 2 and a product named X, the result is
     * a red 【拼团】 tag followed by X in dark grey; other types give just the grey name.
     */
    protected String setProductName(HttpOrderProduct product, HttpOrders order) {
        String available = "";

        if (Pub.GetInt(order.getActivity_type()) == 1 || Pub.GetInt(order.getActivity_type()) == 2) {  //拼团活动
            available = "<font color=\"" + "#d92925" + "\">【拼团】</font>";
        }

        return String.format("%s<font color=\"" + "#333333" + "\">%s</font>",
                available, product.getProduct_name());
    }


    /**
     * 设置总价
     */

    public void setAllPrice(ViewHolder holder, HttpOrders order) {
        // Service type 1 keeps the freight label hidden as initItemView left it; every other type
        // shows the total and makes the freight label visible.
        if (Pub.GetInt(order.getService_type()) == 1) {
            ((StwTextView) holder.getView(R.id.totalmoney)).setRMBText(order.getTotal());
        } else {
            ((StwTextView) holder.getView(R.id.totalmoney)).setRMBText(order.getTotal());
            ((TextView) holder.getView(R.id.order_freight)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The free-postage text wins when OrderListPresent.isFree accepts the products; otherwise a
     * freight over 0, such as "8.00", shows as "(含运费:8.00)", and anything else shows the
     * package-mail text.
     */
    public void setFreight(ViewHolder holder, final HttpOrders order) {
        if (OrderListPresent.isFree(order.getOrder_product()))
            ((TextView) holder.getView(R.id.order_freight)).setText("(" + getResString(R.string.tip_free_postage) + ")");
        else if (Pub.GetDouble(order.getFreight(), 0.0) > 0.0)
            ((TextView) holder.getView(R.id.order_freight)).setText("(含运费:" + order.getFreight() + ")");
        else
            ((TextView) holder.getView(R.id.order_freight)).setText("(" + getResString(R.string.tip_package_mail) + ")");
    }

    /**
     * 查找物流
     */
    public void searchExp(LinearLayout vExpContainer, TextView vReceive, List<HttpOrderProduct> httpOrderProducts) {
        // The logistics button and its container are shown only when isFree does not accept the
        // products; they are never hidden here.
        if (!OrderListPresent.isFree(httpOrderProducts)) {
            vReceive.setText("查看物流");
            vReceive.setVisibility(View.VISIBLE);
            vExpContainer.setVisibility(View.VISIBLE);
        }
    }




    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys as the arguments and getSavedInstanceState, so the list reloads with
        // the same filters after recreation.
        outState.putString("order_status_id", orderStatusId);
        outState.putString("store_id", storeId);

        outState.putString("type", type);
    }

    @Override
    public OrderListPresent createPresenter() {
        return new OrderListPresent(this);
    }

    @Override
    protected void getSavedInstanceState(Bundle savedState) {
        super.getSavedInstanceState(savedState);
        if (savedState != null) {
            // Bundle.getString returns null for a missing key, so a restored field can be null
            // rather than the empty default.
            orderStatusId = savedState.getString("order_status_id");
            storeId = savedState.getString("store_id");

            type = savedState.getString("type");
        }


    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_common_notitle_hasrefresh;
    }

    @Override
    public void setList(List<HttpOrders> listData) {
        super.setList(listData);
        // The base class and the adapter are updated together; updating only one would leave the
        // shown rows out of step with the list state.
        adapter.putList(listData);
    }

    @Override
    public void addList(List<HttpOrders> listData) {
        super.addList(listData);
        adapter.addList(listData);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // No request is made until Pub.IsStringExists accepts both the status id and the type; the
        // store id is passed as it is.
        if (Pub.IsStringExists(orderStatusId) && Pub.IsStringExists(type))
            getPresenter().getOrderList(storeId, orderStatusId, type);
    }

    /**
     * Lets the caller switch the status filter and reload; it does nothing while the fragment is
     * not attached to an activity.
     */
    public void onRefresh(String orderStatusId) {
        if (!isAdded())
            return;
        this.orderStatusId = orderStatusId;
        onRefresh();
    }


    @Override
    public void setOrderStatusCount(HttpOrderStatusCount httpOrderStatusCount) {

    }

    @Override
    public void cancelOrderSuccess() {
        // Cancelling changes the order's status, so the whole list is fetched again.
        onRefresh();
    }

    @Override
    public void setOrderGroupCount(int point) {

    }

    @Override
    public void remindState(boolean isSuccess) {
        // A failed reminder still shows a message telling the buyer the seller already knows.
        if (isSuccess)
            setNotice("提醒发货成功");
        else
            setNotice("卖家已获知您的提醒，请耐心等待");
    }


    @Override
    public void confirmReceiptSuccess() {
        // The confirmed order leaves its current status, so the list is reloaded after the notice.
        setNotice("订单确认收货成功");
        onRefresh();
    }
}
