/*
 * A full-screen video player started with a serialized Video extra, which it plays from a local
 * path or else from a URL. Preparation auto-starts playback. A Handler message loop then polls the
 * position every 500 ms to update the elapsed-time label and the seek bar, and shows a spinner
 * when the position stalls. The buttons and the media callbacks share the isPlaying flag. They
 * change it and then call refresh to sync the play overlay and the left button icon. The seek bar
 * works in milliseconds because its max is the duration from getDuration.
 */
package com.raltevia.eshop.vp.productdetail.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.OnClick;

import com.raltevia.eshop.R;
import com.raltevia.eshop.base.StwMvpFragmentActivity;
import com.raltevia.eshop.m.otherbean.Video;
import com.raltevia.library.base.app.LogStw;
import com.raltevia.library.base.app.Pub;
import com.raltevia.library.tools.TimeUtils;

public class FullVideoActivity extends StwMvpFragmentActivity implements MediaPlayer
        .OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private Video video;

    @Bind (R.id.surfaceView)
    VideoView videoView;
    @Bind (R.id.bottom_view_time)
    TextView videoTimeView;
    @Bind (R.id.bottom_view_all_time)
    TextView videoAllTimeView;
    @Bind (R.id.video_seekBar)
    SeekBar seekbar;
    @Bind (R.id.video_bot_play)
    ImageView video_bot_play;
    @Bind (R.id.player_left_button)
    ImageView left_button;
    @Bind (R.id.player_progressbar)
    ProgressBar progressbar;


    /**
     * The close button and the right button (small) both route to the base activity's
     * OnLeftMenuClick.
     */
    @OnClick (R.id.video_bot_close)
    void back2(View view) {
        OnLeftMenuClick();
    }

    /**
     * The centre overlay is only visible while paused or after completion, so a tap here resumes
     * or restarts playback and restarts the progress polling loop.
     */
    @OnClick (R.id.video_bot_play)
    void videoPlay(View view) {
        videoView.start();
        isPlaying = true;
        refresh();
        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        video_bot_play.setVisibility(View.GONE);
    }

    @OnClick (R.id.player_left_button)
    void pause(View view) {
        if (videoView != null) {
            if (isPlaying) {
                videoView.pause();
                isPlaying = false;
            } else {
                videoView.start();
                isPlaying = true;
                handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            }
            refresh();
        }
    }

    @OnClick (R.id.player_right_button)
    void small(View view) {
        OnLeftMenuClick();
    }

    /**
     * The message code for the polling loop. onDestroy removes it so that no tick touches the
     * views after teardown.
     */
    final int MSG_UPDATE_PROGRESS = 20;
    boolean isPlaying = false;
    int currentPosition;
    /**
     * The position seen at the previous tick, compared with the current one to detect stalls.
     */
    private int old_duration;

    /**
     * This reflects only isPlaying, so callers must update the flag before calling it.
     */
    private void refresh() {
        if (isPlaying) {
            video_bot_play.setVisibility(View.GONE);
            left_button.setImageResource(R.drawable.video_bot_player_pause_xh);
        } else {
            video_bot_play.setVisibility(View.VISIBLE);
            left_button.setImageResource(R.drawable.video_bot_player_play_xh);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick reschedules itself while isPlaying is true, so the loop ends when playback
            // is paused, completes or the activity is destroyed.
            if (msg.what == MSG_UPDATE_PROGRESS && videoView != null) {
                if (isPlaying) {
                    int cur_duration = videoView.getCurrentPosition();
                    // position unchanged while playing means buffering
                    if (old_duration == cur_duration && videoView.isPlaying()) {
                        progressbar.setVisibility(View.VISIBLE);
                    } else {
                        progressbar.setVisibility(View.GONE);
                    }
                    old_duration = cur_duration;
                    currentPosition = videoView.getCurrentPosition();
                    // The label gets whole seconds, so 65432 ms is passed to secToTime as 65.
                    videoTimeView.setText(TimeUtils.secToTime(currentPosition / 1000));
                    seekbar.setProgress(currentPosition);
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 500);
                } else {
                    progressbar.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Source choice: a non-empty local path wins, otherwise the URL is used. With no video extra,
     * no source is set and onPrepared never fires.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        video = (Video) getIntent().getSerializableExtra("video");

        String path = video == null ? null : video.getPath();
        if (Pub.IsStringExists(path)) {
            LogStw.e("zhou", "video.getPath()=" + video.getPath());
            videoView.setVideoPath(video.getPath());
        } else if (video != null) {
            String url = video.getUrl();
            LogStw.e("zhou", "video.url=" + url);
            Uri uri = Uri.parse(url);
            videoView.setVideoURI(uri);
        }
        // Hidden from the start because onPrepared starts playback automatically.
        video_bot_play.setVisibility(View.GONE);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The handler's own setProgress calls arrive with fromUser
                // false, so they do not feed back into seekTo.
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starting here, and not in init, means playback begins only once the source is ready. The
        // duration is read only now because it is known only after preparation.
        mp.start();
        isPlaying = true;
        refresh();
        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        int duration = videoView.getDuration();
        videoAllTimeView.setText(TimeUtils.secToTime(duration / 1000));
        seekbar.setMax(duration);
    }

    /**
     * This pins the label and seek bar to the full duration so the last polled position is not
     * left showing, and refresh brings back the play overlay for a restart.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        isPlaying = false;
        currentPosition = videoView.getDuration();
        videoTimeView.setText(TimeUtils.secToTime(currentPosition / 1000));
        seekbar.setProgress(seekbar.getMax());
        refresh();

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // This only clears the flag, so a running poll loop stops at its next tick. Returning true
        // reports the error as handled to MediaPlayer.
        isPlaying = false;
        return true;
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared and pending ticks are removed before the base teardown, so a tick
        // already queued cannot reschedule itself.
        isPlaying = false;
        if (videoView != null) {
            videoView.stopPlayback();
        }
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        super.onDestroy();

    }

    @Override
    protected int setViewLayoutId() {
        return R.layout.full_video_activity;
    }
}
