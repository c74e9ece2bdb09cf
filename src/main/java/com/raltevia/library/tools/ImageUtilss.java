/*
 * Scales a bitmap to an exact width and height.
 */
package com.raltevia.library.tools;

import android.graphics.Bitmap;

public class ImageUtilss {

  /**
   * 按宽高缩放图片
   *
   * @param recycle 是否回收原图
   */
  public static Bitmap compressByScale(Bitmap src, int newWidth, int newHeight, boolean recycle) {
    if (src == null || src.getWidth() == 0 || src.getHeight() == 0 || newWidth <= 0 || newHeight <= 0) {
      return null;
    }
    Bitmap ret = Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
    // createScaledBitmap may return the source when sizes match, so the source is recycled only
    // when a new bitmap came back.
    if (recycle && !src.isRecycled() && ret != src) {
      src.recycle();
    }
    return ret;
  }
}
