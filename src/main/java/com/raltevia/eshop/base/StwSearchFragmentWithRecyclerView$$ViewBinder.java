/*
 * Connects a StwSearchFragmentWithRecyclerView to its layout. bind finds each required view by id,
 * casts it to the field type and stores it on the target. It then gives the back area and the
 * cancel icon debounced click listeners. The back area calls closeSearch with the clicked view,
 * while the cancel icon calls onClick with no argument, matching the two handler signatures on the
 * fragment. unbind nulls the four view fields and leaves the listeners attached.
 */
package com.raltevia.eshop.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.SearchEditTextLayout;

public class StwSearchFragmentWithRecyclerView$$ViewBinder<T extends StwSearchFragmentWithRecyclerView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each quoted string describes the field or method, so a failed lookup or cast can name it.
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.<SearchEditTextLayout>castView(view, R.id.layout_search, "field 'layoutSearch'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.<FrameLayout>castView(view, R.id.fl_container, "field 'flContainer'");
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'");
    target.emptyLl = finder.<LinearLayout>castView(view, R.id.empty_ll, "field 'emptyLl'");
    view = finder.findRequiredView(source, R.id.fragment_recyclerView, "field 'fragmentRecyclerView'");
    target.fragmentRecyclerView = finder.<XRecyclerView>castView(view, R.id.fragment_recyclerView, "field 'fragmentRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_search_back, "method 'closeSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeSearch(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no parameter, so the clicked view p0 is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.layoutSearch = null;
    target.flContainer = null;
    target.emptyLl = null;
    target.fragmentRecyclerView = null;
  }
}
