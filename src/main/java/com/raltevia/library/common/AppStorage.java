/*
 * Resolves per-purpose folders under the app's external files directory, falling back to internal
 * storage when it is unavailable, creates missing ones and returns absolute paths.
 */
package com.raltevia.library.common;

import android.content.Context;

import java.io.File;

/**
 * 应用的存储目录：优先使用外部存储的应用目录，不可用时使用内部存储。
 * 返回的路径都以分隔符结尾，目录已创建。
 */
public class AppStorage {

  /** 临时文件（拍照、压缩后的图片、录音） */
  public static String getTmpPath() {
    return dir("tmp");
  }

  /** 下载的文件（安装包等） */
  public static String getFilePath() {
    return dir("file");
  }

  /** 保存的图片 */
  public static String getImagePath() {
    return dir("image");
  }

  private static String dir(String name) {
    // Needs AppVariables.init to have run first, otherwise getInstance throws.
    Context context = AppVariables.getInstance().getApplicationContext();
    File root = context.getExternalFilesDir(null);
    if (root == null) {
      root = context.getFilesDir();
    }
    File dir = new File(root, name);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    // The trailing separator lets callers append a file name directly.
    return dir.getAbsolutePath() + File.separator;
  }
}
