/*
 * Decides whether a count string from the server means zero, treating missing or unparsable values
 * as zero. For example, " 0.00 " trims and parses to 0, so it counts as zero.
 */
package com.raltevia.eshop.common.tools;

import android.text.TextUtils;

/**
 * 接口数据工具
 */
public class HttpDataTool {

    /**
     * 数量为空、非数字或为 0 时返回 true
     */
    public static boolean isCountZero(String count) {
        if (TextUtils.isEmpty(count)) {
            return true;
        }
        try {
            return Double.parseDouble(count.trim()) == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
