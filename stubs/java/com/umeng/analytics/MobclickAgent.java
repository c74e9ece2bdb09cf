// A plain stand-in for Umeng analytics (com.umeng.analytics): there is no analytics service here.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Counts events and page visits for analytics; with no service to send them to, they are only logged.
 */
public final class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onPageStart(String pageName) {
        Log.d(TAG, "page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        Log.d(TAG, "page end " + pageName);
    }
}
