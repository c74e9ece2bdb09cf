/*
 * Converts dp to pixels with the screen density, rounding to the nearest value: 10 dp at density
 * 2.75 gives 27.5 + 0.5, which becomes 28.
 */
package com.raltevia.minivideo.shoot.util;

import android.content.Context;

/**
 * 设备相关
 */
public class DeviceUtils {

    /** dp 转像素 */
    public static int dipToPX(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
