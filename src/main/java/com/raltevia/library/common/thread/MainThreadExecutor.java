/*
 * Runs tasks on the Android main thread.
 */
package com.raltevia.library.common.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 在主线程执行任务
 */
public class MainThreadExecutor implements Executor {

  private final Handler handler = new Handler(Looper.getMainLooper());

  @Override public void execute(Runnable command) {
    // On the main thread the task runs synchronously before execute returns; from other threads it
    // is queued and runs later.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      command.run();
    } else {
      handler.post(command);
    }
  }
}
