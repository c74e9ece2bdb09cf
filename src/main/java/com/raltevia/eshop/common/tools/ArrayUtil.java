/*
 * Null-tolerant list helpers: an emptiness test that treats null as empty, and a shallow copy into
 * a new ArrayList that turns null into an empty list.
 */
package com.raltevia.eshop.common.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表工具
 */
public class ArrayUtil {

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 复制一份列表（浅复制），null 时返回空列表
     */
    public static <T> List<T> clone(List<T> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list);
    }
}
