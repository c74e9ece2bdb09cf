/*
 * Shows the timeline of one refund and the actions allowed at its current state, as the view half
 * of a pair with RefundProgressPresenter. A pull-to-refresh asks the presenter for the progress.
 * Its success callback fills the list, then calls one of the status methods here to switch
 * buttons; beUser or beSeller picks the buyer or seller button group once the view exists. Button
 * taps open an apply or change screen, confirm before calling the presenter, or open a refusal
 * screen whose reason comes back as an event. Each successful cancel, agree or refuse posts an
 * event_handle_refund event with a result code, then reloads the progress.
 */
package com.raltevia.eshop.vp.neworder.refund;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.orders.HttpRefundProgress;
import com.raltevia.eshop.m.otherbean.DialogModel;
import com.raltevia.eshop.ui.UiUtils;
import com.raltevia.eshop.vp.me.business.order.refund.RefundRefuseFragment;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.ResTool;
import com.raltevia.library.tools.app.KeyBoardUtils;

import java.util.List;

public class RefundProgressFragment extends StwMvpListFragment<HttpRefundProgress.RefundContent, RefundProgressView, RefundProgressPresenter> implements RefundProgressView {

    /**
     * Result codes carried by the event_handle_refund event so receivers can tell which action
     * finished: cancel is 0, agree 1, refuse 2.
     */
    public static final int EVENT_REFUND_AGREE_SUCCESS = 1;
    public static final int EVENT_REFUND_CANCEL_SUCCESS = 0;
    public static final int EVENT_REFUND_REFUSE_SUCCESS = 2;
    /**
     * Request code set on the apply screen; onFragmentResult reloads the progress when a result
     * arrives with it.
     */
    static final int REQ_CODE_REFRESH = 0;
    static final int REQ_CODE_REFUSE_REFUND = 1;

    /**
     * Buyer-side group: beUser shows it, and statusAgree and statusOk hide it.
     */
    @Bind(R.id.ll_user)
    LinearLayout llUser;
    /**
     * Seller-side group: beSeller shows it, and statusCancel, statusRefuse, statusAgree and
     * statusOk all hide it.
     */
    @Bind(R.id.ll_seller)
    protected LinearLayout llSeller;

    @Bind(R.id.btn_refund_change)
    protected Button btnRefundChange;
    @Bind(R.id.btn_refund_apply)
    protected Button btnRefundApply;
    @Bind(R.id.btn_refund_cancel)
    protected Button btnRefundCancel;
    @Bind(R.id.btn_refund_agree)
    Button btnRefundAgree;
    @Bind(R.id.btn_refund_refuse)
    Button btnRefundRefuse;
    /**
     * Made visible by showView on each successful load.
     */
    @Bind(R.id.ll_refund_menus)
    LinearLayout ll_refund_menus;

    @Override
    public boolean showErrorDialog() {
        return true;
    }

    @Override
    public RefundProgressPresenter createPresenter() {
        return new RefundProgressPresenter();
    }

    /**
     * No paging: getRefundProgress sends no page parameter, so only pull-to-refresh reloads the
     * list.
     */
    @Override
    protected boolean OptionNeedLoadMore() {
        return false;
    }

    @Override
    public boolean eventEnable() {
        return true;
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_refund_progress;
    }

    @Override
    protected boolean optionNeedPullRefresh() {
        return true;
    }

    @Override
    public void onRefresh() {
        // The base refresh handling runs first; the data itself is always fetched again through
        // the presenter.
        super.onRefresh();
        getPresenter().getRefundProgress();
    }

    @Override
    public String setAppTitle() {
        return "退款进度";
    }

