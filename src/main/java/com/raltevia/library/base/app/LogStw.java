package com.raltevia.library.base.app;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Log工具，类似android.util.Log。
 */
@SuppressWarnings("ALL")
public class LogStw
 {

	public static boolean m_blog = true;

  /**
   * This logs at error level under the tag "json", and only when Pub.release is false.
   */
  public static void json(String json) {
    if (!Pub.release) {
      Log.e("json", format(json));
    }
  }

  /**
   * 格式化json字符串
   *
   * @param json 需要格式化的json串
   * @return 格式化后的json串
   */
  public static String format(String json) {
    // This only inserts line breaks and indentation around commas and brackets, skipping quoted
    // text. Existing whitespace is kept. {"a":[1,2]} becomes six lines, with 1 and 2 indented four
    // spaces. Any exception, including a null json, returns the input unchanged.
    try {
      char[] strChar = json.toCharArray();
      StringBuilder json2 = new StringBuilder();
      int indent = 0;
      for (int i = 0; i < strChar.length; ) {
        if (strChar[i] == '\"') { // 处理字符串
          json2.append(strChar[i]); // 添加双引号
          ++i;
          while (i < strChar.length) { // 添加字符串里的内容 直到 下一个 双引号
            // An even number of backslashes before the quote means it is not escaped. \\" ends the
            // string, while \" does not.
            if (strChar[i] == '\"' && isDoubleSerialBackslash(strChar, i - 1)) {
              // 如果是双引号,且其前面 有偶数个 反斜杠，说明这个双引号没有被转义 --> 这个双引号是字符串的终点
              json2.append(strChar[i]); // 添加 双引号
              ++i;
              break;
            } // else -> 引号前有奇数个反斜杠-> 这个双引号是被转义的字符串内容 / 此时是在处理普通字符
            json2.append(strChar[i]);
            ++i;// 处理 字符串内容
          }
        } else if (strChar[i] == ',') { // 处理 逗号
          json2.append(',').append('\n');
          ++i;
          json2.append(getEmpty(indent));
        } else if (strChar[i] == '{' || strChar[i] == '[') { // 处理 左括号
          ++indent;
          json2.append(strChar[i]).append('\n');// 添加左括号
          ++i;
          json2.append(getEmpty(indent));
        } else if (strChar[i] == '}' || strChar[i] == ']') { // 处理 右括号
          --indent;
          json2.append('\n').append(getEmpty(indent));
          json2.append(strChar[i]); // 添加右括号
          ++i;
        } else {// 处理普通字符
          json2.append(strChar[i]);
          ++i;
        }
      }
      return (json2.toString());
    } catch (Exception e) {
      e.printStackTrace();
      return json;
    }
  }

  /**
   * 检查是否是双数次数的 反斜杠
   *
   * @param strChar
   * @param startIndex 反斜杠列表 开始idx
   * @return
   */
  private static boolean isDoubleSerialBackslash(char[] strChar, int startIndex) {
    // The scan counts consecutive backslashes backward from startIndex. A startIndex of -1 yields
    // zero, which counts as even.
    boolean isDouble = false;
    int doubleSerialBackslashNum = 0;
    for (int i = startIndex; i > -1; --i) {
      if (strChar[i] == '\\') {
        ++doubleSerialBackslashNum;
      } else {
        break;
      }
    }
    if (doubleSerialBackslashNum % 2 == 0) {
      isDouble = true;
    }
    return isDouble;
  }

  /**
   * Each indent level adds two spaces. A negative indent from unbalanced closing brackets adds
   * none.
   */
  private final static String empty = "  ";// 缩进距离

  /**
   * 获得缩进位置
   */
  private static String getEmpty(int indent) {
    StringBuilder indentSpace = new StringBuilder();
    for (int j = 0; j < indent; j++) {
      indentSpace.append(empty);
    }
    return (indentSpace.toString());
  }

  /**
   * Send an error log message.
   *
   * @param tag Used to identify the source of a log message.  It usually identifies
   * the class or activity where the log call occurs.
   * @param msg The message you would like logged.
   */
  public static void e(String tag, String msg) {
    // ""+msg turns a null msg into the text null before it reaches Log.
    if (!Pub.release) {
      Log.e(tag, ""+msg);
    }
  }

  /**
   * Send an info log message.
   *
   * @param tag Used to identify the source of a log message.  It usually identifies
   * the class or activity where the log call occurs.
   * @param msg The message you would like logged.
   */
  public static void i(String tag, String msg) {
    if (!Pub.release) {
      Log.i(tag, ""+msg);
    }
  }
  /**
   * 获取异常的堆栈信息
   */
  public static String getStackTraceString(Throwable tr) {
    // A null throwable gives an empty string rather than an exception.
    if (tr == null) {
      return "";
    }
    final StringWriter sw = new StringWriter();
    final PrintWriter pw = new PrintWriter(sw);
    tr.printStackTrace(pw);
    return  sw.toString() ;
  }
  /**
   * Send a warn log message.
   *
   * @param tag Used to identify the source of a log message.  It usually identifies
   * the class or activity where the log call occurs.
   * @param msg The message you would like logged.
   */
  public static void w(String tag, String msg) {
    if (!Pub.release) {
      Log.w(tag, ""+msg);
    }
  }

  /**
   * Send a debug log message.
   *
   * @param tag Used to identify the source of a log message.  It usually identifies
   * the class or activity where the log call occurs.
   * @param msg The message you would like logged.
   */
  public static void d(String tag, String msg) {
    if (!Pub.release) {
      Log.d(tag, ""+msg);
    }
  }


  /**
   * Send a verbose log message.
   *
   * @param tag Used to identify the source of a log message.  It usually identifies
   * the class or activity where the log call occurs.
   * @param msg The message you would like logged.
   */
  public static void v(String tag, String msg) {
    if (!Pub.release) {
      Log.v(tag, ""+msg);
    }
  }
}
