/*
 * Shared Gson wrapper reached through get(), with one Gson created when the class loads.
 */
package com.zenlavex.homemate.common.lib.parser;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON与对象互转，基于Gson
 */
public class Json {
    private static final Json INSTANCE = new Json();
    private final Gson gson = new Gson();

    public static Json get() {
        return INSTANCE;
    }

    public <T> T toObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public <T> T toObject(String json, java.lang.reflect.Type type) {
        return gson.fromJson(json, type);
    }

    public <T> List<T> toList(String json, Class<T[]> clazz) {
        T[] array = gson.fromJson(json, clazz);
        // When Gson returns a null array, for example for JSON null, the result is an empty list.
        // Otherwise it is a modifiable ArrayList copy of the array.
        return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
