/*
 * Wires CustomerManageFragment to its layout. bind looks up three count text views by id and
 * stores them in the fragment's fields, then gives each of three rows a click listener that
 * forwards to the fragment's onClick. unbind clears only the text view fields; the row listeners
 * stay on their views.
 */
package com.raltevia.eshop.vp.microshop.customermanager;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class CustomerManageFragment$$ViewBinder<T extends CustomerManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from the
    // inflated view, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_visitor, "field 'tvVisitor'");
    target.tvVisitor = finder.castView(view, R.id.tv_visitor, "field 'tvVisitor'");
    view = finder.findRequiredView(source, R.id.tv_consumer, "field 'tvConsumer'");
    target.tvConsumer = finder.castView(view, R.id.tv_consumer, "field 'tvConsumer'");
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");
    view = finder.findRequiredView(source, R.id.rl_fans, "method 'onClick'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, on top of the fragment's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_more_visitor, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_more_consumer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvVisitor = null;
    target.tvConsumer = null;
    target.tvFans = null;
  }
}
