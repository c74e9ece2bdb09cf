/*
 * Wires BigAngelSearchActivity's views through ButterKnife. bind looks up the required search
 * layout and casts it into layoutSearch. It also attaches a debounced click listener to the back
 * control that forwards to target.back. unbind clears the one field that bind assigned.
 */
package com.raltevia.eshop.vp.markes.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class BigAngelSearchActivity$$ViewBinder<T extends BigAngelSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    // The back control only receives a listener and no field keeps it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.layout_search_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.back(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.layoutSearch = null;
  }
}
