/*
 * Shows short or long toasts, optionally centred, from any thread. Every public method funnels
 * into show, which drops a null context or empty message. It builds the toast with the application
 * context and runs it at once on the main thread, or posts it there from any other thread.
 */
package com.raltevia.library.tools.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示，可在任意线程调用
 */
public class ToastTool {

  /**
   * Bound to the main looper so that posts from worker threads run on the main thread.
   */
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public static void showShortToast(Context context, String msg) {
    showToast(context, msg, Toast.LENGTH_SHORT);
  }

  public static void showLongToast(Context context, String msg) {
    showToast(context, msg, Toast.LENGTH_LONG);
  }

  /**
   * @param duration {@link Toast#LENGTH_SHORT}(0) 或 {@link Toast#LENGTH_LONG}(1)
   */
  public static void showToast(Context context, String msg, int duration) {
    show(context, msg, duration, false);
  }

  /** 屏幕中间显示 */
  public static void showMyToast(Context context, String msg) {
    show(context, msg, Toast.LENGTH_SHORT, true);
  }

  private static void show(final Context context, final String msg, final int duration, final boolean center) {
    if (context == null || TextUtils.isEmpty(msg)) {
      return;
    }
    Runnable r = new Runnable() {
      @Override public void run() {
        // Any duration other than LENGTH_LONG falls back to short; for example, 5 gives a short
        // toast. The application context is used, not the caller's context.
        Toast toast = Toast.makeText(context.getApplicationContext(), msg,
            duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (center) {
          toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
      }
    };
    // The looper check decides between running now and posting, so a toast shown from the main
    // thread appears without waiting for the queue.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      r.run();
    } else {
      mainHandler.post(r);
    }
  }
}
