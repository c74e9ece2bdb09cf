/*
 * Lists a store's refund and return requests and lets the user open a request's progress, agree to
 * it, or refuse it with a reason. Rows come from RefundReturnPresent and load on refresh once a
 * store id is known. The store id arrives in the arguments and is kept in the saved state.
 * Refusing stores the tapped row in refund and pushes RefundRefuseFragment, whose reason comes
 * back as an event that triggers the audit call with status "3". After an audit succeeds,
 * agreeSuccess closes the reason screen for refusals and reloads the list.
 */
package com.raltevia.eshop.vp.me.business.order.refund;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.raltevia.eshop.m.http.orders.HttpRefund;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.UiUtils;
import com.raltevia.eshop.ui.stw.CountTextView;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.eshop.vp.neworder.refund.RefundProgressPresenter;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;

import java.util.List;

public class RefundReturnFragment extends StwMvpListFragment<HttpRefund, RefundReturnView, RefundReturnPresent> implements  RefundReturnView {

    private final static int    Item_LayoutID = R.layout.refund_return_fragment_item ;
    /**
     * Empty until the arguments or the saved state set it; while it is empty, onRefresh requests
     * nothing.
     */
    private       String        storeId       = "" ;
    /**
     * The row whose refuse button was tapped last, held from pushing the reason screen until the
     * reason event arrives. It stays null until the first tap.
     */
    private       HttpRefund    refund        = null;


    @Override
    protected int setViewFragmentLayoutId()
    {
        return R.layout.fragment_common_notitle_hasrefresh ;
    }

