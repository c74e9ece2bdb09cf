/*
 * Plays one audio clip at a time with MediaPlayer, preparing asynchronously and tracking an idle,
 * preparing or playing state. Each start releases the previous player. When preparation finishes,
 * playback starts and onStart is called. Completion, errors, a failed setup and stop all return to
 * idle and call onComplete or onStop, whose base versions release the player.
 */
package com.raltevia.library.tools.record;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 播放一段语音（本地文件或网址）。子类重写 onStart/onComplete/onStop（及 onPause）更新界面，
 * 重写 onComplete、onStop 时需调用 super 以释放播放器。
 */
public class AudioPlayer {

  public static final int STATE_IDLE = 0;
  public static final int STATE_PREPARING = 1;
  public static final int STATE_PLAYING = 2;

  private MediaPlayer mediaPlayer;
  private int state = STATE_IDLE;

  public int getState() {
    return state;
  }

  /**
   * 开始播放，准备好后回调 {@link #onStart()}
   */
  public void start(String path) {
    // Frees any earlier player, so each instance holds at most one.
    release();
    mediaPlayer = new MediaPlayer();
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override public void onPrepared(MediaPlayer mp) {
        mp.start();
        // State is set before onStart, so subclasses see STATE_PLAYING inside it.
        state = STATE_PLAYING;
        onStart();
      }
    });
    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override public void onCompletion(MediaPlayer mp) {
        state = STATE_IDLE;
        onComplete();
      }
    });
    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override public boolean onError(MediaPlayer mp, int what, int extra) {
        state = STATE_IDLE;
        onStop();
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
      }
    });
    try {
      mediaPlayer.setDataSource(path);
      state = STATE_PREPARING;
      mediaPlayer.prepareAsync();
    } catch (Exception e) {
      e.printStackTrace();
      state = STATE_IDLE;
      onStop();
    }
  }

  /** 停止播放，回调 {@link #onStop()} */
  public void stop() {
    // MediaPlayer.stop is called only while playing; in other states the player is simply released
    // by onStop.
    if (mediaPlayer != null && state == STATE_PLAYING) {
      mediaPlayer.stop();
    }
    state = STATE_IDLE;
    onStop();
  }

  public void onStart() {
  }

  public void onPause() {
  }

  public void onComplete() {
    release();
  }

  public void onStop() {
    release();
  }

  private void release() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }
}
