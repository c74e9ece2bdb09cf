/*
 * Binds a CustomerOrderDetailFragment's views to its fields and click handlers, adding to what
 * NewOrderDetailFragment$$ViewBinder already binds. bind first lets the superclass bind its views.
 * It then looks up each required view in source, casts it into a field of target, and attaches
 * debouncing click listeners that forward to target methods. unbind clears only the fields this
 * class set, after the superclass has cleared its own; the click listeners stay on the views.
 */
package com.raltevia.eshop.vp.neworder.orderdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class CustomerOrderDetailFragment$$ViewBinder<T extends CustomerOrderDetailFragment> extends NewOrderDetailFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Superclass bindings run first so inherited fields are set before this class adds its own;
    // the subclass binder follows the same order.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so the
    // layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.welfare_money_layout, "field 'welfareMoneyLayout'");
    target.welfareMoneyLayout = finder.castView(view, R.id.welfare_money_layout, "field 'welfareMoneyLayout'");
    view = finder.findRequiredView(source, R.id.welfare_money, "field 'welfare_money'");
    target.welfare_money = finder.castView(view, R.id.welfare_money, "field 'welfare_money'");
    view = finder.findRequiredView(source, R.id.business_subsidies_layout, "field 'business_subsidies_layout'");
    target.business_subsidies_layout = finder.castView(view, R.id.business_subsidies_layout, "field 'business_subsidies_layout'");
    view = finder.findRequiredView(source, R.id.business_subsidies, "field 'business_subsidies'");
    target.business_subsidies = finder.castView(view, R.id.business_subsidies, "field 'business_subsidies'");
    view = finder.findRequiredView(source, R.id.plat_coupon_layout, "field 'platCouponLayout'");
    target.platCouponLayout = finder.castView(view, R.id.plat_coupon_layout, "field 'platCouponLayout'");
    view = finder.findRequiredView(source, R.id.coupon_price, "field 'couponPrice'");
    target.couponPrice = finder.castView(view, R.id.coupon_price, "field 'couponPrice'");
    // This view is needed only for its listener, so no field is assigned; a later
    // setOnClickListener on the same view replaces this one.
    view = finder.findRequiredView(source, R.id.exp_message_layout, "method 'seeExpDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.seeExpDetail(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.continue_group, "method 'continueGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.continueGroup(clickedView);
      }
    });
    // continue_group and invite_group both dispatch to continueGroup, which receives the clicked
    // view as its argument.
    view = finder.findRequiredView(source, R.id.invite_group, "method 'continueGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.continueGroup(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields drops the fragment's references to the views; the listeners set in bind
    // are not removed.
    target.welfareMoneyLayout = null;
    target.welfare_money = null;
    target.business_subsidies_layout = null;
    target.business_subsidies = null;
    target.platCouponLayout = null;
    target.couponPrice = null;
  }
}
