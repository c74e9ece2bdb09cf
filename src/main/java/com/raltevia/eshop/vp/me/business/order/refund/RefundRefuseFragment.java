/*
 * Shows a screen where the user types the reason for refusing a refund. On confirm it checks that
 * the reason is not blank, hides the keyboard and posts the reason on the event bus together with
 * the isFromOrderList flag given at creation. The screen makes no server call itself; whichever
 * listener handles event_business_refuse_reason does.
 */
package com.raltevia.eshop.vp.me.business.order.refund;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;
import com.raltevia.library.tools.app.KeyBoardUtils;

public class RefundRefuseFragment extends StwMvpFragment {


    public static RefundRefuseFragment newInstance(boolean isFromOrderList) {
        Bundle args = new Bundle();
        args.putBoolean("isFromOrderList", isFromOrderList);
        RefundRefuseFragment fragment = new RefundRefuseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String setAppTitle() {
        return "拒绝退款" ;
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_refund_refuse ;
    }

    /**
     * Stays true when the fragment has no arguments or lacks the key, so listeners that check the
     * flag still act on the reason.
     */
    private boolean isFromOrderList = true ;
    @Override
    protected void initView(View inflateView) {
        super.initView(inflateView);
        Bundle bundle = getArguments() ;
        if (bundle != null && bundle.containsKey("isFromOrderList")) {
            isFromOrderList = bundle.getBoolean("isFromOrderList");
        }
    }

    @OnClick(R.id.btn_refuse)
    public void onClick(View v) {
        // Trimming makes a reason of only spaces count as empty, which shows the notice and posts
        // nothing.
        String reason = etRefuseReason.getText().toString().trim() ;
        if (TextUtils.isEmpty(reason)) {
            setNotice("拒绝退款原因必填");
            return ;
        }
        KeyBoardUtils.closeKeybord(getContext());
        Event event = Event.create(R.id.event_business_refuse_reason);
        event.putParam(String.class, etRefuseReason.getText().toString());
        // Listeners read the parameters by type, String for the reason and Boolean for the flag,
        // so keep one parameter of each type in the event.
        event.putParam(Boolean.class, isFromOrderList);
        EventWrapper.post(event);
    }

    @Bind(R.id.et_refuse_reason)
    EditText etRefuseReason;
    @Bind(R.id.btn_refuse)
    Button btnOk ;
}
