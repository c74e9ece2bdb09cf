/*
 * Binds the account security fragment's views. It looks up four required views by id and casts
 * them into the fragment's fields. It also gives the WeChat and phone rows debounced click
 * listeners that call goToBindWeChat and goToBindPhone. unbind clears the four fields again.
 */
package com.raltevia.eshop.vp.me.design;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class AccountSecurityFragment$$ViewBinder<T extends  AccountSecurityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.bind_phone_state = finder.castView((View) finder.findRequiredView(source, R.id.bind_phone_state, "field 'bind_phone_state'"), R.id.bind_phone_state, "field 'bind_phone_state'");
    target.bind_we_chat_state = finder.castView((View) finder.findRequiredView(source, R.id.bind_we_chat_state, "field 'bind_we_chat_state'"), R.id.bind_we_chat_state, "field 'bind_we_chat_state'");
    View view;
    // The WeChat row is both stored in llBindWechat and given the click listener, so its lookup
    // description names both the field and the method.
    view  = finder.findRequiredView(source, R.id.bind_we_chat, "field 'llBindWechat' and method 'goToBindWeChat'");
    target.llBindWechat = finder.castView(view, R.id.bind_we_chat, "field 'llBindWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToBindWeChat(p0);
      }
    });
    target.wechatArrow = finder.castView((View) finder.findRequiredView(source, R.id.iv_arrow, "field 'wechatArrow'"), R.id.iv_arrow, "field 'wechatArrow'");
    // The phone row has no field; it is looked up only to attach its click handler.
    view  = finder.findRequiredView(source, R.id.bind_phone, "method 'goToBindPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToBindPhone(p0);
      }
    });
  }

  /**
   * Only the four fields are cleared; the listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.bind_phone_state = null;
    target.bind_we_chat_state = null;
    target.llBindWechat = null;
    target.wechatArrow = null;
  }
}
