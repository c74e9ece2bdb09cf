/*
 * Binds RefundRefuseFragment's reason input and refuse button to the bound view and sends button
 * taps through a debouncing listener to the fragment's onClick. unbind clears both fields.
 */
package com.raltevia.eshop.vp.me.business.order.refund;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class RefundRefuseFragment$$ViewBinder<T extends RefundRefuseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description if the id is absent, so the bound layout
    // must contain both views.
    target.etRefuseReason = finder.castView((View) finder.findRequiredView(source, R.id.et_refuse_reason, "field 'etRefuseReason'"), R.id.et_refuse_reason, "field 'etRefuseReason'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_refuse, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_refuse, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Dropping the references here keeps the fragment from holding views that no longer exist.
    target.etRefuseReason = null;
    target.btnOk = null;
  }
}
