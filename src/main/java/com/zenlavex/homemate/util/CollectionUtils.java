/*
 * Emptiness checks for collections, maps and arrays, where null counts as empty, plus a shallow
 * list copy and Arrays.toString formatting, which prints "null" for a null array.
 */
package com.zenlavex.homemate.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 集合工具
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 复制一份列表（元素不复制）
     */
    public static <T> List<T> clone(List<T> list) {
        // A null list gives a new empty list; otherwise adding to or removing from the copy leaves
        // the original's membership unchanged.
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    public static String arrayToString(Object[] array) {
        return Arrays.toString(array);
    }
}
