/*
 * Binds the head-image screen's views and click handlers. bind fills three fields and routes the
 * change, save and cancel clicks to the activity, and unbind clears those same fields.
 */
package com.raltevia.eshop.vp.me.design;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.SquareImageView;

public class SetHeadImageActivity$$ViewBinder<T extends SetHeadImageActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if an id is missing from the layout, so
    // all these views are mandatory.
    view = (View) finder.findRequiredView(source, R.id.activity_set_head_image_head_img, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.activity_set_head_image_head_img, "field 'headImage'");
    view = (View) finder.findRequiredView(source, R.id.user_nickname, "field 'user_nickname'");
    target.user_nickname = finder.castView(view, R.id.user_nickname, "field 'user_nickname'");
    view = (View) finder.findRequiredView(source, R.id.activity_set_head_image_change_img, "field 'change_img' and method 'changeImage'");
    target.change_img = finder.castView(view, R.id.activity_set_head_image_change_img, "field 'change_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeImage(v);
      }
    });
    // The save view has no field; only its click is bound. unbind therefore has nothing to clear
    // for it, and the same holds for cancel.
    view = (View) finder.findRequiredView(source, R.id.activity_set_head_image_save_img, "method 'saveImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.saveImage(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.activity_set_head_image_cancel, "method 'cancelDesignImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.cancelDesignImage(v);
      }
    });
  }

  /**
   * Only the three view fields are nulled; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.headImage = null;
    target.user_nickname = null;
    target.change_img = null;
  }
}
