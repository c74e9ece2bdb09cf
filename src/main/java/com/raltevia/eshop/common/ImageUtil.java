/*
 * Turns a picked gallery image or a taken photo into a scaled JPEG in the app's cache directory
 * and passes it to a callback. Both entry points wrap their source in a StreamOpener and share
 * compressAndBack, which decodes twice: once for the size only, then with a sample size chosen
 * from the screen metrics. The callback runs on the caller's thread, and only when every step
 * succeeds; bad input or an IOException ends without it.
 */
package com.raltevia.eshop.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 相册选图、拍照后的图片处理：按屏幕尺寸缩小、压缩为 jpg 后交给回调上传
 */
public class ImageUtil {

    public interface AfterGetPhotoBack_CallBack {
        /**
         * @param imgPath 压缩后图片的文件名
         * @param file    压缩后的图片文件
         */
        void doUpImage(String imgPath, File file);
    }

    /**
     * Reopens the source on each call, because the first decode consumes its stream and the second
     * needs a fresh one.
     */
    private interface StreamOpener {
        InputStream open() throws IOException;
    }

    /**
     * 相册选图返回
     */
    public static void afterGetImageBack(Intent data, Activity activity, DisplayMetrics metrics, AfterGetPhotoBack_CallBack callBack) {
        // Returns without a callback when the result carries no image Uri.
        if (data == null || data.getData() == null) {
            return;
        }
        final Uri uri = data.getData();
        final ContentResolver resolver = activity.getContentResolver();
        compressAndBack(activity, metrics, new StreamOpener() {
            @Override
            public InputStream open() throws IOException {
                return resolver.openInputStream(uri);
            }
        }, callBack);
    }

    /**
     * 拍照返回，path 为照片文件
     */
    public static void afterTakePhotoBack(DisplayMetrics metrics, String path, AfterGetPhotoBack_CallBack callBack) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        final File photo = new File(path);
        // A missing path, or one that is not a regular file, ends here without a callback.
        if (!photo.isFile()) {
            return;
        }
        compressAndBack(StwApp.getAppContext(), metrics, new StreamOpener() {
            @Override
            public InputStream open() throws IOException {
                return new FileInputStream(photo);
            }
        }, callBack);
    }

    private static void compressAndBack(Context context, DisplayMetrics metrics, StreamOpener opener, AfterGetPhotoBack_CallBack callBack) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass fills in only outWidth and outHeight and returns no bitmap.
            options.inJustDecodeBounds = true;
            decode(opener, options);
            // A stream that cannot be decoded leaves the size at zero or negative, so nothing is
            // written.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return;
            }
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight, metrics.widthPixels, metrics.heightPixels);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(opener, options);
            if (bitmap == null) {
                return;
            }
            File file = new File(context.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 80; the stream is closed and the bitmap recycled even if compress
                // throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
                bitmap.recycle();
            }
            if (callBack != null) {
                // Receives only the file name, not the full path, as its first argument.
                callBack.doUpImage(file.getName(), file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static Bitmap decode(StreamOpener opener, BitmapFactory.Options options) throws IOException {
        InputStream in = opener.open();
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /** 缩小到不超过屏幕尺寸的 2 的幂倍数 */
    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        // Zero or negative screen sizes keep full resolution.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        // Doubles while halving once more would still leave either side at or above the screen
        // size. Example: a 4000x3000 photo on a 1080x1920 screen. 4000/2=2000 is at least 1080, so
        // sample becomes 2. Then 4000/4=1000 and 3000/4=750 are both below, so it stops at 2 and
        // decodes 2000x1500.
        while (width / (sample * 2) >= reqWidth || height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }
}
