// A plain stand-in for the Tencent X5 WebView (com.tencent.smtt): the X5 engine is not here, so it forwards to the platform WebView.
package com.tencent.smtt.utils;

import android.util.Log;

public final class TbsLog {

    private TbsLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
