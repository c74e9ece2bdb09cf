/*
 * Wires a RefundProgressFragment to its layout. bind looks up each view by id from the source,
 * casts it into the matching fragment field, and gives the five refund buttons and the
 * order-detail button a click listener. Every listener forwards to the fragment's single onClick,
 * which branches on the view id. unbind clears the fields again, so it belongs after bind, and the
 * fragment must not use those fields once it has run.
 */
package com.raltevia.eshop.vp.neworder.refund;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class RefundProgressFragment$$ViewBinder<T extends RefundProgressFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source, and the quoted text names
        // the field or method in that error. Every id bound here must therefore exist in the
        // fragment's layout.
        view = finder.findRequiredView(source, R.id.ll_user, "field 'llUser'");
        target.llUser = finder.castView(view, R.id.ll_user, "field 'llUser'");
        view = finder.findRequiredView(source, R.id.ll_seller, "field 'llSeller'");
        target.llSeller = finder.castView(view, R.id.ll_seller, "field 'llSeller'");
        view = finder.findRequiredView(source, R.id.btn_refund_change, "field 'btnRefundChange' and method 'onClick'");
        target.btnRefundChange = finder.castView(view, R.id.btn_refund_change, "field 'btnRefundChange'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap does not fire the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_refund_apply, "field 'btnRefundApply' and method 'onClick'");
        target.btnRefundApply = finder.castView(view, R.id.btn_refund_apply, "field 'btnRefundApply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_refund_cancel, "field 'btnRefundCancel' and method 'onClick'");
        target.btnRefundCancel = finder.castView(view, R.id.btn_refund_cancel, "field 'btnRefundCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_refund_agree, "field 'btnRefundAgree' and method 'onClick'");
        target.btnRefundAgree = finder.castView(view, R.id.btn_refund_agree, "field 'btnRefundAgree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_refund_refuse, "field 'btnRefundRefuse' and method 'onClick'");
        target.btnRefundRefuse = finder.castView(view, R.id.btn_refund_refuse, "field 'btnRefundRefuse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_refund_menus, "field 'll_refund_menus'");
        target.ll_refund_menus = finder.castView(view, R.id.ll_refund_menus, "field 'll_refund_menus'");
        // The order-detail button has no field on the fragment; only its listener is set, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_order_detail, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared here. The listeners stay attached to the views and keep a
     * reference to the target they captured.
     */
    @Override public void unbind(T target) {
        target.llUser = null;
        target.llSeller = null;
        target.btnRefundChange = null;
        target.btnRefundApply = null;
        target.btnRefundCancel = null;
        target.btnRefundAgree = null;
        target.btnRefundRefuse = null;
        target.ll_refund_menus = null;
    }
}
