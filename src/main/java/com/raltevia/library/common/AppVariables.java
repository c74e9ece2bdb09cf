/*
 * Holds one process-wide application Context, set at startup by init and read through getInstance,
 * which throws until init has run.
 */
package com.raltevia.library.common;

import android.content.Context;

/**
 * 全局变量：保存应用的 Context，应用启动时由 Application 调用 {@link #init(Context)}。
 */
public class AppVariables {

  private static AppVariables instance;

  private final Context applicationContext;

  private AppVariables(Context applicationContext) {
    this.applicationContext = applicationContext;
  }

  /**
   * 在 Application#onCreate 中调用一次
   */
  public static synchronized void init(Context context) {
    // Keeps the application Context rather than the passed one so an Activity is not held for the
    // process lifetime, and uses the given context when it returns null.
    Context app = context.getApplicationContext();
    instance = new AppVariables(app != null ? app : context);
  }

  public static AppVariables getInstance() {
    if (instance == null) {
      throw new IllegalStateException("AppVariables 未初始化，请在 Application#onCreate 中调用 AppVariables.init(context)");
    }
    return instance;
  }

  public Context getApplicationContext() {
    return applicationContext;
  }
}
