/*
 * Builds colored text by joining two or three segments and giving each one a foreground color.
 * Each public method applies a fixed color sequence, and colored does the shared work.
 */
package com.raltevia.eshop.common.tools;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 多色文字：方法名按段落颜色命名（B1 黑，R 红，Blue 蓝，W 白，Y 黄）
 */
public class SpannableUtils {

    private static final int BLACK1 = 0xff1a1a1a;
    private static final int RED = 0xfff43530;
    private static final int BLUE = 0xff3a8cff;
    private static final int WHITE = 0xffffffff;
    private static final int YELLOW = 0xffffd200;

    /**
     * parts and colors are matched by index, so colors must be at least as long as parts. Example:
     * ("Total ", "3", " items") with black, red, black gives "Total 3 items", with red covering
     * only index 6 up to 7.
     */
    private static SpannableString colored(String[] parts, int[] colors) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // A null segment counts as empty text, so it takes no characters.
            builder.append(part == null ? "" : part);
        }
        SpannableString spannable = new SpannableString(builder.toString());
        int start = 0;
        for (int i = 0; i < parts.length; i++) {
            int end = start + (parts[i] == null ? 0 : parts[i].length());
            // Zero-length segments get no span, since a span over an empty range would color
            // nothing.
            if (end > start) {
                spannable.setSpan(new ForegroundColorSpan(colors[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = end;
        }
        return spannable;
    }

    /** 黑 红 黑 */
    public static SpannableString getB1_R_B1(String first, String second, String third) {
        return colored(new String[]{first, second, third}, new int[]{BLACK1, RED, BLACK1});
    }

    /** 蓝 黑 */
    public static SpannableString getBlue_B1(String first, String second) {
        return colored(new String[]{first, second}, new int[]{BLUE, BLACK1});
    }

    /** 红 黑 */
    public static SpannableString getR_B1(String first, String second) {
        return colored(new String[]{first, second}, new int[]{RED, BLACK1});
    }

    /** 白 黄 白 */
    public static SpannableString getW_Y_W(String first, String second, String third) {
        return colored(new String[]{first, second, third}, new int[]{WHITE, YELLOW, WHITE});
    }
}
