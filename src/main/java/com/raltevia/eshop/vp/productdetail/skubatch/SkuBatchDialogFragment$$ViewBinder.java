/*
 * Binds the SKU batch dialog's five view fields and routes two views, the outside area and the
 * close button, to the same onClick. Each lookup is required, so a layout missing any of these ids
 * fails at bind time. Each field is cast to its declared type, and a view of the wrong class fails
 * there too. The click listeners are debouncing, so a quick second tap does not call onClick
 * again. unbind clears only the field references.
 */
package com.raltevia.eshop.vp.productdetail.skubatch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.stw.StwTextView;

public class SkuBatchDialogFragment$$ViewBinder<T extends SkuBatchDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sku_name, "field 'mSkuName'");
    target.mSkuName = finder.castView(view, R.id.sku_name, "field 'mSkuName'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.brand_recycle, "field 'mBrandRecycle'");
    target.mBrandRecycle = finder.castView(view, R.id.brand_recycle, "field 'mBrandRecycle'");
    view = finder.findRequiredView(source, R.id.get_price, "field 'getPrice'");
    target.getPrice = finder.castView(view, R.id.get_price, "field 'getPrice'");
    view = finder.findRequiredView(source, R.id.a_replacement_layout, "field 'a_replacement_layout'");
    target.a_replacement_layout = finder.castView(view, R.id.a_replacement_layout, "field 'a_replacement_layout'");
    // Both click targets get their own listener object but end in the same handler, so the dialog
    // cannot tell them apart except by the view passed in.
    view = finder.findRequiredView(source, R.id.iv_cancel_outside, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_dialog, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners set in bind remain on their views; only the five fields are nulled here.
   */
  @Override public void unbind(T target) {
    target.mSkuName = null;
    target.mPrice = null;
    target.mBrandRecycle = null;
    target.getPrice = null;
    target.a_replacement_layout = null;
  }
}
