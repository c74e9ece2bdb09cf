/*
 * Stores strings, booleans and Base64-encoded serialized objects in one private SharedPreferences
 * file; saveObject and readObject go through the string accessors, so all kinds share one key
 * space.
 */
package com.raltevia.library.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences 读写
 */
public class SpUtils {

  public static final String FILE_NAME = "share_data";

  private static SharedPreferences sp(Context context) {
    return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
  }

  public static void putString(Context context, String key, String value) {
    // apply() updates memory at once and writes to disk in the background, so no write error is
    // reported.
    sp(context).edit().putString(key, value).apply();
  }

  /** 没有保存时返回空字符串 */
  public static String getString(Context context, String key) {
    return sp(context).getString(key, "");
  }

  public static void putBoolean(Context context, String key, boolean value) {
    sp(context).edit().putBoolean(key, value).apply();
  }

  public static boolean getBoolean(Context context, String key) {
    return sp(context).getBoolean(key, false);
  }

  public static void remove(Context context, String key) {
    sp(context).edit().remove(key).apply();
  }

  /**
   * 保存可序列化对象（Base64 编码后存为字符串），obj 为 null 时删除
   */
  public static void saveObject(Context context, String key, Serializable obj) {
    // A null object deletes the key, so a later readObject returns null.
    if (obj == null) {
      remove(context, key);
      return;
    }
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      ObjectOutputStream oos = new ObjectOutputStream(bos);
      oos.writeObject(obj);
      oos.close();
      // Serialization failures are only printed and leave any earlier value in place.
      putString(context, key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * 读取 {@link #saveObject} 保存的对象，没有或读取失败时返回 null
   */
  public static Object readObject(Context context, String key) {
    String str = getString(context, key);
    // Empty means nothing saved, since getString defaults to empty and saveObject never stores an
    // empty string.
    if (str.length() == 0) {
      return null;
    }
    try {
      ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
      try {
        return ois.readObject();
      } finally {
        ois.close();
      }
    } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
      // Bad Base64 raises IllegalArgumentException and a stored class not on the classpath raises
      // ClassNotFoundException; all failures give null.
      e.printStackTrace();
      return null;
    }
  }
}
