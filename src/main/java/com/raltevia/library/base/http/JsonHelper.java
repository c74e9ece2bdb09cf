/*
 * Parses JSON text into a given class through one shared Gson instance; malformed input yields
 * null after the stack trace is printed, instead of an exception.
 */
package com.raltevia.library.base.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Json 解析
 */
public class JsonHelper {

  private static final Gson GSON = new Gson();

  /**
   * @return 解析结果，json 为空或格式不对时为 null
   */
  public static <T> T fromJson(String json, Class<T> clazz) {
    try {
      return GSON.fromJson(json, clazz);
    } catch (JsonParseException e) {
      e.printStackTrace();
      return null;
    }
  }
}
