/*
 * Formats and parses dates with SimpleDateFormat, locking on shared formats because
 * SimpleDateFormat is not thread-safe, and turns second counts into clock strings.
 */
package com.raltevia.library.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

  public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

  public static long getCurrentTimeInLong() {
    return System.currentTimeMillis();
  }

  public static String getTime(Date date, SimpleDateFormat format) {
    synchronized (format) {
      return format.format(date);
    }
  }

  /** yyyy-MM-dd */
  public static String getTime2(Date date) {
    // A fresh format per call needs no lock.
    return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
  }

  /** 按格式解析日期，解析失败返回 null */
  public static Date getData(String time, SimpleDateFormat format) {
    try {
      synchronized (format) {
        return format.parse(time);
      }
    } catch (ParseException e) {
      e.printStackTrace();
      return null;
    }
  }

  /** 秒数转为 mm:ss，超过一小时为 HH:mm:ss */
  public static String secToTime(int time) {
    // Zero and negative inputs both give "00:00".
    if (time <= 0) {
      return "00:00";
    }
    // For 3725 s: hour 1, minute 125/60 = 2, second 5, giving "01:02:05"; 125 s gives "02:05".
    int hour = time / 3600;
    int minute = time % 3600 / 60;
    int second = time % 60;
    if (hour > 0) {
      return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }
    return String.format(Locale.CHINA, "%02d:%02d", minute, second);
  }
}
