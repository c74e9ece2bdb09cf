/*
 * Shows the customer management summary. Once the view is created it requests the index counts and
 * writes the visitor, buyer and fan totals into three bound text views. Its rows lead to deeper
 * pages: visitors and buyers open as fragments added on top of this one, and fans open as a
 * separate activity. Views are bound in onCreateView and released in onDestroyView, so the text
 * views can only be used between those two calls.
 */
package com.raltevia.eshop.vp.microshop.customermanager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.base.common.NullPresent;
import com.raltevia.eshop.base.common.NullView;
import com.raltevia.eshop.vp.microshop.fans.FansManagerActivity;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.base.http.StwJsonMap;

public class CustomerManageFragment extends StwMvpFragment<NullModel, NullView, NullPresent> {

    @Bind(R.id.tv_visitor)
    TextView tvVisitor;
    @Bind(R.id.tv_consumer)
    TextView tvConsumer;
    @Bind(R.id.tv_fans)
    TextView tvFans;

    /**
     * Empty until the index request succeeds; it then holds the customer_id value from the
     * response.
     */
    String inviteCode = "";

    @Override
    @NonNull
    public NullPresent createPresenter() {
        return new NullPresent();
    }

    private void indexData() {
        StwHttpConfig config = new StwHttpConfig();
        config.setStwMvpView(this)
                .setUrl("/w2/crm/crm_index")
                .setBack(new StwHttpCallBack<StwJsonMap>(this) {
                    @Override
                    public void onSuccess(StwJsonMap result) {
                        super.onSuccess(result);
                        inviteCode = result.getData().get("customer_id");
                        String visitor_count = result.getData().get("visitor_count");
                        // Values are inserted as received, so a key missing from the response
                        // shows as null in the text, because String.format prints a null argument
                        // that way.
                        tvVisitor.setText(String.format("累计访客%s人", visitor_count));
                        String buyer_count = result.getData().get("buyer_count");
                        tvConsumer.setText(String.format("%s人", buyer_count));
                        tvFans.setText(String.format("%s人", result.getData().get("fans_count")));
                    }
                });
        getPresenter().DoHttp(config);
    }

    @OnClick({R.id.rl_more_visitor, R.id.rl_more_consumer, R.id.rl_fans})
    public void onClick(View view) {
        // Taps that Pub.isFastDoubleClick reports as too quick are ignored, so a double tap cannot
        // add the same page twice.
        if (Pub.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_more_visitor:
                addFragment(new VisitorFragment());
                break;
            case R.id.rl_more_consumer:
                addFragment(new BuyerLogFragment());
                break;
            case R.id.rl_fans:
                // getContext returns null once the fragment is detached, so the activity is only
                // started while the fragment is attached.
                if (getContext()!=null){
                    FansManagerActivity.show(getContext(), FansManagerActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the bound views exist by the time the request's success callback
        // writes to them.
        indexData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binds after the parent has inflated the layout from setViewFragmentLayoutId; binding any
        // earlier would find no views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so this fragment does not keep the destroyed view hierarchy
        // alive.
        ButterKnife.unbind(this);
    }

    @Override
    public String setAppTitle() {
        return "客户管理";
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_customer_manage;
    }
}
