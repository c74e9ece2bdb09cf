/*
 * Reads an image file's width-to-height ratio from its header without decoding pixels.
 */
package com.raltevia.library.tools.ui;

import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapUtils {

  /**
   * 图片的宽高比（宽 / 高），读不到尺寸时为 0
   */
  public static float getHW(File file) {
    if (file == null || !file.exists()) {
      return 0;
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Only the bounds are decoded, so no bitmap is allocated. On a decode error, outWidth and
    // outHeight are -1, and the check below turns that into 0. For example, 1080 by 1920 gives
    // 0.5625.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    if (options.outWidth <= 0 || options.outHeight <= 0) {
      return 0;
    }
    return (float) options.outWidth / options.outHeight;
  }
}
