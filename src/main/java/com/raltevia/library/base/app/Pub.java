/*
 * Holds app-wide settings (server addresses, storage paths, page sizes, colours) as static fields,
 * next to stateless helpers for blank checks, format checks, lenient number parsing, decimal
 * arithmetic, price formatting and text measuring. The string-to-number helpers test IsStringEmpty
 * first and fall back to a default instead of throwing. The price formatters and the string form
 * of sub build on those helpers, so bad text becomes 0. The address fields are plain mutable
 * statics, so a value set at startup is what later readers see. Besides the settings, the only
 * mutable state is the last click time used by isFastDoubleClick.
 */
package com.raltevia.library.base.app;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.raltevia.eshop.BuildConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 全局设置与常用的判断、换算方法
 */
public class Pub {

  /** 是否正式环境：正式环境不打印日志、不显示调试提示 */
  public static boolean release = !BuildConfig.DEBUG;

  /** 接口服务器地址（设置项，启动时可改） */
  public static String UrlAddress = BuildConfig.UrlAddress;
  /** 聊天服务器地址（设置项，启动时可改） */
  public static String IMADDRESS = BuildConfig.UrlAddress;
  /** 图片、语音等文件服务器地址，相对路径拼在其后（设置项，启动时可改） */
  public static String ImageAddress = BuildConfig.UrlAddress + "/";

  /** 应用数据库所在目录 */
  public static String rootDir = "/data/data/" + BuildConfig.APPLICATION_ID + "/databases/";
  /** 应用缓存目录 */
  public static String cacheDir = "/data/data/" + BuildConfig.APPLICATION_ID + "/cache/";
  /** 省市区数据（assets 中），经 ClassLoader 读取 */
  public static String path = "assets/city.json";

  /** 每页条数 */
  public static final int Page6 = 6;
  public static final int Page8 = 8;
  public static final int Page10 = 10;

  /** 最低提现金额（元） */
  public static final int MIN__WITH_DRAW = 1;

  /** 颜色（ARGB） */
  public static final int color_font_stw_main_arg = 0xffd92925;
  public static final int color_font_stw_title_main_arg = 0xffd92925;
  public static final int color_font_stw_title_arg = 0xff333333;
  public static final int color_font_stw_normal_arg = 0xff666666;
  public static final int color_font_stw_white_arg = 0xffffffff;
  public static final int color_font_stw_gray2_arg = 0xff999999;
  public static final int color_font_stw_gray3_arg = 0xffcccccc;
  public static final int color_font_stw_red2_arg = 0xffff4040;
  public static final int color_font_green1_arg = 0xff1aad19;

  /**
   * Values are trimmed before matching, so " 123 " counts as a number; signs and decimal points
   * are rejected.
   */
  private static final Pattern NUMBER = Pattern.compile("^\\d+$");
  /**
   * At most two decimals: "12" and "12.5" match, while "12.345", ".5" and "-1" do not.
   */
  private static final Pattern MONEY = Pattern.compile("^\\d+(\\.\\d{1,2})?$");
  /**
   * Eleven digits: a 1, then a digit from 3 to 9, then nine more; only the shape is checked.
   */
  private static final Pattern CELLPHONE = Pattern.compile("^1[3-9]\\d{9}$");
  /**
   * Either 15 digits, or 17 digits followed by a digit or an X in either case; only the shape is
   * checked.
   */
  private static final Pattern IDENTITY_CODE = Pattern.compile("^(\\d{15}|\\d{17}[0-9Xx])$");

  private static final int DOUBLE_CLICK_TIME = 500;
  /**
   * Starting 500 ms in the past makes the first interval at least 500, because uptimeMillis is
   * never negative, so the first click is never treated as a repeat.
   */
  private static long lastClickTime = -DOUBLE_CLICK_TIME;

  // ---------------- 字符串、列表 ----------------

  /**
   * @return null、空串或只有空白时为 true
   */
  public static boolean IsStringEmpty(String value) {
    // Trimming makes whitespace-only text such as "   " count as empty.
    return value == null || value.trim().length() == 0;
  }

  public static boolean isStringEmpty(String value) {
    return IsStringEmpty(value);
  }

  public static boolean IsStringExists(String value) {
    return !IsStringEmpty(value);
  }

