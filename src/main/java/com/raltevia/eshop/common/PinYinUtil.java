/*
 * Turns Chinese text into pinyin with the pinyin4j library. getPingYin gives full lowercase
 * syllables without tones, while getAlpha and converterToFirstSpell give the uppercase first
 * letter of each Chinese character. Each method builds its own output format on every call and
 * keeps other characters as they are.
 */
package com.raltevia.eshop.common;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinUtil {
    private static HanyuPinyinOutputFormat format;

    /**
     * 将字符串转成拼音
     */
    public static String getPingYin(String inputString) {
        // Lowercase, no tone marks, and ü written as v, so 女 becomes nv.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        char[] input = null;
        String output = "";

        // Null, empty or the literal text "null" returns "*" without any conversion.
        if (inputString != null && inputString.length() > 0
                && !"null".equals(inputString)) {
            input = inputString.trim().toCharArray();
        } else {
            return "*";
        }

        try {
            // Only a character in the range U+4E00 to U+9FA5 is converted, using the first of its
            // readings. Others are appended as they are, so "A中" gives "Azhong".
            for (int i = 0; i < input.length; i++) {
                if (java.lang.Character.toString(input[i]).matches(
                        "[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(
                            input[i], format);
                    if (temp.length > 0) {
                        output += temp[0];
                    }
                } else {
                    output += java.lang.Character.toString(input[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception replaces the whole result with "*", not just the character that
            // failed.
            output = "*";
        }

        // Input that is only whitespace trims to nothing and also ends as "*".
        if (TextUtils.isEmpty(output)) {
            output = "*";
        }

        return output;
    }

    /**
     * 汉字转为拼音首字母
     */
    public static String getAlpha(String str) {

        // str must not be null, since toCharArray on null throws a NullPointerException.
        char[] words = str.toCharArray();

        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String hanyu = "";
        for (int i = 0; i < words.length; i++) {
            // Any character above code 128 is looked up, not only Chinese ones. When pinyin4j
            // returns null or no reading, the character is kept, so "中a" gives "Za".
            if (words[i] > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(words[i],
                            defaultFormat);
                    if (temp != null && temp.length > 0) {
                        hanyu += temp[0].charAt(0);
                    } else {
                        hanyu += words[i];
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // A format error drops that character from the result, and the loop goes on
                    // with the next one.
                    e.printStackTrace();
                }
            } else {
                hanyu += words[i];
            }
        }

        return hanyu;
    }

    /**
     * 汉字转换位汉语拼音首字母 ，英文字符不变
     *
     * @param chines
     *            汉字
     * @return 拼音
     */
    public static String converterToFirstSpell(String chines) {

        // Follows the same steps as getAlpha: characters above code 128 become the uppercase first
        // letter of their first reading, others are copied, and a null argument throws.
        char[] words = chines.toCharArray();

        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String hanyu = "";
        for (int i = 0; i < words.length; i++) {
            if (words[i] > 128) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(words[i],
                            defaultFormat);
                    if (temp != null && temp.length > 0) {
                        hanyu += temp[0].charAt(0);
                    } else {
                        hanyu += words[i];
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                hanyu += words[i];
            }
        }

        return hanyu;
    }
}
