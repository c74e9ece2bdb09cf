/*
 * Binds the micro-shop batch-management views of BigAngelProductManagerMainFragment after its
 * parent binder has bound the base fields. Four views are looked up and cast into the fragment's
 * fields. Five views, one of which is also a field, get click listeners that forward to
 * target.onClick. unbind lets the parent clear its fields, then nulls the four fields set here;
 * the click listeners stay on the views.
 */
package com.raltevia.eshop.vp.microshop.productmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class BigAngelProductManagerMainFragment$$ViewBinder<T extends com.raltevia.eshop.vp.microshop.productmanage.BigAngelProductManagerMainFragment> extends com.raltevia.eshop.vp.product.manager.ProductManagerMainFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binding runs first, so base fields are already set when the subclass fields
        // are filled in.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws when the id is missing from the inflated layout, so every id
        // used here must exist in the fragment's layout.
        view = finder.findRequiredView(source, R.id.fl_batch_manager_normal, "field 'fl_batch_manager_normal'");
        target.fl_batch_manager_normal = finder.castView(view, R.id.fl_batch_manager_normal, "field 'fl_batch_manager_normal'");
        view = finder.findRequiredView(source, R.id.fl_batch_manager_microshop, "field 'fl_batch_manager_microshop'");
        target.fl_batch_manager_microshop = finder.castView(view, R.id.fl_batch_manager_microshop, "field 'fl_batch_manager_microshop'");
        view = finder.findRequiredView(source, R.id.ll_batch_manager_responser_microshop, "field 'll_batch_manager_responser_microshop'");
        target.ll_batch_manager_responser_microshop = finder.castView(view, R.id.ll_batch_manager_responser_microshop, "field 'll_batch_manager_responser_microshop'");
        // This view is both stored in a field and used as a click target, which is why its
        // description names both.
        view = finder.findRequiredView(source, R.id.ll_batch_manager_menu_microshop, "field 'll_batch_manager_menu_microshop' and method 'onClick'");
        target.ll_batch_manager_menu_microshop = finder.castView(view, R.id.ll_batch_manager_menu_microshop, "field 'll_batch_manager_menu_microshop'");
        // The debouncing listener drops a tap that arrives while a previous tap is still being
        // handled, so rapid double taps reach onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // ll_batch_menu_microshop is only a click source; the fragment keeps no field for it.
        view = finder.findRequiredView(source, R.id.ll_batch_menu_microshop, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_batch_delete_microshop, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_batch_move_2_label_microshop, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_add_new_product_microshop, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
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
        super.unbind(target);

        // Only fields are cleared here. Any code that runs after unbind and touches these four
        // fields gets null.
        target.fl_batch_manager_normal = null;
        target.fl_batch_manager_microshop = null;
        target.ll_batch_manager_responser_microshop = null;
        target.ll_batch_manager_menu_microshop = null;
    }
}