  /**
   * 两个字符串是否相同，都为 null 时相同
   */
  public static boolean equals(String a, String b) {
    return a == null ? b == null : a.equals(b);
  }

  public static boolean IsListExists(List<?> list) {
    return list != null && list.size() > 0;
  }

  public static int getListSize(List<?> list) {
    return list == null ? 0 : list.size();
  }

  /**
   * 依次拼接列表中的字符串
   */
  public static String ListStringToString(List<String> list) {
    // A null list gives null, while an empty list or a list of only null elements gives "".
    if (list == null) {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    for (String s : list) {
      if (s != null) {
        sb.append(s);
      }
    }
    return sb.toString();
  }

  /**
   * 把对象的非空属性（或 Map 的键值）按字符串放入 map
   */
  public static Map<String, String> eachStringProperties(Object bean, Map<String, String> map) {
    if (bean == null) {
      return map;
    }
    // Map entries with a null key or value are skipped, and the other entries overwrite keys
    // already in map.
    if (bean instanceof Map) {
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) bean).entrySet()) {
        if (entry.getKey() != null && entry.getValue() != null) {
          map.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
      }
      return map;
    }
    // Walks from the runtime class up to Object, without Object itself, so subclass fields are
    // visited before inherited ones.
    for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        // Static fields and compiler-generated fields, such as an inner class's outer reference,
        // are left out.
        if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
          continue;
        }
        try {
          field.setAccessible(true);
          Object value = field.get(bean);
          // containsKey keeps the first value put, so a subclass field shadows a same-named
          // superclass field, and keys already in the passed map are never replaced.
          if (value != null && !map.containsKey(field.getName())) {
            map.put(field.getName(), String.valueOf(value));
          }
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }
      }
    }
    return map;
  }

  // ---------------- 判断 ----------------

  /** 是否全为数字 */
  public static boolean IsNumber(String value) {
    return value != null && NUMBER.matcher(value.trim()).matches();
  }

  /** 是否为有效金额：整数或最多两位小数 */
  public static boolean isNumberEffective(String value) {
    return value != null && MONEY.matcher(value.trim()).matches();
  }

  /** 是否为手机号 */
  public static boolean isCellphone(String value) {
    return value != null && CELLPHONE.matcher(value.trim()).matches();
  }

  /** 是否为身份证号（15 或 18 位） */
  public static boolean isIdentityCode(String value) {
    return value != null && IDENTITY_CODE.matcher(value.trim()).matches();
  }

  /**
   * 防止连续点击
   *
   * @return 距上次点击不到 500 毫秒时为 true（同一毫秒内再次判断，即同一次点击里的再次检查，为 false）
   */
  public static synchronized boolean isFastDoubleClick() {
    long now = android.os.SystemClock.uptimeMillis();
    long interval = now - lastClickTime;
    // Example: clicks at 1000 and 1300 give an interval of 300, so the second returns true and
    // lastClickTime stays 1000; a click at 1600 then gives 600 and is accepted. Only accepted
    // clicks move the reference time.
    if (interval > 0 && interval < DOUBLE_CLICK_TIME) {
      return true;
    }
    lastClickTime = now;
    return false;
  }

  // ---------------- 数字转换 ----------------

  public static int GetInt(String value) {
    return GetInt(value, 0);
  }

  /**
   * @return 转换后的整数（"2.0" 取整数部分），不能转换时为 defaultValue
   */
  public static int GetInt(String value, int defaultValue) {
    if (IsStringEmpty(value)) {
      return defaultValue;
    }
    try {
      // Integer text is parsed first; "2.7" fails here and falls through to the double parse.
      return Integer.parseInt(value.trim());
    } catch (NumberFormatException e) {
      try {
        // The cast truncates toward zero ("2.7" gives 2, "-2.7" gives -2) and saturates
        // out-of-range values, so "3000000000" gives Integer.MAX_VALUE.
        return (int) Double.parseDouble(value.trim());
      } catch (NumberFormatException e1) {
        return defaultValue;
      }
    }
  }

  public static int parseInt(String value) {
    return GetInt(value, 0);
  }

  public static long GetLong(String value, long defaultValue) {
    if (IsStringEmpty(value)) {
      return defaultValue;
    }
    try {
      return Long.parseLong(value.trim());
    } catch (NumberFormatException e) {
      try {
        // Same fallback as GetInt: decimals are truncated, and out-of-range values saturate at the
        // long limits.
        return (long) Double.parseDouble(value.trim());
      } catch (NumberFormatException e1) {
        return defaultValue;
      }
    }
  }

  public static float GetFloat(String value, float defaultValue) {
    if (IsStringEmpty(value)) {
      return defaultValue;
    }
    try {
      // parseFloat also accepts integer text, so no second attempt is needed.
      return Float.parseFloat(value.trim());
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  public static double GetDouble(String value) {
    return GetDouble(value, 0);
  }

  public static double GetDouble(String value, double defaultValue) {
    if (IsStringEmpty(value)) {
      return defaultValue;
    }
    try {
      return Double.parseDouble(value.trim());
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  // ---------------- 精确计算 ----------------

  public static double add(double v1, double v2) {
    // Going through Double.toString uses the shortest decimal form of each operand, so add(0.1,
    // 0.2) is 0.3 rather than 0.30000000000000004; NaN or infinite inputs make the BigDecimal
    // constructor throw NumberFormatException.
    return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
  }

  public static double sub(double v1, double v2) {
    return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
  }

  public static double sub(String v1, String v2) {
    return sub(GetDouble(v1), GetDouble(v2));
  }

  public static double multiply(double v1, double v2) {
    return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
  }

  /**
   * 除法，保留 10 位小数
   */
  public static double divide(double v1, double v2) {
    return div(v1, v2, 10);
  }

  /**
   * 除法，四舍五入保留 scale 位小数
   */
  public static double div(double v1, double v2, int scale) {
    // A divisor of 0 makes BigDecimal.divide throw ArithmeticException. Examples: div(10, 3, 2)
    // gives 3.33 and div(2, 3, 2) gives 0.67.
    return new BigDecimal(Double.toString(v1))
        .divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP)
        .doubleValue();
  }

  // ---------------- 格式化 ----------------

  /**
   * @return 两位小数的价格，如 "12.50"
   */
  public static String getPriceFormat(double price) {
    // DecimalFormat rounds half-even by default, so 0.125 becomes "0.12".
    return new DecimalFormat("0.00").format(price);
  }

  public static String getPriceFormat(String price) {
    return getPriceFormat(GetDouble(price));
  }

  /**
   * @return 两位小数，如 "12.00"
   */
  public static String getStringTwoZero(String value) {
    return getPriceFormat(GetDouble(value));
  }

  public static String formatTwoZero(String value) {
    return getPriceFormat(GetDouble(value));
  }

  /**
   * 去掉小数末尾的 0，如 "12.50" => "12.5"，"12.00" => "12"
   */
  public static String cutZoom(String value) {
    if (IsStringEmpty(value)) {
      return "0";
    }
    try {
      // stripTrailingZeros turns "100" into 1E+2 with scale -2; setScale(0) brings it back to
      // plain "100", and toPlainString avoids exponent notation.
      BigDecimal number = new BigDecimal(value.trim()).stripTrailingZeros();
      return number.scale() < 0 ? number.setScale(0).toPlainString() : number.toPlainString();
    } catch (NumberFormatException e) {
      // Non-numeric text is returned unchanged, whereas blank text gives "0".
      return value;
    }
  }

  public static String zoomZero(String value) {
    return cutZoom(value);
  }

  // ---------------- 界面 ----------------

  public static int getColor(Context context, int colorRes) {
    return ContextCompat.getColor(context, colorRes);
  }

  /**
   * @param textSizeSp 字号（sp）
   * @return 文字的像素宽度
   */
  public static int getTextWidth(Context context, int textSizeSp, String text) {
    Paint paint = new Paint();
    // The sp size is converted to pixels with the display metrics, so the width matches text drawn
    // at that size; null text measures as 0 pixels.
    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
        context.getResources().getDisplayMetrics()));
    // The measured float width is rounded up to a whole pixel.
    return (int) Math.ceil(paint.measureText(text == null ? "" : text));
  }

  public static String getAppPackageName() {
    return BuildConfig.APPLICATION_ID;
  }
}
