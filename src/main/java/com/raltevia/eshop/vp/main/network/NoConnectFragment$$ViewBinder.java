/*
 * Connects the reload view of a NoConnectFragment to its reload method. bind looks the view up by
 * id in the given source and attaches a debouncing click listener that forwards the clicked view.
 * unbind does nothing.
 */
package com.raltevia.eshop.vp.main.network;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class NoConnectFragment$$ViewBinder<T extends NoConnectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reload, "method 'reload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reload(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
