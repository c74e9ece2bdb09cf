/*
 * Text checks where null, empty and whitespace-only strings count alike.
 */
package com.raltevia.library.tools;

/**
 * 字符串工具
 */
public class StringUtils {

  /** null、空串或只有空白字符时为空 */
  public static boolean isEmpty(String str) {
    return str == null || str.trim().length() == 0;
  }
}
