/*
 * Binds FullVideoActivity's views and click handlers to the views of an inflated layout, through
 * ButterKnife's Finder. bind looks up each id, casts the view into the matching package-visible
 * field of the target and, for clickable ids, attaches a listener that calls the target's method.
 * unbind clears only the view fields again.
 */
package com.raltevia.eshop.vp.productdetail.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.raltevia.eshop.R;

public class FullVideoActivity$$ViewBinder<T extends FullVideoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when an id is absent
   * from the source, so every id here must exist in the layout. The views are looked up one at a
   * time through the shared local variable.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.surfaceView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.surfaceView, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.bottom_view_time, "field 'videoTimeView'");
    target.videoTimeView = finder.castView(view, R.id.bottom_view_time, "field 'videoTimeView'");
    view = finder.findRequiredView(source, R.id.bottom_view_all_time, "field 'videoAllTimeView'");
    target.videoAllTimeView = finder.castView(view, R.id.bottom_view_all_time, "field 'videoAllTimeView'");
    view = finder.findRequiredView(source, R.id.video_seekBar, "field 'seekbar'");
    target.seekbar = finder.castView(view, R.id.video_seekBar, "field 'seekbar'");
    view = finder.findRequiredView(source, R.id.video_bot_play, "field 'video_bot_play' and method 'videoPlay'");
    target.video_bot_play = finder.castView(view, R.id.video_bot_play, "field 'video_bot_play'");
    // DebouncingOnClickListener keeps rapid repeat taps from calling videoPlay twice. The same
    // holds for the other three click bindings.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.videoPlay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.player_left_button, "field 'left_button' and method 'pause'");
    target.left_button = finder.castView(view, R.id.player_left_button, "field 'left_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pause(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.player_progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.player_progressbar, "field 'progressbar'");
    // The close button and the right player button only have method bindings and no fields, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.video_bot_close, "method 'back2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.player_right_button, "method 'small'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.small(p0);
      }
    });
  }

  /**
   * This assigns the fields directly, so they must stay non-private and in this package. The click
   * listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.videoView = null;
    target.videoTimeView = null;
    target.videoAllTimeView = null;
    target.seekbar = null;
    target.video_bot_play = null;
    target.left_button = null;
    target.progressbar = null;
  }
}
