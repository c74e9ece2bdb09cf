/*
 * Static helpers for strings, file paths and the clipboard: phone-number matching and extraction,
 * trimming or keeping characters at either end, building temporary file paths under app storage,
 * splitting file names, reading a product activity type as a number, and copying text with an
 * optional toast. The only shared state is the public phoneRegex field, which isPhone reads on
 * each call. getHead and getEnd turn a count of characters to keep into a count to remove, then
 * pass it to cutOffEnd or cutOffHead.
 */
package com.raltevia.eshop.common.tools;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.raltevia.eshop.m.http.orders.HttpProductActivity;
import com.raltevia.library.common.AppStorage;
import com.raltevia.library.tools.app.ToastTool;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringTool {
    /**
     * Matched against the whole string: an optional plus sign with digits, then 1, then one of 3,
     * 4, 5, 7 or 8, then nine more digits.
     */
    public static String phoneRegex = "(\\+\\d+)?1[34578]\\d{9}$";

    public static String getWXUnionIdFromAuth(Map<String, String> data) {
        return data.get("unionid");
    }
    public static String getWXOpenIdFromAuth(Map<String, String> data) {
        return data.get("openid");
    }

    public static boolean isPhone(String text) {
        return Pattern.matches(phoneRegex, text);
    }

	/**
	 * Removes len characters from the end. The string comes back unchanged when len is not
	 * positive or is at least its length, so "abcdef" with 2 gives "abcd" but with 6 gives
	 * "abcdef".
	 */
	public static String cutOffEnd(String string, int len) {
		if (string.length() > len && len > 0) {
			return string.substring(0, string.length() - len);
		}
		return string;
	}

	public static String cutOffHead(String string, int len) {
		if (string.length() > len && len > 0) {
			return string.substring(len, string.length());
		}
		return string;
	}

    /**
     * Keeps the first len characters: "abcdef" with 2 calls cutOffEnd with 4 and gives "ab". A len
     * of 0 or one at least the length removes nothing, so the whole string is returned.
     */
    public static String getHead(String string, int len) {
        return cutOffEnd(string, string.length() - len);
    }
    public static String getEnd(String string, int len) {
        return cutOffHead(string, string.length() - len);
    }


    /**
     * Null or empty input gives "". Otherwise only the first character is uppercased.
     */
    public static String initialUpper(String str) {
        if (TextUtils.isEmpty(str))
            return "";
        char[] ch = str.toCharArray();
        StringBuffer appender = new StringBuffer();
        for (int i = 0; i < ch.length; i++) {
            if (i == 0)
                appender.append(Character.toUpperCase(ch[i]));
            else
                appender.append(ch[i]);
        }
        return appender.toString();
    }

    /**
     * Compares lexicographically with compareTo. If either argument is null, both greaterThan and
     * smallerThan return false.
     */
    public static boolean greaterThan(String stri, String strj) {
        if (stri != null && strj != null)
            return (stri.compareTo(strj) > 0);
        else
            return false;
    }

    public static boolean smallerThan(String stri, String strj) {
        if (stri != null && strj != null)
            return (stri.compareTo(strj) < 0);
        else
            return false;
    }

    public static String tmpImagePathByTime() {
        return AppStorage.getTmpPath() +
                DateFormat.format("yyyyMMdd_kkmmss",
                        Calendar.getInstance(Locale.CHINA)) + ".jpg";
    }

    /**
     * 返回语音文件路径
     */
    public static String getRecordSoundFilePath(String name) {
        // A slash is added only when missing, so the name joins the storage path with a separator.
        if (!name.startsWith("/")) {
            name = "/" + name;
        }
        // Any dot, even one in a directory part, counts as an extension, so ".amr" is not
        // appended.
        if (!name.contains(".")) {
            name += ".amr";
        }
        return AppStorage.getTmpPath() + name;
    }

    public static String doubleInt(int i) {
        // 7 gives "07"; values above 9 are returned as they are.
        return i > 9 ? "" + i : "0" + i;
    }

	public static String getFileNameWithoutExt(String fileName) {
		if (TextUtils.isEmpty(fileName)) return fileName;
		int s = fileName.lastIndexOf("/");
		// s points just past the last slash, or at 0 when there is none.
		if (s == -1) s = 0; else s++;
		// "dir.v1/readme": s is 7 and e is 3, so the name "readme" is kept whole.
		int e = fileName.lastIndexOf(".");
		// no extension in the file name itself: keep the whole name
		if (e < s) e = fileName.length();
		return fileName.substring(s, e);
	}

    public static String getFileExt(String fileName) {
        if (TextUtils.isEmpty(fileName)) return fileName;
        int s = fileName.lastIndexOf(".");
        if (s == -1) return "";
        // The result keeps the dot: "a.tar.gz" gives ".gz".
        return fileName.substring(s, fileName.length());
    }

    public static int getProductActivityType(HttpProductActivity activity) {
    	int result = 0;
        // A null activity, an empty type or a non-numeric type all give 0.
        if (activity != null && !TextUtils.isEmpty(activity.getActivity_type())) {
			try {
                result = Integer.valueOf(activity.getActivity_type());
            } catch (Exception e) {
                e.printStackTrace();
                result = 0;
            }
        }
        return result;
    }

    public static String findPhone(String weixinResponse) {
        // Matches 11-digit numbers starting 13, 15 or 18, optionally prefixed with 86. The
        // lookarounds reject matches inside longer digit runs.
        Pattern p = Pattern.compile("(?<!\\d)(?:(?:1[358]\\d{9})|(?:861[358]\\d{9}))(?!\\d)");
        Matcher m = p.matcher(weixinResponse);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            sb.append(m.group());
            sb.append(",");
        }
        String result = sb.toString();
        // Removes the trailing comma, so two matches give "13812345678,15912345678" and none give
        // "".
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        } else {
            result = "";
        }
        return result;
    }
    public static void copyText(Activity mContext, CharSequence text, boolean showToast) {
        ((ClipboardManager) mContext
                .getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
		if (showToast) {
			ToastTool.showShortToast(mContext, "文本到手了，去粘贴吧");
		}
    }

    public static void copyText(Activity mContext, CharSequence text) {
        copyText(mContext, text, false);
    }

	public static boolean isEmpty(String str) {
		return str == null || "".equals(str);
	}

	public static int lengthOf(String s) {
		// A null string has length 0.
		if (isEmpty(s)) return 0;
		return s.length();
	}

    public static boolean isLetter(char ca) {
        // Only ASCII letters count.
        return ('a' <= ca && ca <= 'z') || ('A' <= ca && ca <= 'Z');
    }
}
