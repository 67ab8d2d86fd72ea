package com.tordania.pdfview.share.util;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (android.os.SystemProperties, a hidden class) by reflection.
 */
public final class SystemPropertyReader {

    private static final SystemPropertyReader INSTANCE = new SystemPropertyReader();

    private SystemPropertyReader() {
    }

    public static SystemPropertyReader getInstance() {
        return INSTANCE;
    }

    /** The property's value, or def when it is unset, empty or cannot be read. */
    public String getProperty(String key, String def) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class);
            // The one-argument get returns an empty string for an unset key, hence the empty
            // check.
            String value = (String) get.invoke(null, key);
            return value == null || value.isEmpty() ? def : value;
        } catch (Throwable e) {
            return def;
        }
    }
}
