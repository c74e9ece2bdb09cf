/*
 * Provides the fallback animation set. createProxy returns the Application unchanged when it
 * already implements ApplicationDelegate, and otherwise wraps it in this class. This class's four
 * methods return the platform fade-in for entering and fade-out for exiting.
 */
package com.raltevia.library.base.delegate;

import android.app.Application;

/**
 * {@link ApplicationDelegate} 默认实现：Application 自己实现了 {@link ApplicationDelegate} 时用它的配置，
 * 否则使用系统的淡入淡出动画
 */
public class ApplicationDelegateImp implements ApplicationDelegate {

  private final Application application;

  public ApplicationDelegateImp(Application application) {
    this.application = application;
  }

  public static ApplicationDelegate createProxy(Application application) {
    if (application instanceof ApplicationDelegate) {
      return (ApplicationDelegate) application;
    }
    return new ApplicationDelegateImp(application);
  }

  public Application getApplication() {
    return application;
  }

  @Override public int enterAnim() {
    return android.R.anim.fade_in;
  }

  @Override public int exitAnim() {
    return android.R.anim.fade_out;
  }

  @Override public int popEnterAnim() {
    return android.R.anim.fade_in;
  }

  @Override public int popExitAnim() {
    return android.R.anim.fade_out;
  }
}
