/*
 * Extends the customer binder for MicroOrderDetailFragment. After all inherited bindings, it sets
 * a new listener on exp_message_layout, which replaces the one the parent binder attached; both
 * listeners call the target's seeExpDetail. unbind adds nothing beyond the parent's clearing.
 */
package com.raltevia.eshop.vp.neworder.orderdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class MicroOrderDetailFragment$$ViewBinder<T extends MicroOrderDetailFragment> extends CustomerOrderDetailFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.exp_message_layout, "method 'seeExpDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.seeExpDetail(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

  }
}
