/*
 * Shows the detail rows of one order and lets the user edit each row's delivery remark. onCreate
 * reads orderId from the arguments, and onRefresh asks the presenter to load that order. The
 * presenter's results come back through setList and addList into the adapter. Each row shows the
 * contact and count fields, and its mark view opens FallgroundDialogFragment. After a save, only
 * the matching row's delivery_remark is replaced and the list is redrawn, without a new request.
 */
package com.raltevia.eshop.vp.microshop.sellmanage.fallground;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.microshop.HttpFallgroundDetail;
import com.raltevia.eshop.m.http.microshop.HttpFallgroundRemark;
import com.raltevia.eshop.ui.JHTextView;

import java.util.List;

public class XWholeSaleRemarkFragment extends StwMvpListFragment<HttpFallgroundDetail, FallgroundView, FallgroundPresenter> implements FallgroundView {

    private String orderId;

    @Override
    public String setAppTitle() {
        return getString(R.string.title_fall_ground_detail);
    }

    /**
     * Uses the key "orderId", which onCreate reads back.
     */
    public static XWholeSaleRemarkFragment newInstance(String id) {

        Bundle args = new Bundle();
        XWholeSaleRemarkFragment fragment = new XWholeSaleRemarkFragment();
        args.putString("orderId",id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Uses the orderId set in onCreate; it is null if the fragment was made without arguments.
        getPresenter().getFallground(orderId);
    }

    @Override
    protected void InitDefaultAdapt() {
        super.InitDefaultAdapt();
        // Built after the base call so this adapter replaces any default adapter the base class
        // set.
        adapter = new MoreRecyclerAdapter<HttpFallgroundDetail, ViewHolder>(getHoldingActivity(), R.layout.item_fall_fround_detail) {
            @Override
            public void onBindDataViewHolder(ViewHolder viewholder, int position) {
                HttpFallgroundDetail data = mListData.get(position);
                TextView tv_name = ((TextView) viewholder.getView(R.id.tv_name));
                TextView tv_phone = ((TextView) viewholder.getView(R.id.tv_phone));
                TextView tv_address = ((TextView) viewholder.getView(R.id.tv_address));
                TextView tv_count = ((TextView) viewholder.getView(R.id.tv_count));
                TextView tv_info = ((TextView) viewholder.getView(R.id.tv_info));
                JHTextView tv_mark = ((JHTextView) viewholder.getView(R.id.tv_mark));

                tv_name.setText(data.fullname);
                tv_phone.setText(data.telephone);
                tv_address.setText(data.address);
                // Prefixes the quantity, so a number of 3 shows as "x3".
                tv_count.setText("x"+data.number);
                tv_info.setText(data.delivery_remark);

                // Rebound on every bind so the click opens the dialog with this row's current data
                // and position.
                initListener(tv_mark,data,position);
            }
        };
    }

    private void initListener(TextView tv_mark, HttpFallgroundDetail httpFallgroundDetail, int position) {
        tv_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row's own id, not orderId, along with its current remark as the
                // prefill.
                FallgroundDialogFragment fragment = FallgroundDialogFragment.newInstance(httpFallgroundDetail.id,httpFallgroundDetail.delivery_remark, position);
                fragment.setOnReveiverDataListener(new FallgroundDialogFragment.OnReceiverDataListener() {
                    @Override
                    public void onReceive(HttpFallgroundRemark httpFallgroundRemark) {
                        if(httpFallgroundRemark!=null){
                            // This is the position captured when the row was clicked, returned by
                            // the dialog.
                            int position = httpFallgroundRemark.getPosition();
                            try {
                                // Any exception, such as the position no longer existing after a
                                // refresh, is caught and leaves the list unchanged.
                                HttpFallgroundDetail httpFallgroundDetail1 = (HttpFallgroundDetail) adapter.mListData.get(position);
                                httpFallgroundDetail1.delivery_remark=httpFallgroundRemark.getRemark();
                                    adapter.notifyDataSetChanged();
                            }catch (Exception e){

                            }
                        }

                    }
                });
                // Shows the dialog tagged with this class's simple name.
                fragment.show(getFragmentManager(),getClass().getSimpleName());
            }
        });
    }

    @NonNull
    @Override
    public FallgroundPresenter createPresenter() {
        return new FallgroundPresenter();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            orderId = getArguments().getString("orderId");
        }
    }

    @Override
    public void setList(List<HttpFallgroundDetail> list) {
        // Replaces the adapter's rows after the base class has handled the first page.
        super.setList(list);
        adapter.putList(list);
    }

    @Override
    public void addList(List<HttpFallgroundDetail> list) {
        // Appends a further page to the adapter's rows.
        super.addList(list);
        adapter.addList(list);
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_common_hastitle_hasfresh_no_container;
    }
}
