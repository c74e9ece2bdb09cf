/*
 * Shows a seller's store summary and opens order and store screens from it. onRefresh asks the
 * presenter for the seller home data. The presenter calls back setStoreInfo, which keeps the data
 * in mInfo and fills in the logo, the name and three count badges. Every click is ignored until
 * mInfo is set, because each destination needs the store id.
 */
package com.raltevia.eshop.vp.me.business;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragment;
import com.raltevia.eshop.base.common.NullModel;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.store.HttpStoreInfo;
import com.raltevia.eshop.vp.me.business.order.BusinessOrderManagerFragment;
import com.raltevia.eshop.vp.store.StoreParams;
import com.raltevia.library.base.app.Pub;

public class MyStoreMessageFragment extends StwMvpFragment<NullModel, MyStoreMessageView, MyStoreMessagePresenter> implements MyStoreMessageView {


    @Override
    public String setAppTitle() {
        return "我是供应链";
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_my_store_message;
    }

    /**
     * Each button picks the tab that BusinessOrderManagerFragment opens on. Both
     * business_order_manager and all_order give 0 (all orders), send_goods_order gives 1 (awaiting
     * shipment), need_accept_order gives 2 (awaiting receipt), and refund_order gives 3
     * (refund/return). These indices must match that fragment's label order.
     */
    @OnClick({R.id.store_message, R.id.business_order_manager, R.id.all_order, R.id.send_goods_order, R.id.need_accept_order, R.id.refund_order})
    void onClick(View view) {
        // Before the first successful fetch there is no store id, so the tap does nothing.
        if (mInfo == null)
            return;
        switch (view.getId()) {
            case R.id.business_order_manager:
            case R.id.all_order:
                addFragment(BusinessOrderManagerFragment.newInstance(0, mInfo.getStore_id()));                break;
            case R.id.need_accept_order:
                addFragment(BusinessOrderManagerFragment.newInstance(2,mInfo.getStore_id()));
                break;
            case R.id.refund_order:
                addFragment(BusinessOrderManagerFragment.newInstance(3,mInfo.getStore_id()));
                break;
            case R.id.send_goods_order:
                addFragment(BusinessOrderManagerFragment.newInstance(1,mInfo.getStore_id()));
                break;
            // Opens the store's own home screen, built from the same store id, instead of an order
            // tab.
            case R.id.store_message:
                if (mInfo != null) {
                    StoreParams param = new StoreParams();
                    param.setStore_id(mInfo.getStore_id());
                    StwActivityChangeUtil.toStoreIndexActivity(getContext(), param, false);
                }
                break;
        }
    }

    @Bind(R.id.store_logo)
    ImageView mStoreLogo;
    @Bind(R.id.store_name)
    TextView mStoreName;

    @Bind(R.id.for_goods_count)
    TextView mForGoodsCount;
    @Bind(R.id.need_accept_count)
    TextView mNeedAcceptCount;
    @Bind(R.id.refund_count)
    TextView mRefundCount;
    /**
     * Stays null until setStoreInfo receives non-null data. onClick checks it before every action.
     */
    HttpStoreInfo mInfo = null;


    @Override
    public void onRefresh() {
        super.onRefresh();
        getPresenter().getSellerHome();
    }

    @NonNull
    @Override
    public MyStoreMessagePresenter createPresenter() {
        return new MyStoreMessagePresenter();
    }

    @Override
    public void setStoreInfo(HttpStoreInfo info) {
        // A null result keeps the previous info and display as they were.
        if (info == null) return;
        mInfo = info;
        GlideHelp.ShowUserHeadImage(getContext(), info.getLogo(), mStoreLogo);
        mStoreName.setText(Pub.IsStringExists(info.getName()) ? info.getName() : "");
        // A badge shows only for a positive count, so zero or a negative value hides it.
        mForGoodsCount.setVisibility(info.getUnshipped_count() > 0 ? View.VISIBLE : View.GONE);
        mNeedAcceptCount.setVisibility(info.getUndone_count() > 0 ? View.VISIBLE : View.GONE);
        mRefundCount.setVisibility(info.getReimburse_count() > 0 ? View.VISIBLE : View.GONE);

        // Counts above 99 are capped in the text: 150 shows "99+", and 42 shows "42".
        mForGoodsCount.setText(info.getUnshipped_count() > 99 ? "99+" : info.getUnshipped_count() + "");
        mNeedAcceptCount.setText(info.getUndone_count() > 99 ? "99+" : info.getUndone_count() + "");
        mRefundCount.setText(info.getReimburse_count() > 99 ? "99+" : info.getReimburse_count() + "");
    }

}
