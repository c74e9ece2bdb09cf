/*
 * Lists the customers who have bought from the shop. It reuses the header text view, the adapter
 * and the paging flow it inherits from VisitorFragment, but supplies its own request and its own
 * row layout. loadData fetches one page of buyer records, writes the total into the header and
 * hands the rows to the presenter, which passes them back through setList into the adapter.
 * Tapping a row opens that customer's own screen by customer id.
 */
package com.raltevia.eshop.vp.microshop.customermanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwHttpCallBack;
import com.raltevia.eshop.base.StwHttpConfig;
import com.raltevia.eshop.base.common.NullRefreshPresent;
import com.raltevia.eshop.common.GlideHelp;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.common.tools.StwActivityChangeUtil;
import com.raltevia.eshop.m.http.httpreturn.StwRetPage;
import com.raltevia.eshop.m.http.microshop.HttpBuyerLog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BuyerLogFragment extends VisitorFragment {

    /**
     * Header label template; the single %s takes the page total, so a total of 12 gives the label
     * followed by 12.
     */
    static final String BUY_LOG_FORMAT = "客户总数：%s";

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Records a page-view analytics event each time the view is set up.
        MobclickAgent.onEvent(getContext(),"Distribution_customer_management_page");
    }

    @Override
    protected void loadData() {
        // Replaces the parent's visitor request, so this page only ever queries buyer records.
        buyerLog();
    }
    private void buyerLog(){
        StwHttpConfig config = new StwHttpConfig();
        // Marked as a list request so the presenter treats the response as a paged list and uses
        // isLoadMore to decide whether to replace or append.
        config.setStwMvpView(this)
                .setUrl("/w1/crm/buyer_log")
                .setList(true)
                .setBack(new StwHttpCallBack<StwRetPage<HttpBuyerLog>>(this) {
                    @Override
                    public void onSuccess(StwRetPage<HttpBuyerLog> result) {
                        super.onSuccess(result);
                        String format = String.format(BUY_LOG_FORMAT, result.getData().getTotal());
                        tvAllVisitorNum.setText(format);
                        ((NullRefreshPresent) getPresenter()).setSuccessList(result.getData().getList(), isLoadMore());
                    }
                    @Override
                    public void onNodata(String s) {
                        super.onNodata(s);
                        // With no data the header shows 0 rather than keeping a count from an
                        // earlier load.
                        String format = String.format(BUY_LOG_FORMAT, 0);
                        tvAllVisitorNum.setText(format);
                    }
                });
        getPresenter().DoHttp(config);
    }

    @Override
    protected void InitDefaultAdapt() {
        super.InitDefaultAdapt();
        // Assigned after super so this layout and this binding replace the parent's adapter.
        adapter = new MoreRecyclerAdapter<HttpBuyerLog, ViewHolder>(getHoldingActivity(), R.layout.item_micro_shop_buy_log) {
            @Override
            public void onBindDataViewHolder(ViewHolder holder, final int position) {
                final HttpBuyerLog item = getItem(position);
                ImageView headImage = (ImageView) holder.getView(R.id.head_image);
                GlideHelp.ShowUserHeadImage(BuyerLogFragment.this, item.getHead_img(), headImage);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                tvTitle.setText(item.getNickname());
                String time = String.format("最近一次购买%s", item.getUpdated_at());
                TextView tvSubTitle = (TextView) holder.getView(R.id.tv_subtitle);
                tvSubTitle.setText(time);
                String buyCount = String.format("累积下单%s次", item.getTotal());
                TextView tvTimes = (TextView) holder.getView(R.id.tv_buy_count);
                tvTimes.setText(buyCount);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The customer id picks which screen to open; the extra argument is passed
                        // as false.
                        StwActivityChangeUtil.toOtherActivity(getHoldingActivity(), item.getCustomer_id(), false);
                    }
                });
            }
        };
    }



    @Override
    public void setList(List list) {
        super.setList(list);
        // Replaces the adapter's rows with the delivered list.
        adapter.putList(list);
    }
    @Override
    public String setAppTitle() {
        return "购买过的客户";
    }
}
