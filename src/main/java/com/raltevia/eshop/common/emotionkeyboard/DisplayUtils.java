/*
 * Reads the screen size in pixels from the activity's default display, filling a new
 * DisplayMetrics on each call.
 */
package com.raltevia.eshop.common.emotionkeyboard;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class DisplayUtils {

    public static int getScreenWidthPixels(Activity activity) {
        return getMetrics(activity).widthPixels;
    }

    public static int getScreenHeightPixels(Activity activity) {
        return getMetrics(activity).heightPixels;
    }

    private static DisplayMetrics getMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Queries the display afresh each time, so the values follow the display's current size.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
