/*
 * Wires AngelSearchFragment's views through ButterKnife. bind looks up each required view by id
 * and casts it into its field: the search box, the tag label and its layout, the result count text
 * and the recommendation container. findRequiredView makes bind fail on a missing id rather than
 * leave a field null. bind also attaches a debounced listener to the back control that calls
 * target.back. unbind nulls every field bind assigned, so the fragment keeps no view references
 * after teardown.
 */
package com.raltevia.eshop.vp.markes.search.storesearch;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class AngelSearchFragment$$ViewBinder<T extends AngelSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    view = finder.findRequiredView(source, R.id.fragment_angel_search_layout_tag, "field 'tagText'");
    target.tagText = finder.castView(view, R.id.fragment_angel_search_layout_tag, "field 'tagText'");
    view = finder.findRequiredView(source, R.id.fragment_angel_search_layout_tag_layout, "field 'tagLayout'");
    target.tagLayout = finder.castView(view, R.id.fragment_angel_search_layout_tag_layout, "field 'tagLayout'");
    view = finder.findRequiredView(source, R.id.fragment_angel_search_layout_result, "field 'resultText'");
    target.resultText = finder.castView(view, R.id.fragment_angel_search_layout_result, "field 'resultText'");
    view = finder.findRequiredView(source, R.id.fragment_angel_search_layout_framelayout, "field 'recommendLayout'");
    target.recommendLayout = finder.castView(view, R.id.fragment_angel_search_layout_framelayout, "field 'recommendLayout'");
    // The back control only gets a listener and no field holds it, so unbind has nothing to clear
    // for it.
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
    target.tagText = null;
    target.tagLayout = null;
    target.resultText = null;
    target.recommendLayout = null;
  }
}
