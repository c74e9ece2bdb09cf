/*
 * Connects MyStoreMessageFragment to its inflated layout. It looks up each required view by id,
 * casts five of them into the fragment's logo, name and count fields, and gives six clickable
 * views a debouncing listener. Every listener forwards the click to the fragment's single onClick,
 * which branches on the view id. unbind clears only the five field references; the click listeners
 * stay attached to their views.
 */
package com.raltevia.eshop.vp.me.business;

import android.view.View;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class MyStoreMessageFragment$$ViewBinder<T extends MyStoreMessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.store_logo, "field 'mStoreLogo'");
        // castView converts to the type of the target field, here an ImageView, and fails with the
        // same description if the view has another type.
        target.mStoreLogo = finder.castView(view, R.id.store_logo, "field 'mStoreLogo'");
        view = finder.findRequiredView(source, R.id.store_name, "field 'mStoreName'");
        target.mStoreName = finder.castView(view, R.id.store_name, "field 'mStoreName'");
        view = finder.findRequiredView(source, R.id.for_goods_count, "field 'mForGoodsCount'");
        target.mForGoodsCount = finder.castView(view, R.id.for_goods_count, "field 'mForGoodsCount'");
        view = finder.findRequiredView(source, R.id.need_accept_count, "field 'mNeedAcceptCount'");
        target.mNeedAcceptCount = finder.castView(view, R.id.need_accept_count, "field 'mNeedAcceptCount'");
        view = finder.findRequiredView(source, R.id.refund_count, "field 'mRefundCount'");
        target.mRefundCount = finder.castView(view, R.id.refund_count, "field 'mRefundCount'");
        // store_message is bound only for its click; the fragment has no field for it.
        view = finder.findRequiredView(source, R.id.store_message, "method 'onClick'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                // The clicked view is passed on so that onClick can tell the six buttons apart by
                // getId.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.business_order_manager, "method 'onClick'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.all_order, "method 'onClick'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.send_goods_order, "method 'onClick'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.need_accept_order, "method 'onClick'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.refund_order, "method 'onClick'");
        ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mStoreLogo = null;
        target.mStoreName = null;
        target.mForGoodsCount = null;
        target.mNeedAcceptCount = null;
        target.mRefundCount = null;
    }
}
