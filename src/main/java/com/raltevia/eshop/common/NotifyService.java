/*
 * Keeps the app process running a foreground service. NotifyService calls startForeground with an
 * empty Notification; on API 18 and above it first starts GrayInnerService, which enters the
 * foreground with the same id, then leaves it and stops itself. Both services refuse binding.
 */
package com.raltevia.eshop.common;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class NotifyService extends Service {
    /**
     * Used by both services as the foreground notification id.
     */
    private static final int GRAY_SERVICE_ID = 1001;

    public static void startService(Context context){
        context.startService(new Intent(context, NotifyService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT < 18) {
            startForeground(GRAY_SERVICE_ID, new Notification());
        } else {
            Intent innerIntent = new Intent(this, GrayInnerService.class);
            startService(innerIntent);
            startForeground(GRAY_SERVICE_ID, new Notification());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 给 API >= 18 的平台上用的灰色保活手段
     */
    public static class GrayInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Calls startForeground, stopForeground(true) and stopSelf in that order, so this
            // service leaves the foreground and ends right after it starts.
            startForeground(GRAY_SERVICE_ID, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        @Nullable
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

}
