package com.tordania.pdfview.share.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * Copies each top-level member of a JSON object into a TreeMap, so keys come back in String order.
 * Values stay as JsonElement elements and are not converted.
 */
final class TreeMapAdapter implements JsonDeserializer<TreeMap<String, Object>> {
    @SuppressWarnings("unchecked")
    @Override
    public TreeMap<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            {
        TreeMap<String, Object> result = new TreeMap<String, Object>();

        for (Map.Entry<String, JsonElement> entry : ((Iterable<Map.Entry<String, JsonElement>>) json.getAsJsonObject().entrySet())) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
