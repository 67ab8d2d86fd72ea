package com.tordania.pdfview.share.util;

import c.d.d.c.a;

import java.lang.reflect.Type;
import java.util.TreeMap;

/**
 * Usage: GsonUtils.getGson()
 */
public class GsonUtils {
    /**
     * volatile is needed for the double-checked locking in getGson, so other threads never see a
     * partly built instance.
     */
    private static volatile c.d.d.p gson = null;

    private GsonUtils() {
    }

    public static c.d.d.p getGson() {
        if (gson == null) {
            synchronized (GsonUtils.class) {
                if (gson == null) {
                    gson = createGson();
                }
            }
        }
        return gson;
    }


    /**
     * Registers TreeMapAdapter only for the exact type TreeMap<String, Object>.
     */
    private static c.d.d.p createGson() {
        a<?> type = a.a(
                TreeMap.class,
                String.class, Object.class);

        c.d.d.q builder = new c.d.d.q();
        builder.a(type.b(), new TreeMapAdapter());
        return builder.a();
    }

    public static <T> T fromJson(String json, Type rawType, Type... args) {
        Type type = a.a(rawType, args).b();
        return getGson().a(json, type);
    }

    public static String toJson(Object src) {
        return getGson().a(src);
    }
}
