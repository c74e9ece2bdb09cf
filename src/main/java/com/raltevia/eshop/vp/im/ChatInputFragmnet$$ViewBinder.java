/*
 * Binds the chat input fragment's view fields. bind looks up each of ten layout ids in the source
 * and casts the found view into the matching field of the target. unbind sets the same ten fields
 * back to null, so the fragment stops holding references to that view hierarchy.
 */
package com.raltevia.eshop.vp.im;

import android.view.View;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;

public class ChatInputFragmnet$$ViewBinder<T extends ChatInputFragmnet> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: ButterKnife's finder fails with an error naming the quoted field if
   * an id is absent, and castView casts to the declared field type. A layout change that drops one
   * of these ids or changes its widget type fails here rather than later. Each pair is
   * independent, so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chatting_voice_btn, "field 'voiceOrKeyboard'");
    target.voiceOrKeyboard = finder.castView(view, R.id.chatting_voice_btn, "field 'voiceOrKeyboard'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'sendMessage'");
    target.sendMessage = finder.castView(view, R.id.et_content, "field 'sendMessage'");
    view = finder.findRequiredView(source, R.id.emotion_button, "field 'showExpression'");
    target.showExpression = finder.castView(view, R.id.emotion_button, "field 'showExpression'");
    view = finder.findRequiredView(source, R.id.wechat_openmenu_btn, "field 'openBtn'");
    target.openBtn = finder.castView(view, R.id.wechat_openmenu_btn, "field 'openBtn'");
    view = finder.findRequiredView(source, R.id.wechat_yuyin, "field 'yuyinBtn'");
    target.yuyinBtn = finder.castView(view, R.id.wechat_yuyin, "field 'yuyinBtn'");
    view = finder.findRequiredView(source, R.id.rl_input, "field 'rl_input'");
    target.rl_input = finder.castView(view, R.id.rl_input, "field 'rl_input'");
    view = finder.findRequiredView(source, R.id.ll_menu_btns, "field 'll_menu_btns'");
    target.ll_menu_btns = finder.castView(view, R.id.ll_menu_btns, "field 'll_menu_btns'");
    view = finder.findRequiredView(source, R.id.send_message, "field 'wechat_btn_send'");
    target.wechat_btn_send = finder.castView(view, R.id.send_message, "field 'wechat_btn_send'");
    view = finder.findRequiredView(source, R.id.gv_menu_items, "field 'gvMenuItems'");
    target.gvMenuItems = finder.castView(view, R.id.gv_menu_items, "field 'gvMenuItems'");
    view = finder.findRequiredView(source, R.id.fl_emotion, "field 'fl_emotion'");
    target.fl_emotion = finder.castView(view, R.id.fl_emotion, "field 'fl_emotion'");
  }

  /**
   * Clears exactly the fields that bind set; after this the fragment's listeners would see null
   * views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.voiceOrKeyboard = null;
    target.sendMessage = null;
    target.showExpression = null;
    target.openBtn = null;
    target.yuyinBtn = null;
    target.rl_input = null;
    target.ll_menu_btns = null;
    target.wechat_btn_send = null;
    target.gvMenuItems = null;
    target.fl_emotion = null;
  }
}
