/*
 * ButterKnife binder for ShoppingCartFragment. bind looks up each required view in source, casts
 * it and stores it in the fragment's fields. It also routes clicks on the next button to
 * onViewClicked. unbind nulls the same six fields so the fragment stops holding those views.
 */
package com.raltevia.eshop.vp.cart;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.stw.StwTextView;

public class ShoppingCartFragment$$ViewBinder<T extends ShoppingCartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ckSelectAll = finder.castView(finder.<View>findRequiredView(source, R.id.check_all, "field 'ckSelectAll'"), R.id.check_all, "field 'ckSelectAll'");
    target.stTotalText = finder.castView(finder.<View>findRequiredView(source, R.id.total_text, "field 'stTotalText'"), R.id.total_text, "field 'stTotalText'");
    target.tvTip = finder.castView(finder.<View>findRequiredView(source, R.id.tip, "field 'tvTip'"), R.id.tip, "field 'tvTip'");
    // ButterKnife's findRequiredView fails with the quoted description when the id is absent from
    // the layout, so each of these views must exist.
    View view = finder.findRequiredView(source, R.id.shopcart_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = finder.castView(view, R.id.shopcart_next, "field 'btNext'");
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCountAll = finder.castView(finder.<View>findRequiredView(source, R.id.hor_lin, "field 'llCountAll'"), R.id.hor_lin, "field 'llCountAll'");
    target.viewCartBottom = finder.findRequiredView(source, R.id.view_cart_bottom, "field 'viewCartBottom'");
  }

  @Override public void unbind(T target) {
    target.ckSelectAll = null;
    target.stTotalText = null;
    target.tvTip = null;
    target.btNext = null;
    target.llCountAll = null;
    target.viewCartBottom = null;
  }
}
