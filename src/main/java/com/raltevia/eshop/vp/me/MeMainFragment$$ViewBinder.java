/*
 * Connects MeMainFragment's view fields and click handlers to the views of its inflated layout,
 * and later clears those fields again. bind looks up each view by id, casts it to the field's
 * declared type and assigns it. Clickable views also get a debouncing listener that calls back
 * into the fragment. unbind must run after bind, once the fields are no longer needed, so the
 * fragment stops holding the old views; the listeners stay attached to the views themselves.
 */
package com.raltevia.eshop.vp.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.stw.StwTextView;

/**
 * The type parameter is bounded by MeMainFragment rather than fixed to it, so the same binder
 * accepts the fragment or any subclass of it, and every field and method it touches must be
 * reachable on that type.
 */
public class MeMainFragment$$ViewBinder<T extends MeMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails, quoting the given description, when the id is absent from the
        // source view tree. castView fails the same way when the found view is not the declared
        // widget type. A layout change that drops or retypes one of these ids therefore breaks at
        // bind time, not later as a null field.
        target.meScrollview = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_me_scrollview, "field 'meScrollview'"), R.id.fragment_me_scrollview, "field 'meScrollview'");
        target.guide_coupon = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.guide_coupon, "field 'guide_coupon'"), R.id.guide_coupon, "field 'guide_coupon'");
        target.need_pay_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.need_pay_count, "field 'need_pay_count'"), R.id.need_pay_count, "field 'need_pay_count'");
        target.for_goods_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.for_goods_count, "field 'for_goods_count'"), R.id.for_goods_count, "field 'for_goods_count'");
        target.need_accept_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.need_accept_count, "field 'need_accept_count'"), R.id.need_accept_count, "field 'need_accept_count'");
        target.need_comment_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.need_comment_count, "field 'need_comment_count'"), R.id.need_comment_count, "field 'need_comment_count'");
        // One local is reused for every view that needs both a field and a listener, so the lookup
        // happens once and the same instance gets the listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.anger_main_user_image, "field 'mCircleImageView' and method 'onClick'");
        target.mCircleImageView = (ImageView) finder.castView(view, R.id.anger_main_user_image, "field 'mCircleImageView'");
        // DebouncingOnClickListener ignores a second click that arrives before its posted
        // re-enable runs, so a quick double tap calls the fragment handler once. Each binding
        // makes its own listener, but the fragment methods they call are shared.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mUser = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.anger_main_user_textview, "field 'mUser'"), R.id.anger_main_user_textview, "field 'mUser'");
        view = (View) finder.findRequiredView(source, R.id.iv_go_apply_expert, "field 'mIvGoApplyExpert' and method 'onClick'");
        target.mIvGoApplyExpert = (ImageView) finder.castView(view, R.id.iv_go_apply_expert, "field 'mIvGoApplyExpert'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_customer_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_customer_type, "field 'tv_customer_type'"), R.id.tv_customer_type, "field 'tv_customer_type'");
        target.mFlWeidianLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_weidian_layout, "field 'mFlWeidianLayout'"), R.id.fl_weidian_layout, "field 'mFlWeidianLayout'");
        target.cumulative = (StwTextView) finder.castView((View) finder.findRequiredView(source, R.id.cumulative, "field 'cumulative'"), R.id.cumulative, "field 'cumulative'");
        target.no_earning = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_me_no_earning, "field 'no_earning'"), R.id.fragment_me_no_earning, "field 'no_earning'");
        target.earning_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_me_earning_layout, "field 'earning_layout'"), R.id.fragment_me_earning_layout, "field 'earning_layout'");
        target.today_earning = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fragment_me_today_earning, "field 'today_earning'"), R.id.fragment_me_today_earning, "field 'today_earning'");
        view = (View) finder.findRequiredView(source, R.id.my_business_layout, "field 'my_business_layout' and method 'onClick'");
        target.my_business_layout = (LinearLayout) finder.castView(view, R.id.my_business_layout, "field 'my_business_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The five order rows below have no field, only a listener. Each calls its own fragment
        // method, and that method fixes which order state is opened.
        view = (View) finder.findRequiredView(source, R.id.fragment_me_allorder_ll, "method 'gotoAllOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoAllOrder(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fragment_me_allorder_ll_state_1, "method 'gotoAllOrder_State_1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoAllOrder_State_1(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fragment_me_allorder_ll_state_2, "method 'gotoAllOrder_State_2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoAllOrder_State_2(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fragment_me_allorder_ll_state_3, "method 'gotoAllOrder_State_3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoAllOrder_State_3(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fragment_me_need_comment, "method 'gotoAllOrder_State_4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoAllOrder_State_4(p0);
            }
        });
        // These four views, like the avatar, the partner button and the business entry above, all
        // call the single onClick, which tells them apart by view id.
        view = (View) finder.findRequiredView(source, R.id.ll_set_address, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_my_imcome, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_my_design, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_my_coupon, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls exactly the sixteen fields assigned in bind. Views bound only for a click handler have
     * no field to clear, and their listeners are left in place.
     */
    @Override
    public void unbind(T target) {
        target.meScrollview = null;
        target.guide_coupon = null;
        target.need_pay_count = null;
        target.for_goods_count = null;
        target.need_accept_count = null;
        target.need_comment_count = null;
        target.mCircleImageView = null;
        target.mUser = null;
        target.mIvGoApplyExpert = null;
        target.tv_customer_type = null;
        target.mFlWeidianLayout = null;
        target.cumulative = null;
        target.no_earning = null;
        target.earning_layout = null;
        target.today_earning = null;
        target.my_business_layout = null;
    }
}
