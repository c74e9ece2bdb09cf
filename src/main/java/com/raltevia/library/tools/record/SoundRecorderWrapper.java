/*
 * Records microphone audio to an AMR-NB file and reports progress through abstract callbacks.
 * startRecord sets up a MediaRecorder and starts a main-thread ticker. Every 100 ms the ticker
 * samples the amplitude, reports the remaining seconds when they change, and stops at the maximum
 * time. stopRecord measures the whole seconds recorded and ends with an ok, error or too-short
 * reason, deleting the file in the latter two cases. cancelRecord stops and deletes with no stop
 * callback. The file path must be set before startRecord.
 */
package com.raltevia.library.tools.record;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * 录音（AMR）。设置文件路径后 {@link #startRecord()}，{@link #stopRecord()} 结束，
 * {@link #cancelRecord()} 放弃。录音中回调剩余时间和音量，结束时回调 {@link #onRecordStop(int, int)}。
 */
public abstract class SoundRecorderWrapper {

  /** 正常结束 */
  public static final int STOP_REASON_OK = 1;
  /** 出错（多为没有录音权限） */
  public static final int STOP_REASON_ERROR = 2;
  /** 时间过短 */
  public static final int STOP_REASON_TOO_SHORT = 3;

  /**
   * The largest value getMaxAmplitude can return, used as the top of the volume scale.
   */
  private static final int MAX_AMPLITUDE = 32767;
  /**
   * Ticker period in milliseconds.
   */
  private static final long TICK = 100;

  /**
   * Main-looper handler, so the ticker and the callbacks it triggers run on the main thread.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  private MediaRecorder recorder;
  private String soundFilePath;
  private int maxRecordTime = 60;
  private int minRecordTime = 1;
  private int volumeLevelCount = 8;
  private long startTime;
  private int recordTime;
  /**
   * Starts at -1 so that the first tick always reports the remaining time.
   */
  private int lastRemainingTime = -1;
  private double amplitude;

  private final Runnable ticker = new Runnable() {
    @Override public void run() {
      if (recorder == null) {
        return;
      }
      try {
        // getMaxAmplitude returns the peak since its previous call, so each tick sees the peak of
        // roughly the last 100 ms.
        amplitude = recorder.getMaxAmplitude();
      } catch (Exception e) {
        amplitude = 0;
      }
      // Volume is reported on every tick, remaining time only when the whole second changes.
      onRecordVolumeUpdate();
      long elapsed = SystemClock.elapsedRealtime() - startTime;
      // Whole seconds left, with the elapsed time rounded down: with a 60 s limit, 2500 ms elapsed
      // gives 60 - 2 = 58.
      int remaining = maxRecordTime - (int) (elapsed / 1000);
      if (remaining != lastRemainingTime) {
        lastRemainingTime = remaining;
        onRecordTimeUpdate(remaining);
      }
      // Compared in milliseconds, so recording stops at the limit itself. The long multiplication
      // keeps a large maximum from overflowing int.
      if (elapsed >= maxRecordTime * 1000L) {
        stopRecord();
      } else {
        handler.postDelayed(this, TICK);
      }
    }
  };

  /** 最长录音时间（秒），到时自动结束 */
  public void setMaxRecordTime(int maxRecordTime) {
    this.maxRecordTime = maxRecordTime;
  }

  /** 最短录音时间（秒），不足时结束原因为 {@link #STOP_REASON_TOO_SHORT} */
  public void setMinRecordTime(int minRecordTime) {
    this.minRecordTime = minRecordTime;
  }

  /** 音量分几级，{@link #getVolumeLevel()} 的值为 0 到该级数 */
  public void setVolumeLevelCount(int volumeLevelCount) {
    this.volumeLevelCount = volumeLevelCount;
  }

  public void setSoundFilePath(String soundFilePath) {
    this.soundFilePath = soundFilePath;
  }

  public String getSoundFilePath() {
    return soundFilePath;
  }

  /** 上次录音的时长（秒） */
  public int getRecordTimeInSecond() {
    return recordTime;
  }

  /** 最近的音量振幅（0 - 32767） */
  public double getAmplitude() {
    return amplitude;
  }

  /** 当前音量等级 */
  public int getVolumeLevel() {
    // Amplitudes of 0 or 1 give level 0; for 0, this also keeps log10 from returning negative
    // infinity.
    if (amplitude <= 1) {
      return 0;
    }
    // 振幅换算为分贝（约 0 - 90dB）再分级
    double db = 20 * Math.log10(amplitude);
    // Scales the decibels against the decibels of the maximum amplitude, about 90.3. Example with
    // 8 levels: amplitude 1000 gives 60 dB, and 60 * 8 / 90.3 = 5.3, so level 5. The clamp keeps
    // the result between 0 and the level count.
    int level = (int) (db * volumeLevelCount / (20 * Math.log10(MAX_AMPLITUDE)));
    return Math.max(0, Math.min(volumeLevelCount, level));
  }

  public void startRecord() {
    // Clears the previous run's time, volume and last reported second before a new recording.
    releaseRecorder();
    recordTime = 0;
    amplitude = 0;
    lastRemainingTime = -1;
    try {
      // A null path makes the File constructor throw, which ends in onRecordStop with time 0 and
      // STOP_REASON_ERROR.
      File file = new File(soundFilePath);
      File parent = file.getParentFile();
      if (parent != null && !parent.exists()) {
        parent.mkdirs();
      }
      recorder = new MediaRecorder();
      // Source, format, encoder and output file are set in the order MediaRecorder's state machine
      // requires before prepare.
      recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
      recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
      recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
      recorder.setOutputFile(soundFilePath);
      recorder.prepare();
      recorder.start();
    } catch (Exception e) {
      e.printStackTrace();
      releaseRecorder();
      onRecordStop(0, STOP_REASON_ERROR);
      return;
    }
    // Timing starts only after start succeeds, so setup time is not counted.
    startTime = SystemClock.elapsedRealtime();
    onRecordStart();
    handler.post(ticker);
  }

  public void stopRecord() {
    // Does nothing when no recording is active, so a second stop, or a stop after cancel, gives no
    // callback.
    if (recorder == null) {
      return;
    }
    handler.removeCallbacks(ticker);
    // Truncated to whole seconds: 1999 ms counts as 1, and 999 ms as 0, which is below the default
    // minimum of 1 and so too short.
    recordTime = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    boolean ok = true;
    try {
      // MediaRecorder.stop throws when no valid audio was captured, for example right after
      // starting; that case is reported as an error, and the file is deleted.
      recorder.stop();
    } catch (Exception e) {
      e.printStackTrace();
      ok = false;
    }
    releaseRecorder();
    if (!ok) {
      deleteFile();
      onRecordStop(recordTime, STOP_REASON_ERROR);
    } else if (recordTime < minRecordTime) {
      deleteFile();
      onRecordStop(recordTime, STOP_REASON_TOO_SHORT);
    } else {
      onRecordStop(recordTime, STOP_REASON_OK);
    }
  }

  /** 放弃录音，删除文件，不回调结束 */
  public void cancelRecord() {
    // Stops further ticks. The file is deleted even when no recording is active, as long as a path
    // is set.
    handler.removeCallbacks(ticker);
    if (recorder != null) {
      try {
        recorder.stop();
      } catch (Exception e) {
        // 录音太短时 stop 会失败，文件反正要删
      }
      releaseRecorder();
    }
    deleteFile();
  }

  private void releaseRecorder() {
    if (recorder != null) {
      recorder.release();
      recorder = null;
    }
  }

  private void deleteFile() {
    if (soundFilePath != null) {
      new File(soundFilePath).delete();
    }
  }

  public abstract void onRecordStart();

  /** @param remainingTime 剩余秒数 */
  public abstract void onRecordTimeUpdate(int remainingTime);

  public abstract void onRecordVolumeUpdate();

  /**
   * @param recordTime 录音时长（秒）
   * @param stopReason {@link #STOP_REASON_OK}、{@link #STOP_REASON_ERROR}、{@link #STOP_REASON_TOO_SHORT}
   */
  public abstract void onRecordStop(int recordTime, int stopReason);
}
