/*
 * Shows one filtered list of sell-management entries, picked by the type and status_id arguments,
 * and lets the seller act on each row. SMSubPresent.newInstance puts both strings into the
 * arguments bundle, and initView reads them back. onRefresh uses the same pair to choose which
 * presenter request to send. Results come back through setList and addList into the adapter. Each
 * bound row first hides every optional panel and button, then shows only those that its type,
 * status and row data call for. Refund and receipt actions post an event, and any tab whose type
 * and status match an entry in it reloads.
 */
package com.raltevia.eshop.vp.microshop.sellmanage;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.Config;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.microshop.EventSellManage;
import com.raltevia.eshop.m.http.microshop.HttpSMSubItem;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.stw.CountTextView;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.microshop.sellmanage.fallground.XWholeSaleRemarkFragment;
import com.raltevia.eshop.vp.neworder.logistics.ExpMainPresenter;
import com.raltevia.eshop.vp.neworder.orderdetail.NewOrderDetailPresent;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.tools.StringUtils;
import com.raltevia.library.tools.app.ToastTool;

import java.util.HashMap;
import java.util.List;

/**
 * Implements SMSubView, so the tab's type and status strings can be read back through getType and
 * getStatus.
 */
public class SMSubFragment extends StwMvpListFragment<HttpSMSubItem, SMSubView, SMSubPresent> implements SMSubView {


    /**
     * Row layout handed to the adapter; every view id looked up while binding must exist in this
     * layout.
     */
    public static final int ITEM_ID = R.layout.item_sell_manager_layout;

    /**
     * These defaults only remain when getArguments returns null; otherwise initView overwrites
     * both with whatever the bundle holds.
     */
    private String type = "";
    private String status_id = "";


