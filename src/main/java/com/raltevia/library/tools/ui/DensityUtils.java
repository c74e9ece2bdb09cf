/*
 * Converts between dp and pixels with the resources' display metrics, and reads the display width
 * in pixels.
 */
package com.raltevia.library.tools.ui;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算
 */
public class DensityUtils {

  public static int dp2px(Context context, float dpVal) {
    // The cast truncates: 1.5 dp at density 3 gives 4.5, which is returned as 4.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
        context.getResources().getDisplayMetrics());
  }

  public static float px2dp(Context context, float pxVal) {
    return pxVal / context.getResources().getDisplayMetrics().density;
  }

  /** 屏幕宽度（像素） */
  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }
}