    @Override
    protected void initView(View inflateView) {
        super.initView(inflateView);
        Bundle bundle = getArguments() ;
        // Without arguments storeId stays empty, so no list is loaded.
        if (bundle == null) return ;
        if (bundle.containsKey("store_id")) {
            this.storeId  = bundle.getString("store_id") ;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key the arguments use, so getSavedInstanceState can restore it when
        // the fragment is recreated.
        outState.putString("store_id", this.storeId);
    }

    /**
     * 店铺的退款/退货列表
     */
    @Override
    protected void InitDefaultAdapt()
    {
        // Each row binds one HttpRefund from mListData. The click listeners capture that object as
        // httpRefund, so each tap acts on the request shown when the row was bound.
        adapter = new MoreRecyclerAdapter<HttpRefund,ViewHolder>(getHoldingActivity(),Item_LayoutID)
        {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, final int position)
            {
                final HttpRefund httpRefund = mListData.get(position);
                LinearLayout linearLayout = holder.getView(R.id.button_layout);
                // The agree/refuse buttons show only when Pub.GetInt of return_status_id is 1; any
                // other status hides them.
                linearLayout.setVisibility(Pub.GetInt(httpRefund.getReturn_status_id()) == 1 ? View.VISIBLE : View.GONE);
                ImageView imageView = holder.getView(R.id.refund_shopping_group_brand_image);
                imageView.setVisibility(Pub.GetInt(httpRefund.getActivity_type()) ==1 ? View.VISIBLE : View.GONE);
                UiUtils.setText((TextView) holder.getView(R.id.payment_name), httpRefund.getRefund_name());

                // Status id 3 gets the main colour and any other id the normal colour. Both
                // branches set it because a recycled holder keeps the previous row's colour.
                if (Pub.GetInt(httpRefund.getReturn_status_id()) == 3) {
                    ((TextView) holder.getView(R.id.order_status)).setTextColor(Pub.color_font_stw_main_arg);
                } else {
                    ((TextView) holder.getView(R.id.order_status)).setTextColor(Pub.color_font_stw_normal_arg);
                }
                UiUtils.setText((TextView) holder.getView(R.id.order_status), httpRefund.getReturn_status());
                GlideHelp.ShowImage(RefundReturnFragment.this, httpRefund.getProduct_pic(), (ImageView) holder.getView(R.id.product_image), GlideHelp.Image_lV2);
                UiUtils.setText((TextView) holder.getView(R.id.product_name), httpRefund.getProduct_name());

                ((StwTextView) holder.getView(R.id.price)).setRMBText(httpRefund.getSku_price());
                ((CountTextView) holder.getView(R.id.count)).setRMBCount(httpRefund.getNumber());

                // The size line is hidden when attr is missing. It is shown again explicitly
                // because a recycled holder may have hidden it.
                if (Pub.IsStringExists(httpRefund.getAttr())) {
                    ((TextView) holder.getView(R.id.product_size)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.product_size)).setText(httpRefund.getAttr());
                } else {
                    ((TextView) holder.getView(R.id.product_size)).setVisibility(View.GONE);
                }

                ((StwTextView) holder.getView(R.id.totalmoney)).setRMBText(httpRefund.getTotal());
                ((StwTextView) holder.getView(R.id.refund_money)).setRMBText(httpRefund.getAmount());
                //明细
                ((LinearLayout) holder.getView(R.id.order_all_ll)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //退货/退款进度
                        addFragment(RefundProgressPresenter.newInstance(httpRefund.getOrder_product_id(), "", "", "store", httpRefund.getStore_id()));
                    }
                });
                //拒绝退款
                ((TextView) holder.getView(R.id.refuse_refund)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores a rapid second tap so the reason screen is not pushed twice.
                        if (Pub.isFastDoubleClick()) {
                            return;
                        }
                        // Kept for onEventMainThread, which needs this row's store, return and
                        // progress ids once the reason arrives.
                        refund = httpRefund ;
                        addFragment(RefundRefuseFragment.newInstance(true));
                    }
                });
                //同意退款
                ((TextView) holder.getView(R.id.agree_refund)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialog(new DialogModel()
                                .setMessage("是否同意买家的退款申请")
                                .setCancelable(true)
                                .setSureText("同意")
                                .setCancelText("取消")
                                .setSureClickListen(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Status "2" records agreement and sends an empty reason,
                                        // while the refusal path sends "3" with the typed reason.
                                        getPresenter().agreeRefund(httpRefund.getStore_id(),httpRefund.getReturn_id(),"2",httpRefund.getProgress_id(),"") ;
                                    }
                                })
                        ) ;
                    }
                });
            }
        };
    }

    /**
     * 初始化保存的参数
     * @param savedInstanceState
     */
    @Override
    protected void getSavedInstanceState(Bundle savedInstanceState) {
        super.getSavedInstanceState(savedInstanceState);
        if( savedInstanceState != null )
        {
            // Restores the store id written by onSaveInstanceState.
            storeId     = savedInstanceState.getString("store_id");
        }
    }

    @Override
    public void setOrderCount(HttpOrderStatusCount httpOrderStatusCount) {
        // The counts reach other screens through the event bus; a null count posts nothing.
        if (httpOrderStatusCount!= null){
            Event event = Event.create(R.id.event_set_order_count);
            event.putParam(HttpOrderStatusCount.class, httpOrderStatusCount);
            EventWrapper.post(event);
        }


    }

    @Override
    public void agreeSuccess(String status) {
        // 拒绝退款成功后关闭拒绝原因页面
        if (Pub.IsStringExists(status) && TextUtils.equals(status, "3")) {
            getFragmentManagerDelegate().removeFragment();
        }
        onRefresh();
    }

    @Override
    public RefundReturnPresent createPresenter() {
        return new RefundReturnPresent();
    }

    @Override
    public void setList(List<HttpRefund> arrayList)
    {
        super.setList(arrayList);
        // Keeps the base list state and the adapter in step: setList replaces the adapter's rows,
        // and addList appends a further page.
        adapter.putList(arrayList);
    }
    @Override
    public void addList(List<HttpRefund> arrayList)
    {
        super.addList(arrayList);
        adapter.addList(arrayList);
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        String reason ;
        boolean isFromOrderList ;
        // Both branches run after the base class has handled the event.
        switch (event._id) {
            case R.id.event_business_refuse_reason:
                reason = event.getParam(String.class);
                isFromOrderList = event.getParam(Boolean.class);
                // The audit runs only with a non-empty reason, a row picked through the refuse
                // button, and a true flag. This screen supplies true through
                // RefundRefuseFragment.newInstance(true).
                if (Pub.IsStringExists(reason) && refund != null && isFromOrderList) {
                    getPresenter().agreeRefund(refund.getStore_id(), refund.getReturn_id(), "3", refund.getProgress_id(), reason);
                }
                break;
            case R.id.event_handle_refund:
                //商家处理退款 后 刷新界面
                Integer val = event.getParam(Integer.class);
                // Only values 1 and 2 reload the list; other values are ignored.
                if (val == 2 || val == 1) {
                    onRefresh();
                }
                break;
        }
    }

    @Override
    public void onRefresh()
    {
        super.onRefresh();
        // With no store id the list is not requested.
        if (Pub.IsStringExists(this.storeId)) {
            getPresenter().getRefundList(this.storeId);
        }
    }


    @Override
    public boolean eventEnable() {
        return true ;
    }
}
