/*
 * ButterKnife binder for NickNameActivity. It casts nine required views into the activity's fields
 * and attaches debouncing click listeners for clearNickname, checkMen and checkWomen. unbind nulls
 * the nine fields and leaves the listeners in place. A missing view or a failed cast at any step
 * stops binding with an exception.
 */
package com.raltevia.eshop.vp.me.design;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class NickNameActivity$$ViewBinder <T extends NickNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    // The title bar is bound like the rest, so the layout must include a view with this id.
    view = finder.findRequiredView(source, R.id.common_title, "field 'common_title'");
    target.common_title = finder.castView(view, R.id.common_title, "field 'common_title'");
    // The three section layouts bound here are the ones NickNameActivity shows or hides by mode.
    view = finder.findRequiredView(source, R.id.fragment_nick_name_layout, "field 'nickName_layout'");
    target.nickName_layout = finder.castView(view, R.id.fragment_nick_name_layout, "field 'nickName_layout'");
    view = finder.findRequiredView(source, R.id.fragment_nick_name_sex_layout, "field 'sex_layout'");
    target.sex_layout = finder.castView(view, R.id.fragment_nick_name_sex_layout, "field 'sex_layout'");
    view = finder.findRequiredView(source, R.id.fragment_nick_name_describe_layout, "field 'describe_layout'");
    target.describe_layout = finder.castView(view, R.id.fragment_nick_name_describe_layout, "field 'describe_layout'");
    view = finder.findRequiredView(source, R.id.fragment_nick_name, "field 'nick_name'");
    target.nick_name = finder.castView(view, R.id.fragment_nick_name, "field 'nick_name'");
    // The two check images are only shown or hidden; the clicks that choose a sex are bound
    // separately below.
    view = finder.findRequiredView(source, R.id.fragment_nick_name_sex_check_man, "field 'check_man'");
    target.check_man = finder.castView(view, R.id.fragment_nick_name_sex_check_man, "field 'check_man'");
    view = finder.findRequiredView(source, R.id.fragment_nick_name_sex_check_woman, "field 'check_woman'");
    target.check_woman = finder.castView(view, R.id.fragment_nick_name_sex_check_woman, "field 'check_woman'");
    view = finder.findRequiredView(source, R.id.fragment_nick_name_account_describe, "field 'account_describe'");
    target.account_describe = finder.castView(view, R.id.fragment_nick_name_account_describe, "field 'account_describe'");
    view = finder.findRequiredView(source, R.id.fragment_nick_name_account_describe_size, "field 'describe_size'");
    target.describe_size = finder.castView(view, R.id.fragment_nick_name_account_describe_size, "field 'describe_size'");
    // The three method bindings look up their views by literal integer resource ids rather than by
    // R fields, and each view must still exist in the layout or binding fails.
    view = finder.findRequiredView(source, 2131231363, "method 'clearNickname'");
    // Debouncing stops a quick double tap from calling the handler twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clearNickname(p0);
      }
    });
    // checkMen both records the sex and finishes the activity, so one click here ends the screen.
    view = finder.findRequiredView(source, 2131231366, "method 'checkMen'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.checkMen(p0);
      }
    });
    view = finder.findRequiredView(source, 2131231370, "method 'checkWomen'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.checkWomen(p0);
      }
    });
  }

  /**
   * Clearing the fields drops the activity's view references, and any use after unbind would see
   * null.
   */
  @Override public void unbind(T target) {
    target.common_title = null;
    target.nickName_layout = null;
    target.sex_layout = null;
    target.describe_layout = null;
    target.nick_name = null;
    target.check_man = null;
    target.check_woman = null;
    target.account_describe = null;
    target.describe_size = null;
  }
}
