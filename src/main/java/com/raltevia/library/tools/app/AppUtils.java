/*
 * Reads package version data, classifies the app as foreground, background or without activities,
 * and finds the GPU's texture size limit once and caches it.
 */
package com.raltevia.library.tools.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * 应用信息
 */
public class AppUtils {

  /** 读不到 GPU 限制时使用的纹理边长 */
  public static final int DEFAULT_MAX_TEXTURE_SIZE = 2048;

  /**
   * Zero until the first getMaxTextureSize call, which always leaves it at least
   * DEFAULT_MAX_TEXTURE_SIZE.
   */
  private static int maxTextureSize;

  public enum AppStatus {
    /** 有页面在前台 */
    FOREGROUND,
    /** 有页面，但在后台 */
    BACKGROUND,
    /** 没有页面 */
    DIE
  }

  public static int getVersionCode(Context context) {
    PackageInfo info = getPackageInfo(context);
    // Unreadable package info gives 0 here and an empty name below.
    return info == null ? 0 : info.versionCode;
  }

  public static String getVersionName(Context context) {
    PackageInfo info = getPackageInfo(context);
    return info == null || info.versionName == null ? "" : info.versionName;
  }

  private static PackageInfo getPackageInfo(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * 应用当前的状态（收到推送时决定如何打开页面）
   */
  public static AppStatus getAppSatus(Context context) {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    if (am == null) {
      return AppStatus.DIE;
    }
    List<ActivityManager.AppTask> tasks = am.getAppTasks();
    boolean hasActivity = false;
    if (tasks != null) {
      for (ActivityManager.AppTask task : tasks) {
        ActivityManager.RecentTaskInfo info = task.getTaskInfo();
        if (info != null && info.numActivities > 0) {
          hasActivity = true;
          break;
        }
      }
    }
    // With no activity in any of the app's tasks the status is DIE, before process importance is
    // checked.
    if (!hasActivity) {
      return AppStatus.DIE;
    }
    List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
    if (processes != null) {
      for (ActivityManager.RunningAppProcessInfo process : processes) {
        // Only the process named after the package counts, and only at IMPORTANCE_FOREGROUND;
        // otherwise a live task means BACKGROUND.
        if (context.getPackageName().equals(process.processName)
            && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
          return AppStatus.FOREGROUND;
        }
      }
    }
    return AppStatus.BACKGROUND;
  }

  /**
   * GPU 支持的最大纹理边长（图片超过它无法显示），读不到时为 {@link #DEFAULT_MAX_TEXTURE_SIZE}
   */
  public static synchronized int getMaxTextureSize() {
    // Positive means already computed, so EGL is queried only once per process.
    if (maxTextureSize > 0) {
      return maxTextureSize;
    }
    int max = 0;
    try {
      EGL10 egl = (EGL10) EGLContext.getEGL();
      EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
      egl.eglInitialize(display, new int[2]);
      int[] total = new int[1];
      // The call with no array only fills total with the config count; the next call fills the
      // array.
      egl.eglGetConfigs(display, null, 0, total);
      EGLConfig[] configs = new EGLConfig[total[0]];
      egl.eglGetConfigs(display, configs, total[0], total);
      int[] value = new int[1];
      // Keeps the largest EGL_MAX_PBUFFER_WIDTH over all configs; with 4096 and 8192 reported, max
      // is 8192.
      for (int i = 0; i < total[0]; i++) {
        egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, value);
        max = Math.max(max, value[0]);
      }
      egl.eglTerminate(display);
    } catch (Throwable e) {
      // Any EGL failure falls back to the default below.
      max = 0;
    }
    // The default is also a floor, so a reported 1024 still yields 2048.
    maxTextureSize = Math.max(max, DEFAULT_MAX_TEXTURE_SIZE);
    return maxTextureSize;
  }
}
