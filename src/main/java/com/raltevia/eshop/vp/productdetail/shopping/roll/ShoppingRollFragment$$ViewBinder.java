/*
 * Wires the close view of the shopping roll fragment to its onClick through a debouncing listener,
 * so rapid repeat taps collapse into one call; unbind has nothing to release because no view
 * fields are stored.
 */
package com.raltevia.eshop.vp.productdetail.shopping.roll;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class ShoppingRollFragment$$ViewBinder<T extends ShoppingRollFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
