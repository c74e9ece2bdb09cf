/*
 * Binds the cart-order screen's views by id into the activity's fields and wires the next button's
 * click to its next method. unbind nulls the same fields.
 */
package com.raltevia.eshop.vp.makeorder.cart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.stw.StwTextView;

public class MakeCartOrderActivity$$ViewBinder<T extends com.raltevia.eshop.vp.makeorder.cart.MakeCartOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description if the id is missing from
   * the layout, so renaming a view id or field means updating both here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_add_order_total_num, "field 'tvTotalNum'");
    target.tvTotalNum = finder.castView(view, R.id.activity_add_order_total_num, "field 'tvTotalNum'");
    view = finder.findRequiredView(source, R.id.activity_add_order_total_price, "field 'stwTotalPrice'");
    target.stwTotalPrice = finder.castView(view, R.id.activity_add_order_total_price, "field 'stwTotalPrice'");
    view = finder.findRequiredView(source, R.id.stw_discount_money, "field 'stwDiscount'");
    target.stwDiscount = finder.castView(view, R.id.stw_discount_money, "field 'stwDiscount'");
    // The same view is both stored in tvButton and given the click listener, so the description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.activity_add_order_next_button, "field 'tvButton' and method 'next'");
    target.tvButton = finder.castView(view, R.id.activity_add_order_next_button, "field 'tvButton'");
    // DebouncingOnClickListener drops rapid repeat taps, keeping next(v) from running twice for
    // one double-tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.next(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_layout_bottom, "field 'llLayoutBottom'");
    target.llLayoutBottom = finder.castView(view, R.id.ll_layout_bottom, "field 'llLayoutBottom'");
  }

  /**
   * Clears exactly the fields set in bind so the activity no longer holds these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTotalNum = null;
    target.stwTotalPrice = null;
    target.stwDiscount = null;
    target.tvButton = null;
    target.llLayoutBottom = null;
  }
}
