/*
 * Binds three header views of StoreIndexActivity into its fields by resource id. bind looks up
 * each required view in source and casts it to the field's type. unbind sets the same three fields
 * back to null, so the activity stops holding those views.
 */
package com.raltevia.eshop.vp.store;

import android.view.View;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class StoreIndexActivity$$ViewBinder<T extends com.raltevia.eshop.vp.store.StoreIndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails if the id is missing; the quoted field name appears in that error
    // message.
    view = finder.findRequiredView(source, R.id.v_title_bg, "field 'v_title_bg'");
    target.v_title_bg = finder.castView(view, R.id.v_title_bg, "field 'v_title_bg'");
    view = finder.findRequiredView(source, R.id.v_title_bg_text, "field 'v_title_bg_text'");
    target.v_title_bg_text = finder.castView(view, R.id.v_title_bg_text, "field 'v_title_bg_text'");
    view = finder.findRequiredView(source, R.id.product_tel_customservice_image, "field 'serviceImage'");
    target.serviceImage = finder.castView(view, R.id.product_tel_customservice_image, "field 'serviceImage'");
  }

  @Override
  public void unbind(T target) {
    target.v_title_bg = null;
    target.v_title_bg_text = null;
    target.serviceImage = null;
  }
}
