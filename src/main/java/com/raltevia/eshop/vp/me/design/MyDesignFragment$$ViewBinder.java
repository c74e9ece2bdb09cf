/*
 * ButterKnife binder for MyDesignFragment. bind looks up each required view in source and casts
 * three of them into the fragment's fields. It then attaches debouncing click listeners to six
 * views, each forwarding to one handler method on the target. unbind clears only the three fields,
 * so the listeners stay on their views.
 */
package com.raltevia.eshop.vp.me.design;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class MyDesignFragment$$ViewBinder <T extends MyDesignFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup below.
    android.view.View view;
    // findRequiredView fails with an exception naming the quoted field if the layout has no view
    // with this id, so every id here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.design_head_image, "field 'design_head_image'");
    // castView casts to the field's declared type, here an ImageView, and the quoted description
    // appears in the error if the cast fails.
    target.design_head_image = finder.castView(view, R.id.design_head_image, "field 'design_head_image'");
    view = finder.findRequiredView(source, R.id.design_nick_name, "field 'design_nick_name'");
    target.design_nick_name = finder.castView(view, R.id.design_nick_name, "field 'design_nick_name'");
    view = finder.findRequiredView(source, R.id.design_memory, "field 'design_memory'");
    target.design_memory = finder.castView(view, R.id.design_memory, "field 'design_memory'");
    // For method bindings the description names the target method rather than a field.
    view = finder.findRequiredView(source, R.id.design_user_message, "method 'gotoAccountSet'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset has
    // run, so a double tap calls gotoAccountSet only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.gotoAccountSet(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.design_account_number, "method 'gotoAccountNumber'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.gotoAccountNumber(p0);
      }
    });
    // The version text is clickable only so that copy can run; copy itself does nothing outside
    // debug builds.
    view = finder.findRequiredView(source, R.id.activity_mydesign_version_text, "method 'copy'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.copy(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.design_clear_memory, "method 'clearMemory'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clearMemory(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.design_about_gather, "method 'gotoAboutGather'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.gotoAboutGather(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.design_exit, "method 'exitLogin'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.exitLogin(p0);
      }
    });
  }

  /**
   * Only the three injected fields are set to null here; the click listeners set in bind stay
   * attached.
   */
  @Override public void unbind(T target) {
    target.design_head_image = null;
    target.design_nick_name = null;
    target.design_memory = null;
  }
}
