/*
 * Binds two views of ChartRoomActivity by id. bind finds each required view in the source, casts
 * it to the target field's type and stores it; ButterKnife fails if a view is missing. unbind sets
 * both fields back to null.
 */
package com.raltevia.eshop.vp.im;

import android.view.View;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class ChartRoomActivity$$ViewBinder<T extends ChartRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart_room_activity_jihe, "field 'jiheLayout'");
    target.jiheLayout = finder.castView(view, R.id.chart_room_activity_jihe, "field 'jiheLayout'");
    view = finder.findRequiredView(source, R.id.chart_room_activity_tel, "field 'jiheTel'");
    target.jiheTel = finder.castView(view, R.id.chart_room_activity_tel, "field 'jiheTel'");
  }

  @Override
  public void unbind(T target) {
    target.jiheLayout = null;
    target.jiheTel = null;
  }
}
