/*
 * Looks up the two required text views of the share dialog and casts each into its field; a
 * missing view makes the lookup fail at bind time. unbind nulls both fields so the dialog stops
 * referencing the views.
 */
package com.raltevia.eshop.vp.productdetail.shopping.share;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class ShoppingProductDetailShare$$ViewBinder<T extends ShoppingProductDetailShare> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first_name, "field 'firstName'");
    target.firstName = finder.castView(view, R.id.first_name, "field 'firstName'");
    view = finder.findRequiredView(source, R.id.second_name, "field 'secondName'");
    target.secondName = finder.castView(view, R.id.second_name, "field 'secondName'");
  }

  @Override public void unbind(T target) {
    target.firstName = null;
    target.secondName = null;
  }
}
