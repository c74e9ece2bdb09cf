/*
 * Downloads an update APK from a URL passed in the start intent, shows progress in a notification,
 * and opens the package installer when the download finishes. Two worker threads run in order:
 * InitThread learns the file size and pre-sizes the local file, then the main-thread handler
 * starts DownloadThread, which streams the body into that file. The threads report back only
 * through messages to mHandler, which shows toasts, starts the next step or triggers the install.
 * The threads and the handler share the fields updateurl, length, force, notification and
 * notificationManager.
 */
package com.raltevia.eshop.vp.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.raltevia.eshop.R;
import com.raltevia.library.common.AppStorage;
import com.raltevia.library.event.Event;
import com.raltevia.library.event.EventWrapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载更新apk，以通知栏（notification）方式显示下载进度，下载完成后安装。
 */
public class UpdateApkService extends Service {
    /**
     * Base name of the local file; the threads and the install step each rebuild the path as
     * AppStorage.getFilePath() plus this name plus ".apk", so all three must agree on it.
     */
    private String fileName = "jihe";
    /**
     * ID under which the NotifBar variants post and cancel the progress and failure notifications.
     */
    private int UpdateNotifId = 1011;
    private NotificationManager notificationManager;
    private Notification notification;


    public static final String UPDATE_APK = "android.intent.action.updateapk";
    public static final String UPDATE_APK_FILE = "updateApkFile";
    public static final String UPDATEURL = "UPDATE_URL";

    /**
     * Message codes for mHandler: MSG_INIT carries the content length in msg.obj, and the others
     * carry no payload.
     */
    private static final int MSG_INIT = 0x00;
    private static final int URL_ERROR = 0x01;
    private static final int NET_ERROR = 0x02;
    private static final int DOWNLOAD_SUCCESS = 0x03;


    /**
     * Set on the main thread from the MSG_INIT message, and then passed by value into
     * DownloadThread.
     */
    private int length;// 要下载apk文件大小
    private String updateurl;// 更新地址

