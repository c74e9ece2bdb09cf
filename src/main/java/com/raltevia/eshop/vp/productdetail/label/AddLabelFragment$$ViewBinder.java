/*
 * Wires the add/edit label dialog's views. bind looks up the label input and the title view in the
 * source and stores them on the target's fields. It then sends taps on the cancel and confirm
 * icons to the target's single onClick, which tells them apart by view id. unbind clears only the
 * two view fields.
 */
package com.raltevia.eshop.vp.productdetail.label;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.EditTextLayout;

public class AddLabelFragment$$ViewBinder<T extends com.raltevia.eshop.vp.productdetail.label.AddLabelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is missing from the layout,
    // so a layout without et_label breaks binding at once.
    view = finder.findRequiredView(source, R.id.et_label, "field 'etLabel'");
    target.etLabel = finder.castView(view, R.id.et_label, "field 'etLabel'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    // DebouncingOnClickListener drops further taps until the current one has been handled, so a
    // quick double tap on cancel or ok gives only one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etLabel = null;
    target.tvTitle = null;
  }
}
