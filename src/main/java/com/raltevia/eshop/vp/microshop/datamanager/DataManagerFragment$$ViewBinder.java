/*
 * Connects DataManagerFragment's fields and click handlers to views in its layout. bind looks up
 * each view by id, casts it and assigns it to the matching field on the target. It also attaches
 * ButterKnife DebouncingOnClickListener instances that forward clicks on five layout containers to
 * the fragment's handler methods. unbind clears the thirteen view fields again, and bind must run
 * before any of those fields are read.
 */
package com.raltevia.eshop.vp.microshop.datamanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class DataManagerFragment$$ViewBinder<T extends com.raltevia.eshop.vp.microshop.datamanager.DataManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for each lookup, since every view is assigned or wired straight
    // after it is found.
    View view;
    // findRequiredView fails with the given description if the id is absent from the source, so
    // every one of these ids must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.head_image, "field 'head_image'");
    // castView checks the found view against the field's type and reports the same description on
    // a mismatch.
    target.head_image = (ImageView) finder.castView(view, R.id.head_image, "field 'head_image'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = (TextView) finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.my_teams, "field 'my_teams'");
    target.my_teams = (TextView) finder.castView(view, R.id.my_teams, "field 'my_teams'");
    view = finder.findRequiredView(source, R.id.my_teams_name, "field 'my_teams_name'");
    target.my_teams_name = (TextView) finder.castView(view, R.id.my_teams_name, "field 'my_teams_name'");
    view = finder.findRequiredView(source, R.id.team_number, "field 'team_number'");
    target.team_number = (TextView) finder.castView(view, R.id.team_number, "field 'team_number'");
    view = finder.findRequiredView(source, R.id.team_number_name, "field 'team_number_name'");
    target.team_number_name = (TextView) finder.castView(view, R.id.team_number_name, "field 'team_number_name'");
    view = finder.findRequiredView(source, R.id.all_add, "field 'all_add'");
    target.all_add = (TextView) finder.castView(view, R.id.all_add, "field 'all_add'");
    view = finder.findRequiredView(source, R.id.all_add_name, "field 'all_add_name'");
    target.all_add_name = (TextView) finder.castView(view, R.id.all_add_name, "field 'all_add_name'");
    view = finder.findRequiredView(source, R.id.order_num, "field 'order_num'");
    target.order_num = (TextView) finder.castView(view, R.id.order_num, "field 'order_num'");
    view = finder.findRequiredView(source, R.id.pay_order_num, "field 'pay_order_num'");
    target.pay_order_num = (TextView) finder.castView(view, R.id.pay_order_num, "field 'pay_order_num'");
    view = finder.findRequiredView(source, R.id.visitor_num, "field 'visitor_num'");
    target.visitor_num = (TextView) finder.castView(view, R.id.visitor_num, "field 'visitor_num'");
    view = finder.findRequiredView(source, R.id.today_visitor_num, "field 'today_visitor_num'");
    target.today_visitor_num = (TextView) finder.castView(view, R.id.today_visitor_num, "field 'today_visitor_num'");
    // From here on, the views are used only for clicks; they are not stored on the target.
    view = finder.findRequiredView(source, R.id.my_teams_layout, "method 'goToVisitor'");
    // DebouncingOnClickListener suppresses repeated clicks in quick succession before calling the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.goToVisitor(v);
      }
    });
    // The sales container forwards to goToSales. The handler receives the clicked view, which it
    // does not use.
    view = finder.findRequiredView(source, R.id.charge_layout, "method 'goToSales'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.goToSales(v);
      }
    });
    view = finder.findRequiredView(source, R.id.all_add_layout, "method 'goToIncome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.goToIncome(v);
      }
    });
    // The "more" containers forward to moreSales and moreVisitor in the same way.
    view = finder.findRequiredView(source, R.id.more_sales_layout, "method 'moreSales'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.moreSales(v);
      }
    });
    view = finder.findRequiredView(source, R.id.more_visitor_layout, "method 'moreVisitor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.moreVisitor(v);
      }
    });
  }

  /**
   * Nulls only the stored view fields; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.head_image = null;
    target.nickname = null;
    target.type = null;
    target.my_teams = null;
    target.my_teams_name = null;
    target.team_number = null;
    target.team_number_name = null;
    target.all_add = null;
    target.all_add_name = null;
    target.order_num = null;
    target.pay_order_num = null;
    target.visitor_num = null;
    target.today_visitor_num = null;
  }
}