    /**
     * Written only by DownloadThread to limit progress updates to about one per second.
     */
    private long startTime = 0;
    private long currTime = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * When 1, the URL and network error cases also post the upload-data-fail event; any other
     * value shows only the toast.
     */
    private int force;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read before the URL so that the handler already knows the force mode if it reports an
        // error.
        if(intent != null && intent.getExtras() != null) {
            force = intent.getIntExtra("force", 0);
        }
        if (intent != null) {
            updateurl = intent.getStringExtra(UpdateApkService.UPDATEURL);
            // A missing or empty URL goes straight to the error toast with no network access.
            if (updateurl != null && !TextUtils.isEmpty(updateurl)) {
                new InitThread(updateurl).start();
            } else {
                mHandler.sendEmptyMessage(URL_ERROR);
            }
        }
        return super.onStartCommand(intent, 1, startId);
    }

    /**
     * Issues a GET request only to read Content-Length, then deletes and recreates the target file
     * at that size before downloading starts.
     */
    class InitThread extends Thread {
        String url = "";

        public InitThread(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            RandomAccessFile raf = null;
            try {
                URL sizeUrl = new URL(url);
                conn = (HttpURLConnection) sizeUrl.openConnection();
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                int length = -1;
                // Any status other than 200 leaves length at -1. A missing Content-Length also
                // gives -1, and both cases are reported as NET_ERROR.
                if (conn.getResponseCode() == 200) {
                    length = conn.getContentLength();
                }
                if (length <= 0) {
                    mHandler.sendEmptyMessage(NET_ERROR);
                    return;
                }

                // mkdir creates only the last folder, so the parent of the storage path must
                // already exist.
                File dir = new File(AppStorage.getFilePath());
                if (!dir.exists()) {
                    dir.mkdir();
                }

                File file = new File(AppStorage.getFilePath(),  fileName + ".apk");
                // A file left from an earlier run is removed, so that setLength below starts from
                // an empty file.
                if (file != null && file.exists()) {
                    file.delete();
                }

                // If the file cannot be created the thread returns here, and no message is sent to
                // the handler.
                if (!file.createNewFile()) {
                    // 失败
                    return;
                }

                raf = new RandomAccessFile(file, "rwd");
                // Pre-sizes the file to the reported length; the download then writes over it from
                // offset 0.
                raf.setLength(length);
                // Hands the length to the main thread, where the handler starts DownloadThread, so
                // the two threads never run at the same time for one request.
                mHandler.obtainMessage(MSG_INIT, length).sendToTarget();
            } catch (Exception e) {
                // Any exception in this step, including a malformed URL or an I/O failure, is
                // reported as URL_ERROR.
                mHandler.sendEmptyMessage(URL_ERROR);
                e.printStackTrace();
            } finally {
                try {
                    conn.disconnect();
                    raf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Streams the response body into the pre-sized file and updates the notification percentage as
     * it goes.
     */
    class DownloadThread extends Thread {
        String url;
        int length;

        public  DownloadThread(String url, int length) {
            this.url = url;
            this.length = length;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            RandomAccessFile raf = null;
            InputStream in = null;
            try {
                URL sizeUrl = new URL(url);
                conn = (HttpURLConnection) sizeUrl.openConnection();
                conn.setConnectTimeout(3000);
                conn.setRequestMethod("GET");
                // 设置范围，格式为Range:bytes x-y;
                conn.setRequestProperty("Range", "bytes="
                        + 0 + "-" + (length));
                // Opens the same file that InitThread created and writes from position 0, so the
                // bytes end up in order.
                File file = new File(AppStorage.getFilePath(), fileName + ".apk");
                raf = new RandomAccessFile(file, "rwd");
                raf.seek(0);
                int code = conn.getResponseCode();
                // 206 is accepted because of the Range header, and 200 is accepted if the server
                // ignores Range and sends the whole body.
                if (code != HttpURLConnection.HTTP_PARTIAL && code != HttpURLConnection.HTTP_OK) {
                    mHandler.sendEmptyMessage(NET_ERROR);
                    return;
                }

                long count = 0;
                in = conn.getInputStream();
                byte[] buffer = new byte[1024 * 4];
                // The first progress update comes only after more than 1000 ms have passed, so
                // short downloads may finish without showing any percentage.
                startTime = System.currentTimeMillis();
                for (int len; (len = in.read(buffer)) != -1; ) {
                    currTime = System.currentTimeMillis();
                    raf.write(buffer, 0, len);
                    count += len;
                    if (currTime - startTime > 1000) {
                        startTime = currTime;
                        // count is a long, so 100 * count cannot overflow; for example, 2,621,440
                        // of 10,485,760 bytes gives 25.
                        NotifBar((long) (100 * count / length));
                    }
                }
                // Sent only after the stream reaches end-of-file with no exception, so the install
                // runs on a fully read body.
                mHandler.sendEmptyMessage(DOWNLOAD_SUCCESS);
            } catch (Exception e) {
                // Any failure during the transfer shows the failure notification and always posts
                // the fail event, whatever the value of force.
                NotifBar();
                e.printStackTrace();
            } finally {
                try {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (raf != null) {
                        raf.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * A Handler created with no arguments is bound to the looper of the thread that creates it,
     * here the service's main thread, so toasts and thread starts happen there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case URL_ERROR: {
                    Toast.makeText(UpdateApkService.this, "下载地址错误",
                            Toast.LENGTH_SHORT).show();
                    if(force == 1) {
                        EventWrapper.post(Event.create(R.id.event_upload_data_fail));
                    }
                    break;
                }
                case MSG_INIT: {
                    // Stores the length that InitThread reported before the download starts;
                    // updateurl is still the value that onStartCommand set.
                    length = (Integer) msg.obj;
                    new DownloadThread(updateurl, length).start();
                    break;
                }
                case DOWNLOAD_SUCCESS: {
                    // Cancels the progress notification before the installer activity is opened.
                    NotifBar("wanc");
                    installApk(UpdateApkService.this, new File(AppStorage.getFilePath(), fileName + ".apk"));
                    Toast.makeText(UpdateApkService.this, "下载完成",
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                case NET_ERROR: {
                    if(force == 1) {
                        EventWrapper.post(Event.create(R.id.event_upload_data_fail));
                    }
                    Toast.makeText(UpdateApkService.this, "连接失败，请检查网络设置",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    private RemoteViews contentView;

    /**
     * Builds a progress notification with 0% shown and posts it under the layout resource ID.
     */
    public void createNotification() {
        //创建一个Notification
        notification = new Notification(R.drawable.ic_launcher_48, "集盒正在下载...", System.currentTimeMillis());
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
        //给Notification设置一个自定义View
        contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
        //设置显示进度
        contentView.setProgressBar(R.id.down_pb, 100, 0, false);
        //设置下载百分比显示的
        contentView.setTextViewText(R.id.tv_progress, "0%");

        //将视图添加到此Notification中
        notification.contentView = contentView;
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        //发送通知
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(R.layout.notification_item, notification);

    }

    /**
     * Failure path: it replaces any progress notification under UpdateNotifId with an
     * indeterminate "下载失败" notification.
     */
    private void NotifBar() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.cancel(UpdateNotifId);
        if (notification != null) {
            notification = null;
        }
        notification = new Notification(R.drawable.ic_launcher_48,
                "下载失败", System.currentTimeMillis());
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
        contentView.setProgressBar(R.id.down_pb, 100, 0, true);
        notification.contentView = contentView;
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);
        notificationManager.notify(UpdateNotifId, notification);
        // Posted here on every call, unlike the handler's error cases, which check force first.
        EventWrapper.post(Event.create(R.id.event_upload_data_fail));
    }

    /**
     * Completion path: it removes the progress notification and keeps a new ticker-only
     * Notification in the field. The parameter is not read.
     */
    private void NotifBar(String done) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.cancel(UpdateNotifId);
        if (notification != null) {
            notification = null;
        }
        notification = new Notification(R.drawable.ic_launcher_48,
                "下载完成", System.currentTimeMillis());
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
    }

    /**
     * Receives a percentage from 0 to 100, not a byte count. The notification and its RemoteViews
     * are built lazily on the first call and reused after that.
     */
    private void NotifBar(long count) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (notification == null) {
            notification = new Notification(R.drawable.ic_launcher_48,
                    "集盒正在下载…", System.currentTimeMillis());
            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
            contentView.setProgressBar(R.id.down_pb, 100, 0, false);
            contentView.setTextViewText(R.id.down_tx, "集盒正在下载…");
            contentView.setTextViewText(R.id.tv_progress, "0%");
            notification.contentView = contentView;
            notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);
            notification.contentIntent = contentIntent;
        }
        // Updates the cached RemoteViews and then posts again under the same ID;
        // FLAG_ONLY_ALERT_ONCE keeps later updates from alerting the user again.
        notification.contentView.setProgressBar(R.id.down_pb, 100, (int) count, false);
        //设置下载百分比显示的
        notification.contentView.setTextViewText(R.id.down_tx, "集盒正在下载…");
        notification.contentView.setTextViewText(R.id.tv_progress, count + "%");
        notificationManager.notify(UpdateNotifId, notification);
    }

    public static void installApk(Context context, File file) {
        Intent intent = new Intent();
        // Needed because the context can be a Service, and starting an activity from outside an
        // activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
