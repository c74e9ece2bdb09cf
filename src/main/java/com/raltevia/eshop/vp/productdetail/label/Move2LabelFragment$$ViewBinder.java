/*
 * Wires the move-to-label dialog's views. bind stores the label RecyclerView on the target and
 * sends taps on the outside area, the cancel icon and the confirm text to the target's onClick,
 * which splits them by view id. Each listener is debounced, so a quick second tap on the same
 * control is dropped. unbind clears only the list field.
 */
package com.raltevia.eshop.vp.productdetail.label;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class Move2LabelFragment$$ViewBinder<T extends com.raltevia.eshop.vp.productdetail.label.Move2LabelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails at once with this description if the layout lacks flow_labels.
    view = finder.findRequiredView(source, R.id.flow_labels, "field 'flowLabels'");
    target.flowLabels = finder.castView(view, R.id.flow_labels, "field 'flowLabels'");
    view = finder.findRequiredView(source, R.id.iv_cancel_outside, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.flowLabels = null;
  }
}
