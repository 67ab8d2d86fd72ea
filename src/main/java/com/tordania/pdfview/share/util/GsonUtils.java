/*
 * Lazily builds one shared Gson, using double-checked locking on a volatile field so concurrent
 * first calls create only one instance. That Gson deserializes TreeMap<String,Object> through
 * TreeMapAdapter. fromJson turns a raw type plus type arguments into a parameterized type, so
 * fromJson(json, List.class, String.class) yields a List<String>.
 */
package com.tordania.pdfview.share.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.TreeMap;

/**
 * Usage: GsonUtils.getGson()
 */
public class GsonUtils {
    private static volatile Gson gson = null;

    private GsonUtils() {
    }

    public static Gson getGson() {
        if (gson == null) {
            synchronized (GsonUtils.class) {
                if (gson == null) {
                    gson = createGson();
                }
            }
        }
        return gson;
    }


    private static Gson createGson() {
        TypeToken<?> type = TypeToken.getParameterized(
                TreeMap.class,
                String.class, Object.class);

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(type.getType(), new TreeMapAdapter());
        return builder.create();
    }

    public static <T> T fromJson(String json, Type rawType, Type... args) {
        Type type = TypeToken.getParameterized(rawType, args).getType();
        return getGson().fromJson(json, type);
    }

    public static String toJson(Object src) {
        return getGson().toJson(src);
    }
}
