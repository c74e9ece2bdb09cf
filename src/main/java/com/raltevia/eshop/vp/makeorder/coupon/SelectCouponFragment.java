/*
 * Lists the coupons a buyer can apply and passes the choice back to SelectCouponPresenter.
 * Refreshing asks the presenter for coupons, which arrive through setList and addList into both
 * the base list and the adapter. Each row marks the presenter's current coupon, and a header row
 * offers no coupon. Picking a row or the header calls select with that coupon or null, then closes
 * the fragment.
 */
package com.raltevia.eshop.vp.makeorder.coupon;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.raltevia.library.tools.ui.DensityUtils;

import java.util.List;

/**
 * 选择红包
 */
public class SelectCouponFragment extends StwMvpListFragment<HttpCoupon, SelectCouponView, SelectCouponPresenter> implements SelectCouponView {

    @NonNull
    @Override
    public SelectCouponPresenter createPresenter() {
        return new SelectCouponPresenter();
    }

    @Override
    protected int setViewFragmentLayoutId() {
        return R.layout.fragment_common_hastitle_hasfresh;
    }

    @Override
    public String setAppTitle() {
        return "选择红包";
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The empty-state text is set only when the layout provides that view.
        if (mEmptyDesc != null) {
            mEmptyDesc.setText("暂无可用红包");
        }
    }

    @Override
    public void onRefresh() {
        // The base refresh runs before the coupon request.
        super.onRefresh();
        getPresenter().getCouponList();
    }

    /** 列表头：不使用红包 */
    @Override
    protected View setHeadView() {
        // The header is a padded text row whose tap selects null, meaning no coupon.
        TextView noCoupon = new TextView(getContext());
        int padding = DensityUtils.dp2px(getContext(), 15);
        noCoupon.setPadding(padding, padding, padding, padding);
        noCoupon.setGravity(Gravity.CENTER_VERTICAL);
        noCoupon.setText("不使用红包");
        noCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(null);
            }
        });
        return noCoupon;
    }

    /**
     * Used by both the header and the coupon rows.
     */
    private void choose(HttpCoupon coupon) {
        // A tap right after another is ignored, so select and removeFragment run once per choice.
        if (Pub.isFastDoubleClick()) {
            return;
        }
        // The choice reaches the presenter before the fragment is removed.
        getPresenter().select(coupon);
        getFragmentManagerDelegate().removeFragment();
    }

    @Override
    protected void InitDefaultAdapt() {
        adapter = new MoreRecyclerAdapter<HttpCoupon, ViewHolder>(getHoldingActivity(), R.layout.item_me_coupon) {
            @Override
            public void onBindDataViewHolder(ViewHolder vHolder, int position) {
                final HttpCoupon coupon = mListData.get(position);
                StwTextView tv_price = (StwTextView) vHolder.getView(R.id.price);
                TextView tv_coupon_name = (TextView) vHolder.getView(R.id.coupon_name);
                TextView tv_order_full = (TextView) vHolder.getView(R.id.order_full);
                TextView tv_time_end = (TextView) vHolder.getView(R.id.time_end);
                FrameLayout layout_status = (FrameLayout) vHolder.getView(R.id.layout_status);

                HttpCoupon current = getPresenter().getCurrent();
                // The row whose id equals the current coupon's id gets the "（当前使用）" suffix; with
                // no current coupon no row is marked.
                boolean using = current != null && TextUtils.equals(current.getId(), coupon.getId());
                tv_price.setRMBText(coupon.getPrice());
                tv_coupon_name.setText(using ? coupon.getCoupon_name() + "（当前使用）" : coupon.getCoupon_name());
                tv_order_full.setText(String.format("消费%s元及以上可用", coupon.getOrder_full()));
                // The threshold line shows only when order_full reads above 0, e.g. "100" shows
                // "消费100元及以上可用" and "0" hides it.
                tv_order_full.setVisibility(Pub.GetInt(coupon.getOrder_full()) > 0 ? View.VISIBLE : View.GONE);
                // Example: remaining_days "3" ends the line with "（剩3天）".
                tv_time_end.setText(String.format("%s（剩%s天）", coupon.getTime_end(), coupon.getRemaining_days()));
                layout_status.setBackgroundResource(R.drawable.ic_yhq_lq_r_xh);
                vHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(coupon);
                    }
                });
            }
        };
    }

    /**
     * Each list update goes to both the base class and the adapter, keeping the two in step.
     */
    @Override
    public void setList(List<HttpCoupon> list) {
        super.setList(list);
        adapter.putList(list);
    }

    @Override
    public void addList(List<HttpCoupon> list) {
        super.addList(list);
        adapter.addList(list);
    }
}
