package com.tordania.pdfview.document.prefs;

import com.tordania.pdfview.share.helper.marker.BaseModel;

import java.lang.reflect.Type;

/**
 * A named key-value store: plain values in the default file, objects and JSON in a file named by
 * the caller.
 */
public interface KeyValueStore {
    String getString(String key, String defValue);

    boolean putLong(String key, long value);

    boolean putString(String key, String value);

    boolean remove(String key);

    /**
     * Int values are looked up by a PreferenceKey, under its getString() name, not by a raw
     * string.
     */
    int getInt(PreferenceKey key, int defValue);

    <T extends BaseModel> boolean putObject(String prefName, String key, T object);

    <T extends BaseModel> T getObject(String prefName, String key);

    <T> boolean putJson(String prefName, String key, T object);

    <T> T getObjectOfType(String prefName, String key, Type type);
}
