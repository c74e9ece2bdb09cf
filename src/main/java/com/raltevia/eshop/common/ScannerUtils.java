/*
 * Writes a bitmap as a JPEG into a fixed folder under external storage, then asks the media
 * scanner to index it, either by broadcast or through MediaScannerConnection. saveImage feeds
 * loadBitmapFromView into this using the broadcast route.
 */
package com.raltevia.eshop.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片到相册并通知图库扫描
 */
public class ScannerUtils {

    /**
     * 通知图库的方式：广播或 MediaScanner
     */
    public enum ScannerType {
        RECEIVER, MEDIA
    }

    /**
     * 保存图片到 集盒 相册目录
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, ScannerType type) {
        if (bitmap == null) {
            return;
        }
        File appDir = new File(Environment.getExternalStorageDirectory(), "jihe");
        // Created on first use; if that fails, opening the file below throws and the method
        // returns.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // Named by the current time in milliseconds and written at JPEG quality 100.
        File file = new File(appDir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Returns before any scan request when writing fails.
            return;
        }
        if (type == ScannerType.RECEIVER) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } else {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
    }

    /**
     * 把界面上的一块视图保存为图片
     */
    public static void saveImage(Activity activity, View view) {
        saveImageToGallery(activity, loadBitmapFromView(view), ScannerType.RECEIVER);
    }

    /**
     * 视图截图（白色底）
     */
    public static Bitmap loadBitmapFromView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out has zero size; the null result makes
        // saveImageToGallery return early, so nothing is saved.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled white first so transparent parts of the view come out white, since JPEG has no
        // alpha.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
