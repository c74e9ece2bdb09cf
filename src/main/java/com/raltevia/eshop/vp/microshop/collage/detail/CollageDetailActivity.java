/*
 * Shows the paged entries of one collage as a titled list screen. The static show method passes
 * the id in the "collage_id" intent extra, init reads it back and hands it to the presenter, and
 * the presenter fetches pages and calls setList and setCount. doConvert binds each row. Tapping a
 * row's remark field opens CollageDetailDialogFragment, whose listener writes the saved remark
 * back into the matching adapter row.
 */
package com.raltevia.eshop.vp.microshop.collage.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.raltevia.eshop.R;
import com.raltevia.eshop.base.basequick.BaseQuickControl;
import com.raltevia.eshop.base.basequick.WxListQuickActivity;
import com.raltevia.eshop.ui.JHTextView;

public class CollageDetailActivity extends WxListQuickActivity<HttpCollageDetail, CollageDetailView, CollageDetailPresenter> implements CollageDetailView {
    public static void show(Context context, String id){
        Intent intent = new Intent(context, CollageDetailActivity.class);
        // This key must match the one init reads.
        intent.putExtra("collage_id", id);
        context.startActivity(intent);
    }

    @Override
    public void setCount(String text) {
        // Replaces the static title with one that includes the count, e.g. text "3" gives
        // 拼团明细(共3份); the presenter passes "0" when the count is missing.
        mTitleLayout.setAppTitle("拼团明细" + "(共"+text+"份)");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // getStringExtra returns null when the extra is absent, and the presenter then sends that
        // value as the id on each list request.
        String collage_id = getIntent().getStringExtra("collage_id");
        getPresenter().setCollageId(collage_id);
    }

    @NonNull
    @Override
    public CollageDetailPresenter createPresenter() {
        CollageDetailPresenter presenter = new CollageDetailPresenter();
        // The view is attached before the presenter is returned, so its callbacks have this
        // activity as their target.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected BaseQuickControl.Builder initWxQuickParams() {
        return new BaseQuickControl.Builder()
                .setLayoutResId(R.layout.recyclerview_refresh_nocontain_hastitle)
                .setItemResourceId(R.layout.item_collage_detail)
                .setAppTitle("拼团明细");
    }

    @Override
    protected void doConvert(final BaseViewHolder holder, final HttpCollageDetail model, int position) {
        RelativeLayout layout = holder.getView(R.id.rl_bottom);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_phone = holder.getView(R.id.tv_phone);
        TextView tv_order_time = holder.getView(R.id.tv_order_time);
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_address = holder.getView(R.id.tv_address);
        TextView tv_count = holder.getView(R.id.tv_count);
        TextView tv_info = holder.getView(R.id.tv_info);
        //备注
        JHTextView tv_mark = holder.getView(R.id.tv_mark);

        tv_name.setText(model.getFullname());
        tv_phone.setText(model.getTelephone());
        // The bottom block with delivery remark and receive type is made visible only when
        // isCommity is true and hidden otherwise, so a recycled row never keeps the previous row's
        // visibility.
        if(model.isCommity()){
            layout.setVisibility(View.VISIBLE);
            tv_info.setText(model.getDelivery_remark());
            // An empty receive type falls back to the label (社区自提); any other value is shown in
            // parentheses.
            if(!TextUtils.isEmpty(model.getReceive_type())){
                tv_status.setText("("+model.getReceive_type()+")");
            }else{
                tv_status.setText("(社区自提)");
            }
        }else{
            layout.setVisibility(View.GONE);
        }
        tv_address.setText(model.getAddress());
        // An empty order time gives empty text rather than a bare label prefix.
        tv_order_time.setText(TextUtils.isEmpty(model.getOrder_time())?"":"下单时间:" + model.getOrder_time());
        // An empty number shows x0; otherwise, e.g., "2" shows x2.
        tv_count.setText("x" + (TextUtils.isEmpty(model.getNumber()) ? "0" : model.getNumber()));

        tv_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter position is read at click time, not bind time, so it reflects where
                // the row sits when tapped.
                initDailogListener(model, holder.getAdapterPosition());
            }
        });
    }

    /**
     * 先弹出dailog
     * @param model
     * @param position
     */
    private void initDailogListener(HttpCollageDetail model, final int position) {
        // The dialog receives the row's id, its current remark as prefilled text, and its
        // position.
        CollageDetailDialogFragment fragment = CollageDetailDialogFragment.newInstance(model.getId(), model.getDelivery_remark(),position);
        fragment.setOnReveiverDataListener(new CollageDetailDialogFragment.OnReceiverDataListener(){

            @Override
            public void onReceive(HttpCollageDetail data) {
                if(data != null){
                    /**
                     * 本地对应position的数据的remark更改
                     */
                    try{
                        // The position captured when the dialog opened indexes the adapter data;
                        // if it no longer fits, the cast or get throws and the update is dropped.
                        HttpCollageDetail info = (HttpCollageDetail) getAdapter().getData().get(position);
                        // Only the remark is copied, and the dialog builds it from the text it
                        // submitted.
                        info.setDelivery_remark(data.getDelivery_remark());
                        getAdapter().notifyDataSetChanged();
                    }catch (Exception e){

                    }
                }
            }
        });
        fragment.show(getSupportFragmentManager(), getClass().getSimpleName());
    }
}
