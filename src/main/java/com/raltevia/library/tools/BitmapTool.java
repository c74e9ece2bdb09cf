/*
 * Loads photos downsampled toward a target size and turned upright from their EXIF orientation,
 * and writes bitmaps as JPEG. compressAndRotateIfNeed reads the size first, decodes once with the
 * chosen sample, then rotates by readPictureDegree.
 */
package com.raltevia.library.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩、旋转、保存
 */
public class BitmapTool {

  /** 默认最长边（像素） */
  public static final int DEFAULT_MAX_SIDE = 1280;

  /**
   * 读入图片：按最长边缩小采样，并按照片的 EXIF 方向转正
   *
   * @param maxSide 最长边，不大于 0 时用 {@link #DEFAULT_MAX_SIDE}
   * @return 图片，读取失败时为 null
   */
  public static Bitmap compressAndRotateIfNeed(String path, int maxSide) {
    if (maxSide <= 0) {
      maxSide = DEFAULT_MAX_SIDE;
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    // The first pass reads only the dimensions, without allocating pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    int sample = 1;
    // Doubles the sample while halving the longest side still reaches maxSide: for 4000x3000 and
    // 1280, 4000/2 = 2000 passes and 4000/4 = 1000 does not, so sample is 2 and the result is
    // about 2000x1500, below 2*maxSide but not always within maxSide.
    while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
      sample *= 2;
    }
    options.inJustDecodeBounds = false;
    options.inSampleSize = sample;
    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
    if (bitmap == null) {
      return null;
    }
    int degree = readPictureDegree(path);
    if (degree == 0) {
      return bitmap;
    }
    Matrix matrix = new Matrix();
    matrix.postRotate(degree);
    Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    // createBitmap can return the source itself, which must not be recycled.
    if (rotated != bitmap) {
      bitmap.recycle();
    }
    return rotated;
  }

  /** 照片的旋转角度 */
  public static int readPictureDegree(String path) {
    try {
      int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL);
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          return 90;
        case ExifInterface.ORIENTATION_ROTATE_180:
          return 180;
        case ExifInterface.ORIENTATION_ROTATE_270:
          return 270;
        // Mirrored and unknown orientations count as no rotation.
        default:
          return 0;
      }
    } catch (IOException e) {
      return 0;
    }
  }

  /**
   * 以 JPEG 保存图片
   */
  public static void saveBitmap(String path, Bitmap bitmap) throws IOException {
    if (bitmap == null) {
      throw new IOException("bitmap is null");
    }
    File file = new File(path);
    File parent = file.getParentFile();
    if (parent != null && !parent.exists()) {
      parent.mkdirs();
    }
    FileOutputStream out = new FileOutputStream(file);
    try {
      // Quality is fixed at 85; the stream is closed even when compress throws.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
      out.flush();
    } finally {
      out.close();
    }
  }
}
