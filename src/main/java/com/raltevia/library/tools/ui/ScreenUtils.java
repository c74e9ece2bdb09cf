/*
 * Returns the default display's width in pixels, falling back to the resources' display metrics
 * when there is no window service.
 */
package com.raltevia.library.tools.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕信息
 */
public class ScreenUtils {

  /** 屏幕宽度（像素） */
  public static int getScreenWidth(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (wm == null) {
      return context.getResources().getDisplayMetrics().widthPixels;
    }
    DisplayMetrics outMetrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(outMetrics);
    return outMetrics.widthPixels;
  }
}
