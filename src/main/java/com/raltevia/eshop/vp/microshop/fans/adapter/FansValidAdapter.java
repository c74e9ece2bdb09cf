/*
 * Binds the valid fans list with the same header-and-row scheme as the lost fans adapter: rows
 * without a customer id are date headers that show only their key, and the rest are fan rows. Fan
 * rows differ in two ways. They show the address view, which opens a read-only address screen for
 * that customer. Their subtitle also carries the latest order time from updated_at instead of
 * become_time.
 */
package com.raltevia.eshop.vp.microshop.fans.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.microshop.HttpFansLog;
import com.raltevia.eshop.ui.JHTextView;
import com.raltevia.eshop.vp.me.address.AddressActivity;
import com.raltevia.library.tools.StringUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 有效粉丝列表adapter，无客户id的条目为日期分组标题
 */
public class FansValidAdapter extends MoreRecyclerAdapter<HttpFansLog, ViewHolder> {


    @Override
    public int getItemViewType(int position) {
        // An empty or null customer id marks a header entry built by FansFragment (type 0); any
        // other id gives type 1.
        if (!TextUtils.isEmpty(getItem(position).getCustomer_id()))
            return 1;
        else
            return 0;
    }

    public FansValidAdapter(Context context, int rule) {
        super(context, rule);
    }

    @Override
    protected int getItemViewResourceByType(int viewType) {
        if (viewType == 0)
            return R.layout.item_textview;
        else
            return R.layout.item_head_with_title_has_right;
    }


    @Override
    public void onBindDataViewHolder(ViewHolder holder, int position) {
        final HttpFansLog visitorLog = getItem(position);

        if (getItemViewType(position) == 0) {
            TextView text = (TextView) holder.getView(R.id.text);
            // Header rows show only the month-day key assigned in FansFragment.refreshData.
            text.setText(visitorLog.getKey());
        } else {
            TextView tv_title = (TextView) holder.getView(R.id.tv_title);
            tv_title.setText(visitorLog.getNickname());
            TextView tv_times = (TextView) holder.getView(R.id.tv_times);
            JHTextView tv_address = (JHTextView) holder.getView(R.id.tv_address);

            String total = String.format("累计下单%s次", visitorLog.getTotal());
            tv_times.setVisibility(View.VISIBLE);
            tv_times.setText(total);
            // The address view is made visible and its listener replaced on every bind, so a
            // reused holder always points at the current row's customer.
            tv_address.setVisibility(View.VISIBLE);
            tv_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs an analytics event before navigating.
                    MobclickAgent.onEvent(mContext, "I_shipping_address_edit");
                    //查看地址
                    Intent intent = new Intent(mContext, AddressActivity.class);
                    // AddressActivity receives from_order set to false, type set to read_only, and
                    // the id of the customer whose addresses it should load.
                    intent.putExtra("from_order", false);
                    intent.putExtra("reqCustomerId", visitorLog.getCustomer_id());
                    intent.putExtra("type", "read_only");
                    mContext.startActivity(intent);
                }
            });
            // The subtitle shows the latest order time and is hidden when updated_at is empty, so
            // the bare label never appears.
            String time = "最近一单" + visitorLog.getUpdated_at();
            TextView tv_subtitle = ((TextView) holder.getView(R.id.tv_subtitle));
            tv_subtitle.setText(time);
            holder.getView(R.id.tv_subtitle).setVisibility(StringUtils.isEmpty(visitorLog.getUpdated_at()) ? View.GONE : View.VISIBLE);

            ImageView head_image = ((ImageView) holder.getView(R.id.head_image));
            // GlideHelp loads the head image into the reused ImageView on each bind.
            GlideHelp.ShowUserHeadImage(mContext, visitorLog.getHead_img(), head_image);

            //item点击事件
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

}
