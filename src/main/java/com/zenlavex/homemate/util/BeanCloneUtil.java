/*
 * Copies each element of a list by serializing it to JSON and back with a single shared Gson.
 */
package com.zenlavex.homemate.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 深拷贝数据对象（经json复制每个元素）
 */
public class BeanCloneUtil {
    private static final Gson GSON = new Gson();

    @SuppressWarnings("unchecked")
    public static <T> List<T> cloneTo(List<T> list) {
        List<T> copy = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                // Each element is rebuilt as its own runtime class, so subclass fields are kept;
                // null elements stay null, and a null list yields an empty list.
                copy.add(item == null ? null : (T) GSON.fromJson(GSON.toJson(item), item.getClass()));
            }
        }
        return copy;
    }
}
