/*
 * Registers a video file with the media store as an mp4 entry and asks the media scanner to index
 * it.
 */
package com.raltevia.library.tools;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class VideoUtils {

  /**
   * 把已下载的视频登记到系统相册
   */
  public static void insertVideo(String path, Context context, long size) {
    File file = new File(path);
    long now = System.currentTimeMillis();
    ContentValues values = new ContentValues();
    values.put(MediaStore.Video.Media.TITLE, file.getName());
    values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
    values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
    values.put(MediaStore.Video.Media.DATA, path);
    // size comes from the caller and is not checked against the file.
    values.put(MediaStore.Video.Media.SIZE, size);
    // DATE_TAKEN is in milliseconds while DATE_MODIFIED and DATE_ADDED are in seconds, hence the
    // division by 1000.
    values.put(MediaStore.Video.Media.DATE_TAKEN, now);
    values.put(MediaStore.Video.Media.DATE_MODIFIED, now / 1000);
    values.put(MediaStore.Video.Media.DATE_ADDED, now / 1000);
    try {
      context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Sent even when the insert failed, so the scanner can still index the file.
    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
  }
}
