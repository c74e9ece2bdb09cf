/*
 * Wires the receive and store_manager buttons of PartnerRecruitmentDialog's layout to its single
 * onClick handler. Both use debouncing listeners, and the handler tells them apart by view id.
 * Nothing is stored on the target, so unbind has nothing to clear.
 */
package com.raltevia.eshop.vp.me.partnerrecruitment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class PartnerRecruitmentDialog$$ViewBinder<T extends PartnerRecruitmentDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.receive, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.store_manager, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
