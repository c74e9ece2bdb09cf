/*
 * Picks a time-stamped, not yet created file for a picture or video in a per-app folder. It
 * prefers the shared DCIM or Movies directory, then falls back to app-specific external storage,
 * then internal storage. It creates the folder, checks free space when a size is given, and takes
 * the suffix from the given name when that name has one.
 */
package com.raltevia.library.tools.io;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 保存到手机相册的素材文件
 */
public class FileUtils {

  /** 素材类型 */
  public enum JiHeFileEnunm {
    JiHeImage,
    JiHeVideo
  }

  /**
   * 新素材文件（还未创建）：图片在 DCIM/appName，视频在 Movies/appName，按时间命名
   *
   * @param name    文件后缀（如 ".jpg"）或原文件名 / 地址，取其中的后缀
   * @param appName 目录名
   * @param size    需要的空间（字节），空间不足时返回 null
   */
  public static File getJiHematerial(Context context, JiHeFileEnunm type, String name, String appName, long size) {
    String dirType = type == JiHeFileEnunm.JiHeVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_DCIM;
    File root = Environment.getExternalStoragePublicDirectory(dirType);
    // Shared storage is used only when it is mounted; otherwise the app's own external folder of
    // the same type is used.
    if (root == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      root = context.getExternalFilesDir(dirType);
    }
    if (root == null) {
      root = context.getFilesDir();
    }
    File dir = new File(root, appName);
    if (!dir.exists() && !dir.mkdirs()) {
      return null;
    }
    // A size of 0 or less skips the check. If free space cannot be read, getAvailableSize gives
    // Long.MAX_VALUE, so the check passes.
    if (size > 0 && getAvailableSize(dir) < size) {
      return null;
    }
    String suffix = type == JiHeFileEnunm.JiHeVideo ? ".mp4" : ".jpg";
    if (name != null) {
      // For example, "a/b.png?v=2" drops the query to "a/b.png"; its last dot comes after the last
      // slash, so the suffix is ".png". "dir.v2/file" keeps the default, because its dot comes
      // before the slash.
      int q = name.indexOf('?');
      String path = q >= 0 ? name.substring(0, q) : name;
      int dot = path.lastIndexOf('.');
      if (dot >= 0 && dot > path.lastIndexOf('/')) {
        suffix = path.substring(dot);
      }
    }
    String prefix = type == JiHeFileEnunm.JiHeVideo ? "VID_" : "IMG_";
    // Millisecond precision keeps names apart within a folder; no existence check is made.
    String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
    return new File(dir, prefix + time + suffix);
  }

  private static long getAvailableSize(File dir) {
    try {
      StatFs stat = new StatFs(dir.getPath());
      return stat.getAvailableBytes();
    } catch (Exception e) {
      return Long.MAX_VALUE;
    }
  }
}
