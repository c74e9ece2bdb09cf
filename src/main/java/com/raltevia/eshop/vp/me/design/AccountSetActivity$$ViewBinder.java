/*
 * Binds the account settings screen. Four required views are cast into the activity's image, name,
 * sex and description fields. Five layout rows get debounced click listeners that forward to the
 * activity's edit handlers: head image, nickname, sex, QR code and description. unbind clears the
 * four fields.
 */
package com.raltevia.eshop.vp.me.design;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class AccountSetActivity$$ViewBinder<T extends  AccountSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.account_image = finder.castView((View) finder.findRequiredView(source, R.id.account_image, "field 'account_image'"), R.id.account_image, "field 'account_image'");
    target.account_name = finder.castView((View) finder.findRequiredView(source, R.id.account_name, "field 'account_name'"), R.id.account_name, "field 'account_name'");
    target.account_sex = finder.castView((View) finder.findRequiredView(source, R.id.account_sex, "field 'account_sex'"), R.id.account_sex, "field 'account_sex'");
    target.account_describe = finder.castView((View) finder.findRequiredView(source, R.id.account_describe, "field 'account_describe'"), R.id.account_describe, "field 'account_describe'");
    View view;
    // The five rows are looked up only for their click handlers and are not stored in fields. Each
    // lookup is required, so a layout without one of these ids fails during bind.
    view  = finder.findRequiredView(source, R.id.activity_account_set_head_image_layout, "method 'goSetHeadImage'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches goSetHeadImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goSetHeadImage(p0);
      }
    });
    view  = finder.findRequiredView(source, R.id.activity_account_set_nickname_layout, "method 'goToSetNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToSetNickname(p0);
      }
    });
    view  = finder.findRequiredView(source, R.id.activity_account_set_sex_layout, "method 'goToSetSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToSetSex(p0);
      }
    });
    view  = finder.findRequiredView(source, R.id.activity_account_set_qr_code_layout, "method 'goToSetQrCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToSetQrCode(p0);
      }
    });
    view  = finder.findRequiredView(source, R.id.activity_account_describe_layout, "method 'goToAccountDescribe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToAccountDescribe(p0);
      }
    });
  }

  /**
   * Only the four fields are cleared; the row listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.account_image = null;
    target.account_name = null;
    target.account_sex = null;
    target.account_describe = null;
  }
}
