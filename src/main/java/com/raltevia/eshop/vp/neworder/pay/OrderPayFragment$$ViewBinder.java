/*
 * Connects an OrderPayFragment to its inflated layout. bind looks up each required view by
 * resource id and casts it into the matching field of the target. It also attaches click listeners
 * that forward to the fragment's goToServiceBuy and clickLayoutRoot. unbind clears the seven view
 * fields again.
 */
package com.raltevia.eshop.vp.neworder.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class OrderPayFragment$$ViewBinder<T extends OrderPayFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is absent from the source, and the quoted text names the
     * field or method in that error, so the layout must contain all nine ids listed here.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each cast happens right after its lookup, using
        // the same id and description.
        View view;
        view = (View) finder.findRequiredView(source, R.id.fragment_pay_layout_weichat, "field 'weiChatCheckBox'");
        target.weiChatCheckBox = finder.castView(view, R.id.fragment_pay_layout_weichat, "field 'weiChatCheckBox'");
        view = (View) finder.findRequiredView(source, R.id.fragment_pay_layout_ali, "field 'alipayCheckBox'");
        target.alipayCheckBox = finder.castView(view, R.id.fragment_pay_layout_ali, "field 'alipayCheckBox'");
        view = (View) finder.findRequiredView(source, R.id.fragment_pay_layout_userjhb, "field 'jhbCheckBox'");
        target.jhbCheckBox = finder.castView(view, R.id.fragment_pay_layout_userjhb, "field 'jhbCheckBox'");
        view = (View) finder.findRequiredView(source, R.id.fragment_pay_layout_needpay, "field 'needpayTv'");
        target.needpayTv = finder.castView(view, R.id.fragment_pay_layout_needpay, "field 'needpayTv'");
        view = (View) finder.findRequiredView(source, R.id.fragment_pay_layout_all, "field 'layout_all'");
        target.layout_all = finder.castView(view, R.id.fragment_pay_layout_all, "field 'layout_all'");
        view = (View) finder.findRequiredView(source, R.id.fragment_pay_balance_text, "field 'textBalance'");
        target.textBalance = finder.castView(view, R.id.fragment_pay_balance_text, "field 'textBalance'");
        view = (View) finder.findRequiredView(source, R.id.fragment_pay_balance_layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.fragment_pay_balance_layout, "field 'layout'");
        ((View) finder.findRequiredView(source, R.id.fragment_pay_layout__button, "method 'goToServiceBuy'")).setOnClickListener(
            new DebouncingOnClickListener() {
                // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap
                // on the pay button reaches goToServiceBuy, and thus doPay, only once.
                @Override public void doClick(
                    View v
                ) {
                    target.goToServiceBuy(v);
                }
            });
        ((View) finder.findRequiredView(source, R.id.layout_root, "method 'clickLayoutRoot'")).setOnClickListener(
            new DebouncingOnClickListener() {
                // Clicks on the root layout go to clickLayoutRoot, which the fragment treats the
                // same as a back press.
                @Override public void doClick(
                    View v
                ) {
                    target.clickLayoutRoot(v);
                }
            });
    }

    /**
     * Only the view fields are cleared; the click listeners set in bind stay attached to their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.weiChatCheckBox = null;
        target.alipayCheckBox = null;
        target.jhbCheckBox = null;
        target.needpayTv = null;
        target.layout_all = null;
        target.textBalance = null;
        target.layout = null;
    }
}
