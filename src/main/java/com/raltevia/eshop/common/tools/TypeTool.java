/*
 * Resolves one generic type argument by its position in a parameterized type, and replaces a
 * wildcard with its first upper bound so the caller always gets a usable type back.
 */
package com.raltevia.eshop.common.tools;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/**
 * 泛型类型工具
 */
public class TypeTool {

    /**
     * 取参数化类型第 index 个类型参数（通配符取其上界），用于按回调的泛型解析数据
     */
    public static Type getParameterUpperBound(int index, ParameterizedType type) {
        Type[] types = type.getActualTypeArguments();
        // Out-of-range indexes are rejected: for Map<String, Integer>, index 2 fails against the
        // range [0,2).
        if (index < 0 || index >= types.length) {
            throw new IllegalArgumentException("Index " + index + " not in range [0," + types.length + ") for " + type);
        }
        Type paramType = types[index];
        if (paramType instanceof WildcardType) {
            return ((WildcardType) paramType).getUpperBounds()[0];
        }
        return paramType;
    }
}
