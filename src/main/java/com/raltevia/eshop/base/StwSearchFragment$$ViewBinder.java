/*
 * Connects a StwSearchFragment to its layout. bind looks up each required view by id in source,
 * casts it to the field's declared type and stores it on the target. It then gives the cancel icon
 * and the back area click listeners that both call target.onClick with the clicked view. unbind
 * clears only the four view fields, and the click listeners stay on the views.
 */
package com.raltevia.eshop.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.EndlessListView;
import com.raltevia.eshop.ui.SearchEditTextLayout;

public class StwSearchFragment$$ViewBinder<T extends StwSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field or method, so a failed lookup or cast can report which one
    // it was.
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.<SearchEditTextLayout>castView(view, R.id.layout_search, "field 'layoutSearch'");
    view = finder.findRequiredView(source, R.id.lv_search_result, "field 'lvSearchResult'");
    target.lvSearchResult = finder.<EndlessListView>castView(view, R.id.lv_search_result, "field 'lvSearchResult'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.<FrameLayout>castView(view, R.id.fl_container, "field 'flContainer'");
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'");
    target.emptyLl = finder.<LinearLayout>castView(view, R.id.empty_ll, "field 'emptyLl'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    // DebouncingOnClickListener lets a quick double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_search_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.layoutSearch = null;
    target.lvSearchResult = null;
    target.flContainer = null;
    target.emptyLl = null;
  }
}
