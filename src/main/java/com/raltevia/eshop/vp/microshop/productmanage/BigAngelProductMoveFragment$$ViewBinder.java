/*
 * Puts the DragGridView with id gv_product into the move fragment's field on bind, throwing if the
 * layout lacks that id, and sets the field back to null on unbind.
 */
package com.raltevia.eshop.vp.microshop.productmanage;

import android.view.View;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.DragGridView;

public class BigAngelProductMoveFragment$$ViewBinder<T extends com.raltevia.eshop.vp.microshop.productmanage.BigAngelProductMoveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.gv_product, "field 'gv_product'");
        target.gv_product = (DragGridView) finder.castView(view, R.id.gv_product, "field 'gv_product'");
    }

    @Override
    public void unbind(T target) {

        target.gv_product = null;
    }
}
