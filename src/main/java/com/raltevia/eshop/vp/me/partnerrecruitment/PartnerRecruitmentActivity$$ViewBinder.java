/*
 * Connects PartnerRecruitmentActivity's views to its field and click handler when its layout is
 * bound. bind looks up the recycler view and the invite button by id. It stores the recycler view
 * in mRecyclerView and sends clicks on the invite button to onClick. unbind clears the stored
 * field.
 */
package com.raltevia.eshop.vp.me.partnerrecruitment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class PartnerRecruitmentActivity$$ViewBinder<T extends PartnerRecruitmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the source, so a
    // layout that drops this id fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycle_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.invite_friends, "method 'onClick'");
    // The debouncing listener filters rapid repeated taps before forwarding them to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared here; the click listener stays attached to the button.
    target.mRecyclerView = null;
  }
}