    @Override
    protected void InitDefaultAdapt() {
        // Each row is one timeline entry. Row 0 gets the enabled point and no connector line above
        // it; every later row gets a disabled point and a visible line, which joins it to the row
        // above.
        adapter = new MoreRecyclerAdapter<HttpRefundProgress.RefundContent, ViewHolder>(getHoldingActivity(), R.layout.item_product_refund_progress) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, int position) {
                HttpRefundProgress.RefundContent item = getItem(position);
                View pointTopView = holder.getView(R.id.v_tip_line);
                ImageView pointImageView = (ImageView) holder.getView(R.id.iv_refund_progress_point);
                if (position == 0) {
                    pointImageView.setEnabled(true);
                    pointTopView.setVisibility(View.GONE);
                } else {
                    pointImageView.setEnabled(false);
                    pointTopView.setVisibility(View.VISIBLE);
                }

                UiUtils.setText((TextView) holder.getView(R.id.tv_refund_time), item.getCreated_at());
                UiUtils.setText((TextView) holder.getView(R.id.tv_refund_title), item.getTitle());
                UiUtils.setText((TextView) holder.getView(R.id.tv_refund_content), item.getContent());
                // The countdown row appears only when remaining_time is non-empty. The text is set
                // either way, so a hidden row may hold an empty value.
                if (TextUtils.isEmpty(item.getRemaining_time())) {
                    holder.getView(R.id.ll_refund_count_down).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll_refund_count_down).setVisibility(View.VISIBLE);
                }
                UiUtils.setText((TextView) holder.getView(R.id.tv_refund_count_down), item.getRemaining_time());
            }

        };
    }

    @Override
    public void setList(List<HttpRefundProgress.RefundContent> list) {
        // The base class gets the list first, then the same list goes into the adapter that draws
        // the timeline.
        super.setList(list);
        adapter.putList(list);
    }

    /**
     * One handler serves all six buttons; the ViewBinder forwards every click here through a
     * debouncing listener.
     */
    @OnClick({R.id.btn_refund_apply, R.id.btn_refund_cancel, R.id.btn_refund_change, R.id.btn_order_detail, R.id.btn_refund_agree, R.id.btn_refund_refuse })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refund_apply:
                ApplyRefundNewFragment applyRefundNewFragment = getPresenter().toApplyRefund();
                if (applyRefundNewFragment != null) {
                    // Setting this fragment as target with REQ_CODE_REFRESH makes onFragmentResult
                    // reload the progress when the apply screen returns a result.
                    applyRefundNewFragment.setTargetFragment(this, REQ_CODE_REFRESH);
                    addFragment(applyRefundNewFragment);
                }
                break;
            case R.id.btn_refund_cancel:
                // Cancellation runs only after the user confirms in the dialog; refundCancel then
                // calls back cancelSuccess.
                ShowDialog(new DialogModel().setTitle(ResTool.getString(R.string.dialog_hint_title)).setCancelable(true).setMessage("是否确定取消退款").setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().refundCancel();
                    }
                }).setCancelText(ResTool.getString(R.string.tip_cancel)));
                break;
            case R.id.btn_refund_change:
                // This is null until the first progress load has succeeded, because the change
                // screen needs the return id from that response; a tap before then does nothing.
                // No target is set, so returning from this screen does not trigger the
                // REQ_CODE_REFRESH reload.
                ApplyRefundNewFragment changeFragment = getPresenter().toChangeRefund();
                if (changeFragment != null) {
                    addFragment(changeFragment);
                }
                break;
            case R.id.btn_order_detail:
                toOrderDetail();
                break;
            case R.id.btn_refund_agree:
                // Seller approval also waits for confirmation; refundAgree sends the audit request
                // and calls back agreeSuccess.
                ShowDialog(new DialogModel().setTitle(ResTool.getString(R.string.dialog_hint_title)).setCancelable(true).setMessage("是否同意买家的退款申请").setSureClickListen(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().refundAgree();
                    }
                }).setCancelText(ResTool.getString(R.string.tip_cancel)));
                break;
            case R.id.btn_refund_refuse:
                // Refusal opens a separate screen for the reason, which comes back as
                // event_business_refuse_reason and is handled in onEventMainThread.
                addFragment(RefundRefuseFragment.newInstance(false));
        }
    }

    protected void toOrderDetail() {
        getPresenter().toOrderDetail();
    }

    @Override
    public void showView() {
        // Called on every successful load before the status method, so the menus show only once
        // data has arrived.
        ll_refund_menus.setVisibility(View.VISIBLE);
    }

    @Override
    public void beUser() {
        llSeller.setVisibility(View.GONE);
        llUser.setVisibility(View.VISIBLE);
    }

    @Override
    public void beSeller() {
        llSeller.setVisibility(View.VISIBLE);
        llUser.setVisibility(View.GONE);
    }

    @Override
    public void cancelSuccess() {
        // After the cancel code is posted, the progress is fetched again so the timeline and
        // buttons reflect the new status.
        EventWrapper.post(Event.create(R.id.event_handle_refund).putParam(Integer.class, EVENT_REFUND_CANCEL_SUCCESS));
        getPresenter().getRefundProgress();
    }

    @Override
    public void agreeSuccess() {
        EventWrapper.post(Event.create(R.id.event_handle_refund).putParam(Integer.class, EVENT_REFUND_AGREE_SUCCESS));
        getPresenter().getRefundProgress();
    }

    @Override
    public void refuseSuccess() {
        // Besides the event and the reload, a refusal closes the soft keyboard and calls
        // removeFragment on the delegate. The reason was typed on the RefundRefuseFragment that
        // the refuse button opened.
        EventWrapper.post(Event.create(R.id.event_handle_refund).putParam(Integer.class, EVENT_REFUND_REFUSE_SUCCESS));
        getPresenter().getRefundProgress();
        KeyBoardUtils.closeKeybord(getHoldingActivity());

        getFragmentManagerDelegate().removeFragment();
    }
    //取消退款
    @Override
    public void statusCancel() {
        // Chosen for return_status 7: only the apply button stays, so the buyer may apply again,
        // and the seller group is hidden.
        btnRefundChange.setVisibility(View.GONE);
        btnRefundCancel.setVisibility(View.GONE);
        btnRefundApply.setVisibility(View.VISIBLE);
        llSeller.setVisibility(View.GONE);
    }
    //申请退款
    @Override
    public void statusApply() {
        // Chosen for return_status 1 when have_edit is not TRUE: change and cancel are offered,
        // apply is hidden, and the seller group keeps the visibility beUser or beSeller gave it.
        btnRefundChange.setVisibility(View.VISIBLE);
        btnRefundCancel.setVisibility(View.VISIBLE);
        btnRefundApply.setVisibility(View.GONE);
    }

    @Override
    public void statusChange() {
        // Chosen for return_status 1 when have_edit is TRUE: only cancel remains among the buyer
        // buttons.
        btnRefundChange.setVisibility(View.GONE);
        btnRefundCancel.setVisibility(View.VISIBLE);
        btnRefundApply.setVisibility(View.GONE);
    }
    // 拒绝退款  ---  重新申请退款
    @Override
    public void statusRefuse() {
        // Chosen for return_status 3; it uses the same button set as statusCancel.
        btnRefundChange.setVisibility(View.GONE);
        btnRefundCancel.setVisibility(View.GONE);
        btnRefundApply.setVisibility(View.VISIBLE);
        llSeller.setVisibility(View.GONE);
    }

    @Override
    public void statusAgree() {
        // Both action groups are hidden, so no refund action is offered.
        llSeller.setVisibility(View.GONE);
        llUser.setVisibility(View.GONE);
    }

    @Override
    public void statusOk() {
        // Chosen for return_status 5 or 6, with the same result as statusAgree.
        llSeller.setVisibility(View.GONE);
        llUser.setVisibility(View.GONE);
    }

    @Override
    public void onFragmentResult(Bundle data, int requestCode) {
        super.onFragmentResult(data, requestCode);
        // Only REQ_CODE_REFRESH triggers a reload; any other request code gets the base handling
        // alone.
        switch (requestCode) {
            case REQ_CODE_REFRESH:
                getPresenter().getRefundProgress();
                break;
        }
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        switch (event._id) {
            case R.id.event_business_refuse_reason:
                String reason = event.getParam(String.class);
                // The refusal goes out only when the reason is non-empty and isOther is false. For
                // example, an empty reason, or any reason sent with isOther true, is ignored here.
                boolean isOther = event.getParam(Boolean.class);
                if (Pub.IsStringExists(reason) && !isOther) {
                    getPresenter().refundRefuse(reason);
                }
                break;
        }
    }
}
