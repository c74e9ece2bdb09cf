/*
 * ButterKnife view binder for the merchant order detail fragment. It first lets the parent binder
 * bind the shared detail views. It then finds connect_service and copy, stores them on the target,
 * and routes connect_service clicks through a DebouncingOnClickListener to target.onCLick. unbind
 * calls the parent unbind and nulls both fields, so they must not be used after unbind.
 */
package com.raltevia.eshop.vp.me.business.order.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;
import com.raltevia.eshop.vp.neworder.orderdetail.NewOrderDetailFragment$$ViewBinder;

public class MerchantsOrderDetailFragment$$ViewBinder<T extends MerchantsOrderDetailFragment> extends NewOrderDetailFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with this description string if the layout lacks the view. The same
    // view serves as both the field and the click source.
    view = finder.findRequiredView(source, R.id.connect_service, "field 'connectService' and method 'onCLick'");
    target.connectService = finder.castView(view, R.id.connect_service, "field 'connectService'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCLick(p0);
        }
      });
    target.copy = finder.castView(finder.findRequiredView(source, R.id.copy, "field 'copy'"), R.id.copy, "field 'copy'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.connectService = null;
    target.copy = null;
  }
}