    @Override
    protected void initView(View v) {
        super.initView(v);
        // The keys read here are the same ones that SMSubPresent.newInstance writes into the
        // bundle.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            status_id = bundle.getString("status_id");
        }
    }

    @Override
    protected void InitDefaultAdapt() {
        // Binding reads from the adapter's own mListData, which setList replaces and addList
        // extends further down.
        adapter = new MoreRecyclerAdapter<HttpSMSubItem, ViewHolder>(getHoldingActivity(), ITEM_ID) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, final int position) {
                // Declared final so that every click listener created below captures this row's
                // item.
                final HttpSMSubItem item = mListData.get(position);

                //商品图片
                GlideHelp.ShowImage(SMSubFragment.this.getContext(), item.getImage(), ((ImageView) holder.getView(R.id.product_image)));

                //商品名称
                ((TextView) holder.getView(R.id.product_name)).setText(Pub.IsStringExists(item.getName()) ? item.getName() : "");

                ((StwTextView) holder.getView(R.id.price)).setRMBText(item.getPrice());

                ((CountTextView) holder.getView(R.id.count)).setRMBCount(StringUtils.isEmpty(item.getNumber()) ? "" : item.getNumber());
                ((TextView) holder.getView(R.id.income)).setText(String.format("赚¥%s", item.getGet_price()));

                ((TextView) holder.getView(R.id.income2)).setText(String.format("单件赚¥%s", item.getGet_price()));

                ((TextView) holder.getView(R.id.product_size)).setText(String.format("规格：%s", item.getAttr()));


                ((StwTextView) holder.getView(R.id.original_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ((StwTextView) holder.getView(R.id.original_price)).setRMBText(item.getOriginal_price());

                ((TextView) holder.getView(R.id.nickname)).setText(Pub.IsStringExists(item.getNickname()) ? item.getNickname() : "");
                ((TextView) holder.getView(R.id.nickname)).setVisibility(Pub.IsStringExists(item.getNickname()) ? View.VISIBLE : View.GONE);
                ((TextView) holder.getView(R.id.payment_name)).setText(item.getPayment_name());
                ((TextView) holder.getView(R.id.payment_name)).setVisibility(Pub.IsStringExists(item.getPayment_name()) ? View.VISIBLE : View.GONE);
                ((TextView) holder.getView(R.id.status)).setText(Pub.IsStringExists(item.getOrder_status()) ? item.getOrder_status() : "");
                // Status ids "1", "2" and "3" colour the label stw_main, and "4" colours it
                // stw_green; any other id leaves the text colour unchanged.
                if (TextUtils.equals(item.getOrder_status_id(), "1")) {
                    ((TextView) holder.getView(R.id.status)).setTextColor(getResources().getColor(R.color.stw_main));
                } else if (TextUtils.equals(item.getOrder_status_id(), "2")) {
                    ((TextView) holder.getView(R.id.status)).setTextColor(getResources().getColor(R.color.stw_main));
                } else if (TextUtils.equals(item.getOrder_status_id(), "3")) {
                    ((TextView) holder.getView(R.id.status)).setTextColor(getResources().getColor(R.color.stw_main));
                } else if (TextUtils.equals(item.getOrder_status_id(), "4")) {
                    ((TextView) holder.getView(R.id.status)).setTextColor(getResources().getColor(R.color.stw_green));
                }
                //条目点击
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // A row tap depends on the tab. Type "1" with status "0" opens the
                        // selection screen for the product and its spec options. Type "1" with any
                        // other status does nothing. Every other type opens the order detail page.
                        if ("1".equals(type)) {
                            if ("0".equals(status_id)) {
                                addFragment(SM2SelectWayPresent.newInstance(item.getProduct_id(), item.getSpec_option_ids()));
                            }
                        } else {
                            // The detail page receives the order id, the current customer's store
                            // id, a fixed type of "micro" and the row's new product id.
                            HashMap<String, String> param = new HashMap<>();
                            param.put("order_id", item.getOrder_id());
                            param.put("store_id", Config.getCurrCustomer().getStore_id());
                            param.put("type", "micro");
                            param.put("new_product_id", item.getNew_product_id());

                            addFragment(NewOrderDetailPresent.newInstance(param));
                        }
                    }
                });
                ((TextView) holder.getView(R.id.call_phone)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty phone shows a toast instead of a dialog, so dialling is never
                        // attempted without a number.
                        if (StringUtils.isEmpty(item.getPhone())) {
                            ToastTool.showShortToast(SMSubFragment.this.getContext(), "用户未绑定电话");
                        } else {
                            // The phone number is formatted into the string resource, and the call
                            // only starts when the sure button is pressed.
                            ShowDialog(new DialogModel().setMessage(String.format(getResString(R.string.tip_customer_service_content_s), item.getPhone()))
                                    .setSureText(getResString(R.string.tip_daile))
                                    .setCancelText(getResString(R.string.tip_cancel))
                                    .setSureClickListen(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            StwActivityChangeUtil.call(getHoldingActivity(), item.getPhone());
                                        }
                                    }));
                        }
                    }
                });
                ((TextView) holder.getView(R.id.action_refuse)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refusing and agreeing both go through retrunOrder; per its parameter
                        // notes, action "2" means refuse and "1" means agree.
                        ShowDialog(new DialogModel().setMessage("确认拒绝退款")
                                .setSureText("确认").setCancelable(true)
                                .setSureClickListen(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // When this request succeeds, the presenter posts a
                                        // refresh event for the type "1" tabs with status "3" and
                                        // status "2".
                                        getPresenter().retrunOrder(item.getPayment_customer_id(), item.getProduct_id(),
                                                item.getOrder_id(), "2");
                                    }
                                }));
                    }
                });


                ((TextView) holder.getView(R.id.action_agree)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShowDialog(new DialogModel().setMessage("确认同意退款")
                                .setSureText("确认").setCancelable(true)
                                .setSureClickListen(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getPresenter().retrunOrder(item.getPayment_customer_id(), item.getProduct_id(),
                                                item.getOrder_id(), "1");
                                    }
                                }));
                    }
                });

                ((TextView) holder.getView(R.id.action_logistics)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the logistics screen for this order, with "customer" as its second
                        // argument.
                        addFragment(ExpMainPresenter.newInstance(item.getOrder_id(), "customer"));
                    }
                });
                ((TextView) holder.getView(R.id.action_wholesale_detail)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        addFragment(XWholeSaleRemarkFragment.newInstance(item.getOrder_id()));
                    }
                });

                ((TextView) holder.getView(R.id.action_delivery_goods)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShowDialog(new DialogModel().setMessage("确认收货后将不可申请退换货。").setSureText(getResString(R.string.tip_ok))
                                .setCancelText(getResString(R.string.tip_cancel))
                                .setSureClickListen(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Sends "master" as the type and an empty
                                        // order_product_id, so the request covers the whole order.
                                        getPresenter().confirmReceipt(item.getOrder_id(), "master", "");
                                    }
                                }));
                    }
                });

                // Holders are reused between rows, so every optional section and button is hidden
                // first. Each type branch below then turns on only what it needs, and nothing from
                // a previously bound row stays visible.
                holder.getView(R.id.ll_type0_status0).setVisibility(View.GONE);
                holder.getView(R.id.button_layout).setVisibility(View.GONE);
                holder.getView(R.id.layout_expect).setVisibility(View.GONE);


                ((TextView) holder.getView(R.id.call_phone)).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.action_refuse)).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.action_agree)).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.action_logistics)).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.action_wholesale_detail)).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.action_delivery_goods)).setVisibility(View.GONE);

                // Type "1" with status "0" shows the pending-selection panel with the order count
                // and hides the store and income views. Status "1" shows the call button. Status
                // "2" shows no buttons. Status "3" shows the call button, plus refuse and agree
                // when the return status allows it.
                if ("1".equals(type)) {
                    //报名订单
                    if (status_id.equals("0")) {
                        //待选品
                        holder.getView(R.id.store_layout).setVisibility(View.GONE);
                        // In this state the layout_2_process tap target and the whole-row tap both
                        // open the same selection screen.
                        holder.getView(R.id.ll_type0_status0).setVisibility(View.VISIBLE);
                        ((TextView) holder.getView(R.id.income)).setVisibility(View.GONE);

                        //订单数量
                        ((TextView) holder.getView(R.id.tv_order_count)).setText(String.format("(%s)", item.getOrder_count()));

                        //点击跳转到选择商品上架方式
                        holder.getView(R.id.layout_2_process).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addFragment(SM2SelectWayPresent.newInstance(item.getProduct_id(), item.getSpec_option_ids()));
                            }
                        });

                    } else {
                        // Only statuses "1" and "3" make the button bar visible. Status "2" and
                        // any other status leave it hidden, as the reset above set it.
                        if (status_id.equals("1")) {
                            holder.getView(R.id.button_layout).setVisibility(View.VISIBLE);
                            ((TextView) holder.getView(R.id.call_phone)).setVisibility(View.VISIBLE);
                        } else if (!status_id.equals("2")) {
                            if (status_id.equals("3")) {
                                holder.getView(R.id.button_layout).setVisibility(View.VISIBLE);
                                // Refuse and agree appear only when return_status_id is exactly
                                // "5". Otherwise a status "3" row offers just the call button.
                                if ("5".equals(item.getReturn_status_id())) {
                                    ((TextView) holder.getView(R.id.action_refuse)).setVisibility(View.VISIBLE);
                                    ((TextView) holder.getView(R.id.action_agree)).setVisibility(View.VISIBLE);
                                }
                                ((TextView) holder.getView(R.id.call_phone)).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }


                // Type "2" shows the expected-earnings panel with the per-item and total amounts
                // and hides the income and struck-through original price. Order status "3" or "4"
                // adds the logistics button; status "2" and any other status show no buttons.
                if ("2".equals(type)) {
                    //微店订单
                    holder.getView(R.id.layout_expect).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.income)).setVisibility(View.GONE);
                    ((StwTextView) holder.getView(R.id.original_price)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_expect_one)).setText(String.format("单件赚￥%s", item.getExpect_one()));
                    ((TextView) holder.getView(R.id.tv_expect_total)).setText(String.format("￥%s", item.getExpect_total()));

                    if (!TextUtils.equals(item.getOrder_status_id(), "2")) {
                        if (TextUtils.equals(item.getOrder_status_id(), "3")) {
                            holder.getView(R.id.button_layout).setVisibility(View.VISIBLE);
                            ((TextView) holder.getView(R.id.action_logistics)).setVisibility(View.VISIBLE);
                        } else if (TextUtils.equals(item.getOrder_status_id(), "4")) {
                            holder.getView(R.id.button_layout).setVisibility(View.VISIBLE);
                            ((TextView) holder.getView(R.id.action_logistics)).setVisibility(View.VISIBLE);
                        }
                    }
                }

                // For wholesale rows, worked through by order status: "2" shows only the wholesale
                // detail button. "3" shows detail, logistics and confirm receipt. "4" shows detail
                // and logistics. Any other status shows no bar. Call, refuse and agree stay hidden
                // from the reset.
                if ("3".equals(type)) {
                    // 批发订单
                    holder.getView(R.id.layout_expect).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.income)).setVisibility(View.GONE);
                    ((StwTextView) holder.getView(R.id.original_price)).setVisibility(View.GONE);

                    ((TextView) holder.getView(R.id.tv_expect_one)).setText(String.format("单件赚￥%s", item.getExpect_one()));
                    ((TextView) holder.getView(R.id.tv_expect_total)).setText(String.format("￥%s", item.getExpect_total()));

                    if (TextUtils.equals(item.getOrder_status_id(), "2")) {
                        holder.getView(R.id.button_layout).setVisibility(View.VISIBLE);
                        ((TextView) holder.getView(R.id.action_wholesale_detail)).setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(item.getOrder_status_id(), "3")) {
                        holder.getView(R.id.button_layout).setVisibility(View.VISIBLE);
                        ((TextView) holder.getView(R.id.action_wholesale_detail)).setVisibility(View.VISIBLE);
                        ((TextView) holder.getView(R.id.action_logistics)).setVisibility(View.VISIBLE);
                        ((TextView) holder.getView(R.id.action_delivery_goods)).setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(item.getOrder_status_id(), "4")) {
                        holder.getView(R.id.button_layout).setVisibility(View.VISIBLE);
                        ((TextView) holder.getView(R.id.action_wholesale_detail)).setVisibility(View.VISIBLE);
                        ((TextView) holder.getView(R.id.action_logistics)).setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(item.getOrder_status_id(), "4")) {
                        holder.getView(R.id.button_layout).setVisibility(View.VISIBLE);
                        ((TextView) holder.getView(R.id.action_wholesale_detail)).setVisibility(View.VISIBLE);
                    }
                }


            }
        };
    }

    @Override
    @NonNull
    public SMSubPresent createPresenter() {
        // The presenter is given this fragment as its view, which it uses for HTTP callbacks.
        return new SMSubPresent(this);
    }

    /**
     * The base class handles its own list state first; putList then replaces the adapter's rows
     * with this page.
     */
    @Override
    public void setList(List<HttpSMSubItem> data) {
        super.setList(data);
        adapter.putList(data);
    }

    /**
     * Used when loading more: the new page is appended after the rows the adapter already holds.
     */
    @Override
    public void addList(List<HttpSMSubItem> data) {
        super.addList(data);
        adapter.addList(data);
    }

    @Override
    public void onRefresh() {
        // Type "1" with status "0" loads pending products with no status filter, and other type
        // "1" statuses load registered orders for that status. Types "2" and "3" both call
        // getWeidianOrder, passing the type as service_type. Any other type sends no request.
        super.onRefresh();
        if ("1".equals(type)) {
            if ("0".equals(status_id)) {
                getPresenter().getPendingProduct();
            } else {
                getPresenter().getRegisterOrder(status_id);
            }
        } else if ("2".equals(type)) {
            getPresenter().getWeidianOrder(type, status_id);
        } else if ("3".equals(type)) {
            getPresenter().getWeidianOrder(type, status_id);
        }
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        // Every tab receives this event, so each entry in the list is compared with this tab's
        // type and status. For example, after a refund action the list holds ("1","3") and
        // ("1","2"). Tab ("1","3") reloads, while tab ("1","0") ignores the event.
        if (event._id == R.id.event_sell_manager_page) {
            EventSellManage data = event.getParam(EventSellManage.class);
            if (Pub.IsListExists(data.getEventList())) {
                for (EventSellManage eventSellManage : data.getEventList()) {
                    //各页面都会收到通知，这里根据当前页面判断一下
                    if (type.equals(eventSellManage.getType()) && status_id.equals(eventSellManage.getStatus())) {
                        //刷新页面
                        onRefresh();
                    }
                }
            }
        }
    }

    @Override
    protected int setViewFragmentLayoutId() {
        // A shared layout without a title bar, whose refresh container drives onRefresh.
        return R.layout.fragment_common_notitle_hasrefresh;
    }

    @Override
    public String getType() {
        // Returns the type read from the arguments in initView, or the empty default.
        return type;
    }

    @Override
    public String getStatus() {
        // Returns the status read from the arguments in initView, or the empty default.
        return status_id;
    }

    @Override
    public boolean eventEnable() {
        // This fragment reloads through onEventMainThread, so its event handling stays switched
        // on.
        return true;
    }
}
