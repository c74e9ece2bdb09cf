/*
 * Binds the seven view fields of the order-comment screen from a view source and clears them again
 * on unbind. bind looks up each id with findRequiredView, which fails if the id is missing. It
 * then casts the view to the field's declared type with castView. unbind sets every field back to
 * null, so the target stops holding the views.
 */
package com.raltevia.eshop.vp.neworder.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltevia.eshop.R;
import com.raltevia.eshop.ui.CanDragProgressView;
import com.raltevia.eshop.ui.MyGridView;
import com.raltevia.eshop.ui.ObservableScrollView;

public class NewOrderCommentsActivity$$ViewBinder<T extends com.raltevia.eshop.vp.neworder.comment.NewOrderCommentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup. The string argument only names the field in the error raised when a
    // lookup or cast fails.
    View view;
    view = finder.findRequiredView(source, R.id.comment_grade, "field 'comment_grade'");
    target.comment_grade = (TextView) finder.castView(view, R.id.comment_grade, "field 'comment_grade'");
    view = finder.findRequiredView(source, R.id.no_grade, "field 'no_grade'");
    target.no_grade = (TextView) finder.castView(view, R.id.no_grade, "field 'no_grade'");
    view = finder.findRequiredView(source, R.id.comment_progress_bar, "field 'comment_progress_bar'");
    target.comment_progress_bar = (CanDragProgressView) finder.castView(view, R.id.comment_progress_bar, "field 'comment_progress_bar'");
    view = finder.findRequiredView(source, R.id.account_describe, "field 'account_describe'");
    target.account_describe = (EditText) finder.castView(view, R.id.account_describe, "field 'account_describe'");
    view = finder.findRequiredView(source, R.id.emotion_bind_layout, "field 'emotion_bind_layout'");
    target.emotion_bind_layout = (FrameLayout) finder.castView(view, R.id.emotion_bind_layout, "field 'emotion_bind_layout'");
    view = finder.findRequiredView(source, R.id.picture_gv, "field 'picture_gv'");
    target.picture_gv = (MyGridView) finder.castView(view, R.id.picture_gv, "field 'picture_gv'");
    view = finder.findRequiredView(source, R.id.order_comment_scroll_view, "field 'order_comment_scroll_view'");
    target.order_comment_scroll_view = (ObservableScrollView) finder.castView(view, R.id.order_comment_scroll_view, "field 'order_comment_scroll_view'");
  }

  @Override
  public void unbind(T target) {
    // This must cover the same seven fields that bind assigns, or a view would stay referenced
    // after unbind.
    target.comment_grade = null;
    target.no_grade = null;
    target.comment_progress_bar = null;
    target.account_describe = null;
    target.emotion_bind_layout = null;
    target.picture_gv = null;
    target.order_comment_scroll_view = null;
  }
}
