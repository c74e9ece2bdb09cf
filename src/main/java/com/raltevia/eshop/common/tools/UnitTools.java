/*
 * Static helpers with no shared state: preparing a URL for appended query parameters, converting
 * dp to pixels, copying the current token from Config into the WebView cookie store, and
 * formatting a timestamp in seconds as a relative chat time.
 */
package com.raltevia.eshop.common.tools;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.raltevia.eshop.common.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 单位、网址、时间等小工具
 */
public class UnitTools {

    /**
     * 网址没有参数部分时补上 "?"，以便后面追加参数
     */
    public static String addHttpPathEnd(String url) {
        if (TextUtils.isEmpty(url) || url.contains("?")) {
            return url;
        }
        return url + "?";
    }

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, which truncates to 28 px instead of 27.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 把登录 token 写入网页 Cookie
     */
    public static void synCookies(Context context, String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(Config.currToken)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String domain = uri.getHost();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String cookie = "token=" + Config.currToken + "; path=/";
        // The domain attribute is added only when the URL parses to a host, but the cookie is set
        // against the full URL either way.
        if (!TextUtils.isEmpty(domain)) {
            cookie += "; domain=" + domain;
        }
        cookieManager.setCookie(url, cookie);
        cookieManager.flush();
    }

    /**
     * 聊天时间（created_at 为秒级时间戳）：今天 "HH:mm"，昨天 "昨天 HH:mm"，
     * 今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm"；无法解析时返回原文
     */
    public static String getNewChatTime(String created_at) {
        if (TextUtils.isEmpty(created_at)) {
            return "";
        }
        long seconds;
        try {
            seconds = Long.parseLong(created_at.trim());
        } catch (NumberFormatException e) {
            return created_at;
        }
        Calendar time = Calendar.getInstance();
        // The input is taken as whole seconds and scaled to milliseconds, so a value already in
        // milliseconds would land far in the future and get the full-year pattern.
        time.setTimeInMillis(seconds * 1000);
        Calendar now = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Calendar subtracts the day from a copy of now and handles month and year rollover, so on
        // 1 January "yesterday" falls on the last day of the previous year.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        String pattern;
        if (isSameDay(time, now)) {
            pattern = "HH:mm";
        } else if (isSameDay(time, yesterday)) {
            pattern = "昨天 HH:mm";
        } else if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time.getTimeInMillis()));
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        // Comparing the year as well as the day of year keeps the same calendar day in different
        // years from matching.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
