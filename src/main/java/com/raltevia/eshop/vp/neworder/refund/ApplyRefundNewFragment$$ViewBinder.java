/*
 * Binds the refund form's views into the fragment's fields and wires its submit button, in the
 * form Butter Knife's runtime calls. bind looks up each id in the source through the Finder, casts
 * the view to the field's widget type and stores it on the target. unbind clears the same nine
 * fields, so the fragment holds no views after its layout is gone.
 */
package com.raltevia.eshop.vp.neworder.refund;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class ApplyRefundNewFragment$$ViewBinder<T extends ApplyRefundNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error. castView likewise reports a widget of the wrong type, so a layout
    // change that drops or retypes any of these ids breaks binding here rather than later.
    view = finder.findRequiredView(source, R.id.apply_service, "field 'apply_service'");
    target.apply_service = finder.<Spinner>castView(view, R.id.apply_service, "field 'apply_service'");
    view = finder.findRequiredView(source, R.id.refund_reason, "field 'refund_reason'");
    target.refund_reason = finder.<Spinner>castView(view, R.id.refund_reason, "field 'refund_reason'");
    view = finder.findRequiredView(source, R.id.refund_explain, "field 'refund_explain'");
    target.refund_explain = finder.<EditText>castView(view, R.id.refund_explain, "field 'refund_explain'");
    view = finder.findRequiredView(source, R.id.tv_refund_freight_money, "field 'refund_freight_money'");
    target.refund_freight_money = finder.<EditText>castView(view, R.id.tv_refund_freight_money, "field 'refund_freight_money'");
    view = finder.findRequiredView(source, R.id.tv_refund_product_money, "field 'refund_product_money'");
    target.refund_product_money = finder.<EditText>castView(view, R.id.tv_refund_product_money, "field 'refund_product_money'");
    view = finder.findRequiredView(source, R.id.gv_pics, "field 'gv_pics'");
    target.gv_pics = finder.<GridView>castView(view, R.id.gv_pics, "field 'gv_pics'");
    view = finder.findRequiredView(source, R.id.refund_freight_layout, "field 'refundFreightLayout'");
    target.refundFreightLayout = finder.<LinearLayout>castView(view, R.id.refund_freight_layout, "field 'refundFreightLayout'");
    view = finder.findRequiredView(source, R.id.taxation_layout, "field 'taxationLayout'");
    target.taxationLayout = finder.<LinearLayout>castView(view, R.id.taxation_layout, "field 'taxationLayout'");
    view = finder.findRequiredView(source, R.id.taxation, "field 'taxation'");
    target.taxation = finder.<EditText>castView(view, R.id.taxation, "field 'taxation'");
    // The submit button is looked up only to attach a listener, so no field holds it and unbind
    // has nothing to clear for it. DebouncingOnClickListener passes clicks through doClick, which
    // forwards the clicked view to submitApplyClick.
    view = finder.findRequiredView(source, R.id.submit_apply, "method 'submitApplyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submitApplyClick(p0);
      }
    });
  }

  /**
   * Must stay in step with bind: each field assigned there is set back to null here, while the
   * click listener is left on its view.
   */
  @Override public void unbind(T target) {
    target.apply_service = null;
    target.refund_reason = null;
    target.refund_explain = null;
    target.refund_freight_money = null;
    target.refund_product_money = null;
    target.gv_pics = null;
    target.refundFreightLayout = null;
    target.taxationLayout = null;
    target.taxation = null;
  }
}
