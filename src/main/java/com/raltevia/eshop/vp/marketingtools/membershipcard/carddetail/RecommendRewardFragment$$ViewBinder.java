/*
 * Connects RecommendRewardFragment to its layout. bind looks up the acount text view and the share
 * button in source, and unbind clears the stored view reference.
 */
package com.raltevia.eshop.vp.marketingtools.membershipcard.carddetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.stw.StwTextView;

public class RecommendRewardFragment$$ViewBinder<T extends RecommendRewardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.acount, "field 'acount'");
    target.acount = (StwTextView) finder.castView(view, R.id.acount, "field 'acount'");
    // The button is not kept as a field; its debouncing listener forwards the clicked view to
    // share and ignores taps repeated in quick succession.
    view = finder.findRequiredView(source, R.id.button, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.share(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.acount = null;
  }
}
