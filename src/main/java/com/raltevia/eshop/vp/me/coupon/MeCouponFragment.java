/*
 * Shows the user's coupons as a refreshable list. A refresh asks MeCouponPresenter for the list,
 * and the result comes back through setList, which also hands it to the adapter. Each row shows a
 * price whose font shrinks as the text grows, a minimum-spend line, and an expiry date with the
 * days left. The row's status background is picked from use_status. Only a usable coupon reacts to
 * a tap: it closes this page and posts an event switching the home page to index 0.
 */
package com.raltevia.eshop.vp.me.coupon;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpListFragment;
import com.raltevia.eshop.common.recycler.MoreRecyclerAdapter;
import com.raltevia.eshop.common.recyclerview.ViewHolder;
import com.raltevia.eshop.m.http.coupons.HttpCoupon;
import com.raltevia.eshop.ui.stw.StwTextView;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;

import java.util.List;

/**
 * 优惠券列表
 */
public class MeCouponFragment extends StwMvpListFragment<HttpCoupon, MeCouponView, MeCouponPresenter> implements MeCouponView
{

    /**
     * Runs the base refresh first, then requests the coupon list again.
     */
    public void onRefresh() {
        super.onRefresh();
        getPresenter().getDetailList();
    }

    @NonNull
    @Override
    public MeCouponPresenter createPresenter() {
        return new MeCouponPresenter();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // Both empty-state views are null-checked, so a layout without them still works.
        if (mEmptyImageView != null) {
            showNormalImage(R.drawable.pic_default_noorder_xh, mEmptyImageView);
        }
        if (mEmptyDesc != null) {
            mEmptyDesc.setText("暂时还没有订单哟~");
        }

    }

    @Override
    protected void InitDefaultAdapt() {
        adapter = new MoreRecyclerAdapter<HttpCoupon, ViewHolder>(getHoldingActivity(), R.layout.item_me_coupon) {
            @Override
            public void onBindDataViewHolder(ViewHolder vHolder, final int position) {
                // Rows are bound from mListData, which setList keeps filled through
                // adapter.putList.
                final HttpCoupon coupon = mListData.get(position);

                StwTextView tv_price = (StwTextView) vHolder.getView(R.id.price);
                TextView tv_coupon_name = (TextView) vHolder.getView(R.id.coupon_name);
                TextView tv_order_full = (TextView) vHolder.getView(R.id.order_full);
                TextView tv_time_end = (TextView) vHolder.getView(R.id.time_end);
                FrameLayout layout_status = (FrameLayout) vHolder.getView(R.id.layout_status);


                // Font size follows the price's character count. "5" or "50" gets 40, "100" gets
                // 30, "1000" gets 24, and anything longer gets 16. With no price, the size is left
                // unchanged.
                if(Pub.IsStringExists(coupon.getPrice())) {
                    int length = coupon.getPrice().length();
                    if (length < 3) {
                        tv_price.setTextSize(40);
                    } else if (length == 3) {
                        tv_price.setTextSize(30);
                    } else if (length == 4) {
                        tv_price.setTextSize(24);
                    } else {
                        tv_price.setTextSize(16);
                    }
                }

                tv_price.setRMBText(coupon.getPrice());
                tv_coupon_name.setText(coupon.getCoupon_name());
                tv_order_full.setText(String.format("消费%s元及以上可用",coupon.getOrder_full()));
                // The minimum-spend text is always set but only shown when order_full reads above
                // zero, so "0" hides the line.
                tv_order_full.setVisibility(Pub.GetInt(coupon.getOrder_full())>0?View.VISIBLE:View.GONE);

                tv_time_end.setText(String.format("%s（剩%s天）",coupon.getTime_end(),coupon.getRemaining_days()));

                // Status 0 is the only one with a tap action below. Any value other than 0, 1 or 2
                // falls to the default background.
                switch (Pub.GetInt(coupon.getUse_status())) {
                    case 0:
                        layout_status.setBackgroundResource(R.drawable.ic_yhq_lq_r_xh);
                        break;
                    case 1://已使用
                        layout_status.setBackgroundResource(R.drawable.ic_yhq_lq_huise_yjsy_xh);
                        break;
                    case 2://已过期
                        layout_status.setBackgroundResource(R.drawable.ic_yhq_lq_huise_guoqi_xh);
                        break;
                    default://其他
                        layout_status.setBackgroundResource(R.drawable.ic_yhq_lq_huise_baise_xh);
                        break;
                }

                layout_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The top fragment is removed before the event is posted, so this page
                        // closes and the home page moves to index 0. Taps on used, expired or
                        // other coupons do nothing.
                        if(Pub.GetInt(coupon.getUse_status())==0) {
                            getFragmentManagerDelegate().removeFragmentsTop(1);
                            Event event = Event.create(R.id.event_changepage_on_homepage);
                            event.putParam(Integer.class, 0);
                            EventWrapper.post(event);
                        }
                    }
                });
            }
        };
    }

    /**
     * The list goes to the base class first and then to the adapter, which renders the rows from
     * it.
     */
    public void setList(List<HttpCoupon> list) {
        super.setList(list);
        adapter.putList(list);
    }
    public String setAppTitle() {
        return "我的优惠券";
    }
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_common_hastitle_hasfresh;
    }

}
