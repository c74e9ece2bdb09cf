/*
 * Posts one chat notification whose tap opens ChartRoomActivity with the message passed as an
 * extra, and cancels it again. showNotification builds the pending intent, picks a sound or a
 * silent channel on API 26 and up (or default alerts below that), then posts under a fixed id.
 * clearNotifacation cancels that same id through the application context held by AppVariables.
 */
package com.raltevia.eshop.m.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.raltevia.eshop.R;
import com.raltevia.eshop.vp.im.ChartRoomActivity;
import com.raltevia.library.common.AppVariables;

/**
 * 没有界面在前台时，新消息用通知栏提示；点开进入对应的聊天室
 */
public class NotificationUtil {

    private static final String CHANNEL_ID = "chat_message";
    /**
     * One fixed id: each new message replaces the previous notification, and clearNotifacation
     * removes it.
     */
    private static final int NOTIFY_ID = 0x1001;

    private NotificationUtil() {
    }

    /**
     * @param title   通知标题
     * @param content 通知内容
     * @param sound   是否响铃、震动
     * @param ext     消息，点开通知时打开它所在的聊天室
     */
    public static void showNotification(Context context, String title, String content, boolean sound, HttpExt ext) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Intent intent = new Intent(context, ChartRoomActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ext", ext);
        // ext is read here, so a null ext throws before anything is posted.
        intent.putExtra("chat_type", ext.getChat_type());
        // The fixed request code with FLAG_UPDATE_CURRENT means the pending intent carries the
        // extras of the latest message.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            // The pending intent is made immutable on API 23 and above.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID, intent, flags);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Separate channel ids are used for sound and silence, because a channel's importance
            // cannot be changed once it has been created.
            String channelId = sound ? CHANNEL_ID : CHANNEL_ID + "_silent";
            NotificationChannel channel = new NotificationChannel(channelId, sound ? "聊天消息" : "聊天消息（静音）",
                    sound ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
            // Before API 26, alerts come from defaults: all defaults with sound, only lights
            // without.
            builder.setDefaults(sound ? Notification.DEFAULT_ALL : Notification.DEFAULT_LIGHTS);
        }
        builder.setSmallIcon(R.drawable.ic_launcher_48)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // On API 26 and above, a silent notification alerts only once.
        if (!sound && Build.VERSION.SDK_INT >= 26) {
            builder.setOnlyAlertOnce(true);
        }
        manager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * 进入聊天后清掉消息通知
     */
    public static void clearNotifacation() {
        Context context = AppVariables.getInstance().getApplicationContext();
        // Returns without doing anything when no application context is available.
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFY_ID);
        }
    }
}
