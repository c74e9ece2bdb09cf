/*
 * Connects a SendGoodsFragment to its inflated layout. bind looks up each view by resource id in
 * source, casts it to the type of the target field and stores it. It also attaches click listeners
 * that forward to the fragment's handler methods. Every lookup goes through findRequiredView, so a
 * layout missing any of these ids fails at bind time with the quoted field or method description
 * instead of leaving a null field. unbind is meant to follow bind and drops the stored view
 * references.
 */
package com.raltevia.eshop.vp.me.business.order.sendgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class SendGoodsFragment$$ViewBinder<T extends com.raltevia.eshop.vp.me.business.order.sendgoods.SendGoodsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each DebouncingOnClickListener below passes the clicked view straight to the fragment method,
   * and ButterKnife's debouncing drops a further click that arrives before its re-enable post has
   * run, across all of these listeners.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.not_need_exp_layout = finder.castView(finder.findRequiredView(source, R.id.not_need_exp_layout, "field 'not_need_exp_layout'"), R.id.not_need_exp_layout, "field 'not_need_exp_layout'");
    target.exp_add_note = finder.castView(finder.findRequiredView(source, R.id.exp_add_note, "field 'exp_add_note'"), R.id.exp_add_note, "field 'exp_add_note'");
    target.need_exp_layout = finder.castView(finder.findRequiredView(source, R.id.need_exp_layout, "field 'need_exp_layout'"), R.id.need_exp_layout, "field 'need_exp_layout'");
    // One lookup serves both the field and the click listener, so express_company is stored and
    // wired to expressCompany from the same view.
    view = finder.findRequiredView(source, R.id.express_company, "field 'express_company' and method 'expressCompany'");
    target.express_company = finder.castView(view, R.id.express_company, "field 'express_company'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expressCompany(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.express_no, "field 'express_no' and method 'expressNo'");
    target.express_no = finder.castView(view, R.id.express_no, "field 'express_no'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expressNo(p0);
      }
    });
    // The field name differs from the id here: the view with id express_no_recycle_view is stored
    // in mRecyclerView.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.express_no_recycle_view, "field 'mRecyclerView'"), R.id.express_no_recycle_view, "field 'mRecyclerView'");
    target.order_no = finder.castView(finder.findRequiredView(source, R.id.order_no, "field 'order_no'"), R.id.order_no, "field 'order_no'");
    target.create_time = finder.castView(finder.findRequiredView(source, R.id.create_time, "field 'create_time'"), R.id.create_time, "field 'create_time'");
    target.payment_name = finder.castView(finder.findRequiredView(source, R.id.payment_name, "field 'payment_name'"), R.id.payment_name, "field 'payment_name'");
    target.tel_phone = finder.castView(finder.findRequiredView(source, R.id.tel_phone, "field 'tel_phone'"), R.id.tel_phone, "field 'tel_phone'");
    target.address = finder.castView(finder.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
    target.all_item_check = finder.castView(finder.findRequiredView(source, R.id.all_item_check, "field 'all_item_check'"), R.id.all_item_check, "field 'all_item_check'");
    target.item_view_layout = finder.castView(finder.findRequiredView(source, R.id.item_view_layout, "field 'item_view_layout'"), R.id.item_view_layout, "field 'item_view_layout'");
    target.ll_product_info = finder.castView(finder.findRequiredView(source, R.id.ll_product_info, "field 'll_product_info'"), R.id.ll_product_info, "field 'll_product_info'");
    target.ll_order_info = finder.castView(finder.findRequiredView(source, R.id.ll_order_info, "field 'll_order_info'"), R.id.ll_order_info, "field 'll_order_info'");
    // all_selected and deliver_goods get only click listeners; the fragment keeps no field for
    // them, so unbind has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.all_selected, "method 'selectedAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedAll(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deliver_goods, "method 'sendGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendGoods(p0);
      }
    });
  }

  /**
   * Nulls exactly the fifteen fields that bind assigned, so the fragment holds no view references
   * afterwards; the click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.not_need_exp_layout = null;
    target.exp_add_note = null;
    target.need_exp_layout = null;
    target.express_company = null;
    target.express_no = null;
    target.mRecyclerView = null;
    target.order_no = null;
    target.create_time = null;
    target.payment_name = null;
    target.tel_phone = null;
    target.address = null;
    target.all_item_check = null;
    target.item_view_layout = null;
    target.ll_product_info = null;
    target.ll_order_info = null;
  }
}
