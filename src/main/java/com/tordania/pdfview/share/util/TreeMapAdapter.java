package com.tordania.pdfview.share.util;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * Copies each top-level member of a JSON object into a TreeMap, so keys come back in String order.
 * Values stay as c.d.d.v elements and are not converted.
 */
final class TreeMapAdapter implements c.d.d.u<TreeMap<String, Object>> {
    @SuppressWarnings("unchecked")
    @Override
    public TreeMap<String, Object> deserialize(c.d.d.v json, Type typeOfT, c.d.d.t context)
            {
        TreeMap<String, Object> result = new TreeMap<String, Object>();

        for (Map.Entry<String, c.d.d.v> entry : ((Iterable<Map.Entry<String, c.d.d.v>>) json.c().k())) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
